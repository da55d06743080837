// Stand-in for Minecraft's TextFieldWidget: a one-line text box that takes focus when clicked.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43473();
    private Consumer<String> changedListener = text -> { };

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Text is never cut to a maximum length, unlike Minecraft, whose default limit is 32
     * characters.
     */
    public void method_1852(String text) {
        this.text = text;
        changedListener.accept(text);
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    public void charsTyped(String typed) {
        method_1852(text + typed);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.widget("text field", this, text.isEmpty() ? placeholder.getString() : text);
    }
}
