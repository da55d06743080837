/*
 * Draws a fixed eight-color palette as a strip of swatches. On a left click inside the strip, it
 * gives the clicked color to the current rule through the rule registry. The screen supplies that
 * rule with setRule whenever the rule list selection changes. Without a rule, field_22763 is false
 * so clicks are refused, and a translucent overlay is drawn over the strip.
 */
package dev.pritetra.lootradar.gui;

import dev.pritetra.lootradar.rules.HighlightRule;
import dev.pritetra.lootradar.rules.RuleRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Compact RGB palette for editing the selected rule's highlight color.
 */
@Environment(EnvType.CLIENT)
public final class ColorPickerWidget extends class_339 {
    private static final int[] PALETTE = {
            0x55FFFF, 0xFFAA00, 0xFF55FF, 0x55FF55,
            0xFFFF55, 0xFF5555, 0x5555FF, 0xFFFFFF
    };

    private final RuleRegistry ruleRegistry;
    private HighlightRule rule;

    public ColorPickerWidget(int x, int y, int width, RuleRegistry ruleRegistry) {
        super(x, y, width, 20, class_2561.method_43471("gui.lootradar.color"));
        this.ruleRegistry = ruleRegistry;
        // Starts out refusing clicks until setRule receives a non-null rule.
        field_22763 = false;
    }

    public void setRule(HighlightRule rule) {
        this.rule = rule;
        field_22763 = rule != null;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0x99000000);

        // Swatches share the width by integer division, with at least 1 pixel each; with a width
        // of 100, each swatch is 12 wide.
        int swatchWidth = Math.max(1, field_22758 / PALETTE.length);
        for (int index = 0; index < PALETTE.length; index++) {
            int left = method_46426() + index * swatchWidth;
            // The last swatch stretches to the right edge to take the leftover pixels, spanning 84
            // to 100 in that example.
            int right = index == PALETTE.length - 1 ? method_46426() + field_22758 : left + swatchWidth;
            // Force a fully opaque alpha on top of the RGB value.
            int color = 0xFF000000 | PALETTE[index];
            context.method_25294(left + 2, method_46427() + 3, right - 2, method_46427() + field_22759 - 3, color);

            // White bars at the top and bottom mark a swatch only when the rule's color equals
            // that palette entry exactly, so other colors show no mark.
            if (rule != null && rule.colorRgb() == PALETTE[index]) {
                context.method_25294(left, method_46427(), right, method_46427() + 2, 0xFFFFFFFF);
                context.method_25294(left, method_46427() + field_22759 - 2, right, method_46427() + field_22759, 0xFFFFFFFF);
            }
        }

        if (rule == null) {
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0x88000000);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only button 0 inside the widget's bounds is handled, and only while a rule is set.
        if (!field_22763 || click.method_74245() != 0 || !contains(click.comp_4798(), click.comp_4799())) {
            return false;
        }

        // Maps x to the swatches as drawn. For example, an offset of 85 in width 100 gives 85 / 12 =
        // 7, the stretched last swatch. The clamp keeps its remainder and the edges in range.
        int index = Math.clamp((int) (click.comp_4798() - method_46426()) / Math.max(1, field_22758 / PALETTE.length), 0, PALETTE.length - 1);
        ruleRegistry.setColor(rule, PALETTE[index]);
        return true;
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }

    /**
     * Bounds are half-open, running from the left and top edges up to but not including x plus
     * width and y plus height, which matches the drawn area.
     */
    private boolean contains(double mouseX, double mouseY) {
        return mouseX >= method_46426() && mouseX < method_46426() + field_22758
                && mouseY >= method_46427() && mouseY < method_46427() + field_22759;
    }
}
