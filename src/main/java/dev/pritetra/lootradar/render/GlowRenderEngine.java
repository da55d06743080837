/*
 * Answers both mixins' glow queries, passing them on to ItemTracker only while the configured
 * RenderMode uses glow.
 */
package dev.pritetra.lootradar.render;

import dev.pritetra.lootradar.config.LootRadarConfig;
import dev.pritetra.lootradar.tracking.ItemTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class GlowRenderEngine {
    private final ItemTracker itemTracker;
    private final LootRadarConfig config;

    public GlowRenderEngine(ItemTracker itemTracker, LootRadarConfig config) {
        this.itemTracker = itemTracker;
        this.config = config;
    }

    /**
     * False whenever glow is off, even for tracked drops.
     */
    public boolean shouldOutline(class_1297 entity) {
        return this.config.renderMode().usesGlow() && this.itemTracker.isTracked(entity);
    }

    /**
     * Null when glow is off, which leaves the entity's own color in place; otherwise whatever
     * ItemTracker.colorOf returns.
     */
    @Nullable
    public Integer colorOf(class_1297 entity) {
        return this.config.renderMode().usesGlow() ? this.itemTracker.colorOf(entity) : null;
    }
}
