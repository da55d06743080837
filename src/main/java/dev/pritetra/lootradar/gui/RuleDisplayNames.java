/*
 * Turns a highlight rule into display text. Items use a name taken from the registered item,
 * falling back to a capitalized form of the id path. Tags use a translation key built from the tag
 * id, with the same fallback, wrapped in the tag-name format.
 */
package dev.pritetra.lootradar.gui;

import dev.pritetra.lootradar.rules.HighlightRule;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Converts persisted rule identifiers into human-facing names.
 */
@Environment(EnvType.CLIENT)
public final class RuleDisplayNames {
    private RuleDisplayNames() {
    }

    public static class_2561 displayName(HighlightRule rule) {
        class_2960 id = rule == null ? null : rule.targetId();
        if (id == null) {
            return class_2561.method_43471("gui.lootradar.unknown_rule");
        }

        if (rule.targetsItem()) {
            return class_7923.field_41178.method_17966(id)
                    .map(class_1792::method_63680)
                    .orElseGet(() -> class_2561.method_43470(humanize(id.method_12832())));
        }

        // For example, minecraft:foo/bar gives the key tag.lootradar.minecraft.foo.bar.
        String translationKey = "tag.lootradar." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        class_2561 tagName = class_2561.method_48321(translationKey, humanize(id.method_12832()));
        return class_2561.method_43469("gui.lootradar.tag_name", tagName);
    }

    /**
     * For example, diamond_axe gives Diamond axe; a path made only of separators, such as _, is
     * returned unchanged.
     */
    private static String humanize(String path) {
        String value = path.replace('/', ' ').replace('_', ' ').trim();
        if (value.isEmpty()) {
            return path;
        }
        return value.substring(0, 1).toUpperCase(Locale.ROOT) + value.substring(1);
    }
}
