/*
 * Checks that sanitize clamps a Gson-parsed config into range and removes unusable rules. The
 * first JSON goes over the upper limits and the second goes under the lower ones.
 */
package dev.pritetra.lootradar.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import dev.pritetra.lootradar.render.RenderMode;

import org.junit.jupiter.api.Test;

class LootRadarConfigTest {
    private static LootRadarConfig sanitized(String json) {
        LootRadarConfig config = new Gson().fromJson(json, LootRadarConfig.class);
        config.sanitize();
        return config;
    }

    @Test
    void sanitizeClampsValuesAndDropsInvalidRules() {
        // Radius 500 is clamped to 200, and interval 0 is raised to 1. Gson reads the unknown
        // render mode as null, and sanitize replaces that with BOTH. Of the four rules, only the
        // one with just a tag survives: the item-plus-tag rule, the null entry and the empty
        // object are removed.
        LootRadarConfig config = sanitized("{\"radius\":500,\"scanIntervalTicks\":0,\"renderMode\":\"SPARKLE\","
            + "\"rules\":[{\"item\":\"minecraft:stone\",\"tag\":\"c:gems\"},null,{},{\"tag\":\"c:gems\"}]}");
        assertEquals(200, config.radius());
        assertEquals(1, config.scanIntervalTicks());
        assertEquals(RenderMode.BOTH, config.renderMode());
        assertEquals(1, config.rules().size());
        assertEquals("#c:gems", config.rules().get(0).displayTarget());

        // The lower bounds are radius 10 and interval 20, the same 20 that a too-high 99 is cut
        // to. A null rule list becomes an empty list.
        config = sanitized("{\"radius\":5,\"scanIntervalTicks\":99,\"rules\":null}");
        assertEquals(10, config.radius());
        assertEquals(20, config.scanIntervalTicks());
        assertTrue(config.rules().isEmpty());
    }
}
