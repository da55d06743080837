/*
 * Runs the client with drops, blocks and a look direction and checks what is drawn and added.
 * Drops are only tracked after a scan, and only when within the radius and matched by a rule. Each
 * render mode decides whether a tracked drop gets an entity glow, a box, or both. With through
 * walls on, the box uses a layer without depth testing, and with it off, a depth-tested one. The
 * add key turns the drop under the crosshair into a new rule, unless there is no drop or a block
 * is in the way.
 */
package dev.pritetra.lootradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pritetra.lootradar.rules.HighlightRule;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldTest {
    /**
     * The box and colour printed for the axe dropped at 0 64 5. It is 0.42 wide in x and about
     * 0.41 in y and z, centred near x 0, z 5, and its colour is the rule's 55FFFF with FF in
     * front.
     */
    private static final String AXE_BOX = "from -0.21 -1.70 4.80 to 0.21 -1.29 5.21 color #FF55FFFF";

    @TempDir
    Path game;

    @Test
    void matchingDropsWithinTheRadiusAreTrackedAfterTheScanInterval() throws Exception {
        // The first tick scans before any drop exists. Four more ticks do not reach the next scan,
        // and the following tick does, as ItemTrackerTest also shows. The axe at 40 64 40 is about
        // 56.6 blocks away, beyond the default radius of 50, and stone has no rule.
        String output = ClientRun.run(game, "tick", "drop minecraft:diamond_axe 0 64 5", "drop minecraft:diamond_axe 40 64 40",
            "drop minecraft:stone 0 64 3", "tick 4", "frame", "tick", "frame");
        // The slice covers only the frame drawn before the second scan, which must print no frame
        // lines.
        String early = output.substring(output.indexOf("> frame"), output.lastIndexOf("> tick"));
        assertFalse(early.contains("[frame]"), output);
        String late = ClientRun.after(output, "frame");
        assertTrue(late.contains("[frame] glow entity 2 color #55FFFF"), output);
        assertTrue(late.contains("[frame] box on lootradar_lines_through_walls (depth test NO_DEPTH_TEST) " + AXE_BOX), output);
        // Exactly two frame lines, the glow and the box, both for the one axe in range.
        assertEquals(2, late.split("\\[frame]").length - 1, output);
    }

    @Test
    void outlineModeDrawsADepthTestedBoxWithoutGlow() throws Exception {
        // With OUTLINE and through walls off, the box goes on the plain lines layer with LEQUAL
        // depth testing.
        ClientRun.writeConfig(game, "{\"renderMode\":\"OUTLINE\",\"throughWalls\":false}");
        String output = ClientRun.run(game, "drop minecraft:diamond_axe 0 64 5", "tick", "frame");
        assertTrue(output.contains("[frame] box on lines (depth test LEQUAL_DEPTH_TEST) " + AXE_BOX), output);
        assertFalse(output.contains("glow"), output);
    }

    @Test
    void glowModeGlowsWithoutABox() throws Exception {
        ClientRun.writeConfig(game, "{\"renderMode\":\"GLOW\"}");
        String output = ClientRun.run(game, "drop minecraft:diamond_axe 0 64 5", "tick", "frame");
        assertTrue(output.contains("[frame] glow entity 2 color #55FFFF"), output);
        assertFalse(output.contains("box"), output);
    }

    @Test
    void addKeyAddsTheLookedAtDropUnlessNothingOrABlockIsInTheWay() throws Exception {
        // Three key 72 presses are made: with nothing to look at, while looking at the stone at 0
        // 64 5, and at the emerald behind the two blocks at z -3. Only the stone is added, after
        // the default axe rule.
        String output = ClientRun.run(game, "key 72", "tick",
            "drop minecraft:stone 0 64 5", "look 0 64.1 5", "key 72", "tick",
            "drop minecraft:emerald 0 64 -6", "block 0 64 -3", "block 0 65 -3", "look 0 64.1 -6", "key 72", "tick");
        assertTrue(ClientRun.after(output, "look 0 64.1 5").contains("[action bar] LootRadar: highlighting minecraft:stone"), output);
        // Everything before the first drop command is the output of the first press, made with no
        // drop in sight.
        assertTrue(output.substring(0, output.indexOf("> drop")).contains("[action bar] LootRadar: no drop target"), output);
        assertTrue(ClientRun.after(output, "look 0 64.1 -6").contains("[action bar] LootRadar: no drop target"), output);
        List<HighlightRule> rules = ClientRun.readConfig(game).rules();
        assertEquals(2, rules.size());
        assertEquals("minecraft:stone", rules.get(1).displayTarget());
    }
}
