// Stand-in for Minecraft's SliderWidget: a value from 0 to 1, set from where it is clicked.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void onClick(double mouseX, double mouseY) {
        // Minecraft maps (mouseX - x - 4) / (width - 8); here the full width counts.
        field_22753 = Math.clamp((mouseX - method_46426()) / field_22758, 0.0, 1.0);
        method_25344();
        method_25346();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.widget("slider", this, getMessage().getString());
    }
}
