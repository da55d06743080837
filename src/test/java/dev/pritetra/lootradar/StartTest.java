/*
 * Starts the client in a fresh game folder and checks how the config is loaded. With no file, the
 * default config is written: one diamond axe rule, cyan, radius 50. A loaded file is clamped and
 * invalid rules are dropped, and a drop placed between the old and new radius shows which radius
 * is in effect. A file that cannot be parsed leaves the defaults in use and is not rewritten.
 */
package dev.pritetra.lootradar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path game;

    @Test
    void firstStartWritesTheDefaultConfig() throws Exception {
        // With no commands, the client only starts and exits, which is enough for it to write the
        // config.
        String output = ClientRun.run(game);
        assertTrue(output.contains("LootRadar initialized with 1 rule(s) and a 50 block radius"), output);
        assertFalse(output.contains("Error"), output);
        String config = Files.readString(game.resolve("config/lootradar.json"));
        assertTrue(config.contains("\"item\": \"minecraft:diamond_axe\"") && config.contains("\"color\": \"#55FFFF\""), config);
    }

    @Test
    void aLoadedConfigIsSanitized() throws Exception {
        // Radius 500 is clamped to 200. The stick rule names both an item and a tag, so it is
        // dropped, leaving 1 rule. The stone rule with an unknown matchMode is kept.
        ClientRun.writeConfig(game, "{\"radius\":500,\"rules\":[{\"item\":\"minecraft:stone\",\"matchMode\":\"SOMETIMES\"},"
            + "{\"item\":\"minecraft:stick\",\"tag\":\"c:gems\"}]}");
        // The stone lies at distance 150, outside the default 50 but inside the clamped 200, so
        // its glow shows that the clamped radius is in use.
        String output = ClientRun.run(game, "drop minecraft:stone 0 64 150", "tick", "frame");
        assertTrue(output.contains("LootRadar initialized with 1 rule(s) and a 200 block radius"), output);
        assertTrue(output.contains("[frame] glow entity 2 color #55FFFF"), output);
    }

    @Test
    void anUnparsableConfigKeepsTheDefaultsAndStaysAsItWas() throws Exception {
        ClientRun.writeConfig(game, "{\"radius\": 20, oops");
        // The axe at distance 40 is outside the file's radius 20 but inside the default 50, so its
        // glow shows that the defaults are in use.
        String output = ClientRun.run(game, "drop minecraft:diamond_axe 0 64 40", "tick", "frame");
        assertTrue(output.contains("LootRadar initialized with 1 rule(s) and a 50 block radius"), output);
        assertTrue(output.contains("[frame] glow entity 2"), output);
        // A byte-for-byte comparison, so any rewrite of the file, even a reformat, fails the test.
        assertArrayEquals("{\"radius\": 20, oops".getBytes(), Files.readAllBytes(game.resolve("config/lootradar.json")));
    }
}
