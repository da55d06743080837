/*
 * Holds the user settings and highlight rules that ConfigManager serializes with Gson. Setters
 * clamp or default their input, and because Gson fills fields directly, sanitize() replays the
 * same checks after loading. rules() hands out an unmodifiable copy, so changes have to go through
 * setRules.
 */
package dev.pritetra.lootradar.config;

import dev.pritetra.lootradar.render.RenderMode;
import dev.pritetra.lootradar.rules.HighlightRule;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * Persisted user settings and highlight rules.
 */
@Environment(EnvType.CLIENT)
public final class LootRadarConfig {
    public static final int MIN_RADIUS = 10;
    public static final int MAX_RADIUS = 200;

    /**
     * Field initializers give the defaults, including for keys missing from the JSON, since Gson
     * builds the object through its no-argument constructor.
     */
    private int radius = 50;
    private RenderMode renderMode = RenderMode.BOTH;
    private boolean throughWalls = true;
    private int scanIntervalTicks = 5;
    private List<HighlightRule> rules = defaultRules();

    public int radius() {
        return radius;
    }

    public void setRadius(int radius) {
        // Out-of-range values are pulled to the nearest bound; for example, 5 becomes 10 and 500
        // becomes 200.
        this.radius = Math.clamp(radius, MIN_RADIUS, MAX_RADIUS);
    }

    public RenderMode renderMode() {
        return renderMode;
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode == null ? RenderMode.BOTH : renderMode;  // Null falls back to the default mode.
    }

    public boolean throughWalls() {
        return throughWalls;
    }

    public void setThroughWalls(boolean throughWalls) {
        this.throughWalls = throughWalls;
    }

    public int scanIntervalTicks() {
        return scanIntervalTicks;
    }

    public void setScanIntervalTicks(int scanIntervalTicks) {
        this.scanIntervalTicks = Math.clamp(scanIntervalTicks, 1, 20);
    }

    public List<HighlightRule> rules() {
        return List.copyOf(rules);
    }

    public void setRules(List<HighlightRule> rules) {
        // Copies the given list, so later changes to the caller's list don't reach the config;
        // null clears the rules.
        this.rules = rules == null ? new ArrayList<>() : new ArrayList<>(rules);
    }

    /**
     * Re-applies constraints after deserialization and drops invalid rules.
     */
    public void sanitize() {
        setRadius(radius);
        setRenderMode(renderMode);
        setScanIntervalTicks(scanIntervalTicks);

        // A JSON null for rules replaces the default list, so it becomes an empty list here;
        // otherwise null entries and rules that fail isValid() are removed in place.
        if (rules == null) {
            rules = new ArrayList<>();
        } else {
            rules.removeIf(rule -> rule == null || !rule.isValid());
        }
    }

    private static List<HighlightRule> defaultRules() {
        return new ArrayList<>(List.of(
                HighlightRule.forItem(
                        class_2960.method_60655("minecraft", "diamond_axe"),
                        HighlightRule.MatchMode.IGNORE_COMPONENTS,
                        0x55FFFF  // hex RRGGBB
                )
        ));
    }
}
