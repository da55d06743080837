/*
 * Drives the LootRadar config screen end to end through ClientRun, in a fresh @TempDir game folder
 * per test. Each test opens the screen, then sends clicks, typing, wheel scrolls and key presses
 * at fixed pixel positions. It checks either the "[screen]" lines printed after the last screen
 * command or the rules and settings the client saved to config/lootradar.json. A test either
 * starts from the default config, whose single rule is minecraft:diamond_axe in #55FFFF as
 * StartTest shows, or writes its own rules first. Given a point, the screen command also prints
 * the text and tooltip found there.
 */
package dev.pritetra.lootradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pritetra.lootradar.config.LootRadarConfig;
import dev.pritetra.lootradar.render.RenderMode;
import dev.pritetra.lootradar.rules.HighlightRule;
import dev.pritetra.lootradar.rules.HighlightRule.MatchMode;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenTest {
    @TempDir
    Path game;

    /**
     * Every command list is prefixed with a press of key 344 and one tick, which the last test
     * shows leaves the LootRadar screen open. Index 0 holds the key, index 1 the tick, and the
     * caller's commands are copied in from index 2 on.
     */
    private String open(String... commands) throws Exception {
        String[] all = new String[commands.length + 2];
        all[0] = "key 344";
        all[1] = "tick";
        System.arraycopy(commands, 0, all, 2, commands.length);
        return ClientRun.run(game, all);
    }

    /**
     * Parses the file the client saved, so it only sees changes that reached disk during the run.
     */
    private List<HighlightRule> rules() throws Exception {
        return ClientRun.readConfig(game).rules();
    }

    @Test
    void searchFiltersTheGridAndAClickAddsAndSelectsTheItem() throws Exception {
        // The default diamond axe rule is rule 0, so the item added from the filtered grid becomes
        // rule 1. It must be minecraft:iron_axe and end with #FF5555, while rule 0 keeps #55FFFF.
        String output = open("click 600 430", "click 20 35", "type axe", "screen", "click 45 60", "click 300 300", "click 750 430");
        String screen = ClientRun.after(output, "screen");
        // The item id is taken from between the first pair of quotes on each item line. With the
        // search "axe", exactly the three axes must remain, in this order.
        assertEquals(List.of("minecraft:diamond_axe", "minecraft:iron_axe", "minecraft:wooden_axe"),
            screen.lines().filter(line -> line.startsWith("[screen] item")).map(line -> line.split("\"")[1]).toList(), output);
        // A plain word search does not enable the tag button. The next test shows that a "#..."
        // search does.
        assertTrue(screen.contains("[screen] button (inactive) \"+ #tag\""), output);
        List<HighlightRule> rules = rules();
        assertEquals(2, rules.size());
        assertEquals("#55FFFF", rules.get(0).colorHex());
        assertEquals("minecraft:iron_axe", rules.get(1).displayTarget());
        assertEquals("#FF5555", rules.get(1).colorHex());
    }

    @Test
    void tagSearchEnablesAddTagAndAddsATagRule() throws Exception {
        // Rule rows are printed at y 63, 85 and so on, 22 pixels apart, so the hover at 650 85
        // lands on rule 1, the new tag rule.
        String output = open("click 20 35", "type #c:tools/axes", "click 530 35", "screen 650 85");
        String screen = ClientRun.after(output, "screen");
        assertTrue(screen.contains("[screen] button \"+ #tag\""), output);
        assertTrue(screen.contains("[screen] text \"Tag: Axes\" at 597,85"), output);
        assertTrue(screen.contains("[screen] tooltip \"ID: #c:tools/axes\""), output);
        assertEquals("#c:tools/axes", rules().get(1).displayTarget());
    }

    @Test
    void aClickOnTheLeftOfTheStretchedLastSwatchPicksThatSwatch() throws Exception {
        ClientRun.writeConfig(game, "{\"rules\":[{\"item\":\"minecraft:stone\"}]}");
        // Only one rule exists, so the row at y 60 is rule 0. The click at x 805 must still choose
        // the last swatch, whose colour here is #FFFFFF.
        open("click 650 60", "click 805 430");
        assertEquals("#FFFFFF", rules().get(0).colorHex());
    }

    @Test
    void ruleRowsToggleMoveCycleAndRemove() throws Exception {
        ClientRun.writeConfig(game, "{\"rules\":[{\"item\":\"minecraft:diamond_axe\"},{\"item\":\"minecraft:stone\"},{\"item\":\"minecraft:emerald\"}]}");
        // The clicks hit rows at y 60, 82 and 104, which are rows 0, 1 and 2. After them, stone
        // must be gone, emerald must sit ahead of the axe, and the axe must be disabled with EXACT
        // matching.
        open("click 580 60", "click 775 82", "click 800 60", "click 800 60", "click 825 104", "click 760 82");
        List<HighlightRule> rules = rules();
        assertEquals(List.of("minecraft:emerald", "minecraft:diamond_axe"), rules.stream().map(HighlightRule::displayTarget).toList());
        assertFalse(rules.get(1).enabled());
        assertEquals(MatchMode.EXACT, rules.get(1).matchMode());
    }

    @Test
    void theWheelScrollsALongRuleList() throws Exception {
        // Builds {"rules":[...]} with 20 item rules, minecraft:thing_0 to minecraft:thing_19.
        ClientRun.writeConfig(game, IntStream.range(0, 20).mapToObj(i -> "{\"item\":\"minecraft:thing_" + i + "\"}")
            .collect(Collectors.joining(",", "{\"rules\":[", "]}")));
        // Each wheel notch of -1 moves the list down one row. After two notches the first visible
        // row, at y 63, shows index 0 + 2 = 2, printed as "Thing 2".
        String output = open("scroll 700 100 -1", "scroll 700 100 -1", "screen 650 63");
        String screen = ClientRun.after(output, "screen");
        assertTrue(screen.contains("[screen] text \"Thing 2\" at 597,63"), output);
        assertTrue(screen.contains("[screen] tooltip \"ID: minecraft:thing_2\""), output);
    }

    @Test
    void settingsChangeAndSaveTheConfig() throws Exception {
        // Starts from the default radius of 50 and must end with radius 105, OUTLINE mode and
        // through walls off. At the middle screen command, the through-walls button must be
        // inactive and still read ON.
        String output = open("click 292 430", "click 20 455", "screen", "click 150 455", "click 20 455", "click 150 455");
        assertTrue(ClientRun.after(output, "screen").contains("[screen] button (inactive) \"Through walls: ON\""), output);
        LootRadarConfig config = ClientRun.readConfig(game);
        assertEquals(105, config.radius());
        assertEquals(RenderMode.OUTLINE, config.renderMode());
        assertFalse(config.throughWalls());
    }

    @Test
    void doneEscapeAndModMenuReturnToTheParentScreen() throws Exception {
        // Opens the screen both ways, by key and through the Mod Menu factory. It uses the Done
        // click at 600 455 and the Escape key 256 to leave, printing the screen state after each
        // step.
        String output = open("screen", "modmenu", "click 600 455", "screen", "key 256", "screen", "modmenu", "click 600 455", "screen");
        assertTrue(output.contains("> screen\n[screen] open: LootRadar"), output);
        // The slice runs from the Escape press to the next modmenu command, so the error has to
        // come from that key press alone.
        String afterEscape = output.substring(output.indexOf("> key 256"), output.indexOf("> modmenu", output.indexOf("> key 256")));
        assertTrue(afterEscape.contains("error: java.lang.IllegalStateException: no screen is open"), output);
        assertTrue(ClientRun.after(output, "screen").contains("no screen is open"), output);
        // Split leaves one more piece than there are matches, so 3 means the open LootRadar screen
        // was printed exactly twice.
        assertEquals(3, output.split("\\[screen] open: LootRadar").length, output);
    }
}
