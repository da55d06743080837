// Stand-in for Minecraft's Screen: a titled set of widgets that takes the mouse and keyboard.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        for (class_339 child : children) {
            child.render(context, mouseX, mouseY, deltaTicks);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public class_2561 getTitle() {
        return field_22785;
    }

    public void mouseClicked(class_11909 click) {
        focused = children.stream().filter(child -> child.method_25402(click, false)).findFirst().orElse(null);
    }

    public void mouseScrolled(double mouseX, double mouseY, double amount) {
        // Children get the scroll in order until one takes it; Minecraft offers it only to the
        // child under the mouse.
        children.stream().anyMatch(child -> child.method_25401(mouseX, mouseY, 0.0, amount));
    }

    public void keyPressed(int key) {
        // Only Escape closes; Minecraft also moves focus with Tab.
        if (key == 256) {
            method_25419();
        }
    }

    public void charsTyped(String text) {
        if (focused != null) {
            focused.charsTyped(text);
        }
    }
}
