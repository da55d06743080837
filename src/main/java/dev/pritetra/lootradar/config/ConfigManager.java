/*
 * Reads the JSON config from Fabric's config directory, falling back to defaults when the file is
 * missing, empty or unreadable, and sanitizes the result on every path. On first run the sanitized
 * defaults are written out. save() serializes the same config instance that the rest of the mod
 * changes, so callers edit settings on it and then call save().
 */
package dev.pritetra.lootradar.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.pritetra.lootradar.LootRadarMod;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Loads, sanitizes, and atomically saves the JSON config in Fabric's config directory.
 */
@Environment(EnvType.CLIENT)
public final class ConfigManager {
    /**
     * Pretty printing keeps the file hand-editable, and with HTML escaping off, characters such as
     * '<' or '=' are written literally.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final Path configPath;
    private final LootRadarConfig config;

    private ConfigManager(Path configPath, LootRadarConfig config) {
        this.configPath = configPath;
        this.config = config;
    }

    public static ConfigManager load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(LootRadarMod.MOD_ID + ".json");  // "config/lootradar.json"
        LootRadarConfig config = new LootRadarConfig();

        if (Files.exists(configPath)) {
            try {
                LootRadarConfig loaded = GSON.fromJson(Files.readString(configPath, StandardCharsets.UTF_8), LootRadarConfig.class);
                // Gson returns null for an empty file, which leaves the defaults in place.
                if (loaded != null) {
                    config = loaded;
                }
            } catch (IOException | JsonParseException exception) {
                LootRadarMod.LOGGER.error("Could not read {}; using defaults", configPath, exception);
            }
        }

        config.sanitize();
        ConfigManager manager = new ConfigManager(configPath, config);
        if (!Files.exists(configPath)) {
            manager.save();
        }
        return manager;
    }

    public LootRadarConfig config() {
        return config;
    }

    public void save() {
        // Writes a sibling .tmp file and then moves it over the config, so an interrupted write
        // leaves the previous file intact; where atomic moves aren't supported, the move falls
        // back to a plain replace.
        Path temporaryPath = configPath.resolveSibling(configPath.getFileName() + ".tmp");
        try {
            Files.createDirectories(configPath.getParent());
            Files.writeString(temporaryPath, GSON.toJson(config), StandardCharsets.UTF_8);
            try {
                Files.move(temporaryPath, configPath, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ignored) {
                Files.move(temporaryPath, configPath, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException exception) {
            // Failures are only logged, and the in-memory config stays in effect.
            LootRadarMod.LOGGER.error("Could not save {}", configPath, exception);
        }
    }
}
