/*
 * On every client tick this either counts down or rescans item entities within a spherical radius
 * of the player. A rescan runs each stack through the match engine and replaces the cached map of
 * entity id to TrackedDrop. isTracked and colorOf read that cache and also require the same entity
 * object, so an entity that later reuses an id is not reported as tracked. Without a world or
 * player the cache is emptied and the countdown reset, so the first tick back scans at once.
 */
package dev.pritetra.lootradar.tracking;

import dev.pritetra.lootradar.config.LootRadarConfig;
import dev.pritetra.lootradar.rules.HighlightRule;
import dev.pritetra.lootradar.rules.MatchEngine;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_310;

/**
 * Scans nearby item entities at a throttled interval and caches the ones whose stack matches a
 * rule.
 */
@Environment(EnvType.CLIENT)
public final class ItemTracker {
	private final LootRadarConfig config;
	private final MatchEngine matchEngine;

	private Map<Integer, TrackedDrop> trackedDrops = Map.of();
	private int ticksUntilScan;

	public ItemTracker(LootRadarConfig config, MatchEngine matchEngine) {
		this.config = config;
		this.matchEngine = matchEngine;
	}

	public void tick(class_310 client) {
		if (client.field_1687 == null || client.field_1724 == null) {
			clear();
			return;
		}

		if (ticksUntilScan > 0) {
			ticksUntilScan--;
			return;
		}
		// An interval of 10 skips nine ticks and scans on the tenth; intervals of 1 or less scan
		// every tick.
		ticksUntilScan = config.scanIntervalTicks() - 1;

		double radius = config.radius();
		// The inflated box is a cube; the squared-distance check below trims its corners.
		class_238 scanBox = client.field_1724.method_5829().method_1014(radius);
		// Compare squared distances.
		double radiusSq = radius * radius;
		Map<Integer, TrackedDrop> found = new LinkedHashMap<>();

		for (class_1542 entity : client.field_1687.method_8390(class_1542.class, scanBox, class_1297::method_5805)) {
			if (entity.method_5858(client.field_1724) > radiusSq) continue;
			HighlightRule rule = matchEngine.findMatch(entity.method_6983());
			if (rule != null) {
				// The colour is captured at scan time, so a recoloured rule shows on the next
				// scan.
				found.put(entity.method_5628(), new TrackedDrop(entity, rule, rule.colorRgb()));
			}
		}

		// The map is swapped, not edited, so collections already returned by snapshot stay
		// unchanged.
		trackedDrops = Map.copyOf(found);
	}

	public boolean isTracked(class_1297 entity) {
		TrackedDrop tracked = trackedDrops.get(entity.method_5628());
		return tracked != null && tracked.entity() == entity;
	}

	public Integer colorOf(class_1297 entity) {
		TrackedDrop tracked = trackedDrops.get(entity.method_5628());
		return tracked != null && tracked.entity() == entity ? tracked.color() : null;
	}

	public Collection<TrackedDrop> snapshot() {
		return trackedDrops.values();
	}

	private void clear() {
		trackedDrops = Map.of();
		ticksUntilScan = 0;
	}
}
