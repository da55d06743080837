/*
 * Selects glow, outline or both; BOTH answers true to usesGlow and usesOutline, while GLOW and
 * OUTLINE each answer true to one.
 */
package dev.pritetra.lootradar.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum RenderMode {
    GLOW,
    OUTLINE,
    BOTH;

    public boolean usesGlow() {
        return this == GLOW || this == BOTH;
    }

    public boolean usesOutline() {
        return this == OUTLINE || this == BOTH;
    }
}
