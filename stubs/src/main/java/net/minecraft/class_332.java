// Stand-in for Minecraft's DrawContext: prints the texts, widgets, items and tooltips a screen draws, within the scissor area.
package net.minecraft;

public class class_332 {
    private int[] scissor;

    /**
     * Fills draw and print nothing here, unlike Minecraft.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
    }

    /**
     * A new area replaces the old one, unlike Minecraft, which keeps a stack, intersects nested
     * areas and pops one per disable.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int argb) {
        print("text", text.getString(), centerX, y);
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int argb, boolean shadow) {
        print("text", text.getString(), x, y);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int argb, boolean shadow) {
        print("text", text, x, y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        print("item", class_7923.field_41178.method_10221(stack.method_7909()).toString(), x, y);
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        print("tooltip", stack.method_7964().getString(), x, y);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        print("tooltip", text.getString(), x, y);
    }

    void widget(String kind, class_339 widget, String text) {
        print(kind + (widget.field_22763 ? "" : " (inactive)"), text, widget.method_46426(), widget.method_46427());
    }

    private void print(String kind, String text, int x, int y) {
        if (scissor == null || x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3]) {
            System.out.println("[screen] " + kind + " \"" + text + "\" at " + x + "," + y);
        }
    }
}
