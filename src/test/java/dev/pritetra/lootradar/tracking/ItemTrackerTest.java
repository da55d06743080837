/*
 * Tests how the tracker decides which dropped items are tracked, using a stub client, the default
 * config with its diamond axe rule, and a match engine over that config's rules. Each tick call
 * runs one client tick. A scan happens on the first tick and then every fifth tick. Losing the
 * player empties the tracked drops, and a scan happens on the next tick once the player is back.
 * Lookups compare the entity itself, so an entity sharing a tracked entity's id is not reported.
 */
package dev.pritetra.lootradar.tracking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pritetra.lootradar.config.LootRadarConfig;
import dev.pritetra.lootradar.rules.MatchEngine;
import dev.pritetra.lootradar.rules.RuleRegistry;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ItemTrackerTest {
    private final class_310 client = new class_310(List.of());
    private final LootRadarConfig config = new LootRadarConfig();
    /**
     * The registry gets a null change listener, since these tests never change the rules.
     */
    private final ItemTracker tracker = new ItemTracker(config, new MatchEngine(new RuleRegistry(config.rules(), null)));

    private class_1542 drop(String id, double z) {
        // Each drop is placed at x 0, y 64, and the given z, inside the default 50 block radius
        // for every z used here.
        return new class_1542(client.field_1687, new class_243(0, 64, z),
            new class_1799(class_7923.field_41178.method_17966(class_2960.method_12829(id)).orElseThrow()));
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            tracker.tick(client);
        }
    }

    @Test
    void scansOnTheFirstTickThenOnceEveryInterval() {
        // The first tick scans before the axe exists. The next four ticks must not scan, and the
        // fifth one does, so the interval is 5 ticks.
        tick(1);
        class_1542 axe = drop("minecraft:diamond_axe", 5);
        tick(4);
        assertFalse(tracker.isTracked(axe));
        tick(1);
        assertTrue(tracker.isTracked(axe));
        assertEquals(0x55FFFF, tracker.colorOf(axe));
    }

    @Test
    void noWorldOrPlayerClearsTheDrops() {
        class_1542 axe = drop("minecraft:diamond_axe", 5);
        tick(1);
        var player = client.field_1724;
        // Clearing the player for one tick empties the tracked drops. Restoring it brings the axe
        // back on the very next tick, without waiting a full interval.
        client.field_1724 = null;
        tick(1);
        assertFalse(tracker.isTracked(axe));
        assertTrue(tracker.snapshot().isEmpty());
        client.field_1724 = player;
        tick(1);
        assertTrue(tracker.isTracked(axe));
    }

    @Test
    void anotherEntityWithATrackedIdIsNotReported() {
        class_1542 axe = drop("minecraft:diamond_axe", 5);
        tick(1);
        class_1542 stone = drop("minecraft:stone", 3);
        // The stone takes the tracked axe's id, yet it is neither tracked nor given a colour. The
        // axe itself stays tracked.
        stone.setId(axe.method_5628());
        assertFalse(tracker.isTracked(stone));
        assertNull(tracker.colorOf(stone));
        assertTrue(tracker.isTracked(axe));
    }
}
