package dev.pritetra.lootradar.tracking;

import dev.pritetra.lootradar.rules.HighlightRule;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1542;

/** A nearby item entity matched to its rule and color. */
@Environment(EnvType.CLIENT)
public record TrackedDrop(class_1542 entity, HighlightRule rule, int color) {
}
