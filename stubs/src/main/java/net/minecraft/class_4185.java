// Stand-in for Minecraft's ButtonWidget: runs its action when clicked while active.
package net.minecraft;

public class class_4185 extends class_339 {
    private final PressAction action;

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    public static Builder method_46430(class_2561 message, PressAction action) {
        return new Builder(message, action);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        action.onPress(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.widget("button", this, getMessage().getString());
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static final class Builder {
        private final class_2561 message;
        private final PressAction action;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(class_2561 message, PressAction action) {
            this.message = message;
            this.action = action;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * With no dimensions set the button is 0 by 0 and can never be clicked; Minecraft's
         * builder starts at 150 by 20.
         */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, action);
        }
    }
}
