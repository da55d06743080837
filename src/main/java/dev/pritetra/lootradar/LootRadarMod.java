/*
 * Builds the client's shared objects once at startup and publishes them through static accessors.
 * The config is loaded first, and its rules seed a registry whose change callback writes them back
 * to disk. A match engine reads that registry, the tracker uses the config and the matcher, and
 * both render engines read the tracker. The tracker then runs at the end of every client tick,
 * while the outline engine and keybinds register their own hooks. The accessors return null, or
 * throw in the case of config(), until onInitializeClient has run.
 */
package dev.pritetra.lootradar;

import dev.pritetra.lootradar.config.ConfigManager;
import dev.pritetra.lootradar.config.LootRadarConfig;
import dev.pritetra.lootradar.input.Keybinds;
import dev.pritetra.lootradar.render.GlowRenderEngine;
import dev.pritetra.lootradar.render.OutlineRenderEngine;
import dev.pritetra.lootradar.rules.MatchEngine;
import dev.pritetra.lootradar.rules.RuleRegistry;
import dev.pritetra.lootradar.tracking.ItemTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main client entrypoint for LootRadar.
 */
@Environment(EnvType.CLIENT)
public final class LootRadarMod implements ClientModInitializer {
    public static final String MOD_ID = "lootradar";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static ConfigManager configManager;
    private static RuleRegistry ruleRegistry;
    private static ItemTracker itemTracker;
    private static GlowRenderEngine glowRenderEngine;
    private static OutlineRenderEngine outlineRenderEngine;

    @Override
    public void onInitializeClient() {
        configManager = ConfigManager.load();
        // Each registry change comes back through saveRules, so the rule list in the config and on
        // disk follows the registry.
        ruleRegistry = new RuleRegistry(config().rules(), LootRadarMod::saveRules);
        MatchEngine matchEngine = new MatchEngine(ruleRegistry);
        itemTracker = new ItemTracker(config(), matchEngine);
        glowRenderEngine = new GlowRenderEngine(itemTracker, config());
        outlineRenderEngine = new OutlineRenderEngine(itemTracker, config());

        ClientTickEvents.END_CLIENT_TICK.register(itemTracker::tick);
        outlineRenderEngine.register();
        Keybinds.register();
        LOGGER.info("LootRadar initialized with {} rule(s) and a {} block radius", ruleRegistry.snapshot().size(), config().radius());
    }

    public static GlowRenderEngine glowRenderEngine() {
        return glowRenderEngine;
    }

    /**
     * The glow engine is assigned after the config manager, registry and tracker, so a true result
     * means those are set too.
     */
    public static boolean isInitialized() {
        return glowRenderEngine != null;
    }

    public static ItemTracker itemTracker() {
        return itemTracker;
    }

    public static RuleRegistry ruleRegistry() {
        return ruleRegistry;
    }

    public static LootRadarConfig config() {
        return configManager.config();
    }

    public static void saveConfig() {
        configManager.save();
    }

    private static void saveRules() {
        config().setRules(ruleRegistry.snapshot());
        saveConfig();
    }
}
