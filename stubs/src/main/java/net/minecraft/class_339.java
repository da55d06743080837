// Stand-in for Minecraft's ClickableWidget: a rectangle on a screen, with a message.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    protected int field_22758;
    protected int field_22759;
    private final int x;
    private final int y;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void render(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        method_48579(context, mouseX, mouseY, deltaTicks);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks);

    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        // Minecraft also needs the widget visible and plays a click sound before onClick; here
        // neither applies.
        if (!field_22763 || click.method_74245() != 0 || mouseX < x || mouseX >= x + field_22758 || mouseY < y || mouseY >= y + field_22759) {
            return false;
        }
        onClick(mouseX, mouseY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) {
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /**
     * Gets the whole typed string at once; Minecraft passes one character per call.
     */
    public void charsTyped(String text) {
    }

    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }

    /** Nothing is narrated here. */
    protected void method_37021(class_6382 builder) {
    }
}
