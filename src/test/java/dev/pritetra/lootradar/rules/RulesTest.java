/*
 * Tests the rule model, the registry that holds the ordered rule list, and the engine that matches
 * item stacks against it. Each test gets a new registry that starts empty, and its change listener
 * only counts calls. This lets tests check both the list and how many times a change was reported.
 * A rule names exactly one item or tag. Its colour is kept as RGB, and bad input falls back to
 * white. The engine returns the first enabled rule whose target and match mode fit the stack, or
 * null.
 */
package dev.pritetra.lootradar.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import dev.pritetra.lootradar.rules.HighlightRule.MatchMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RulesTest {
    private final AtomicInteger changes = new AtomicInteger();
    /**
     * JUnit makes a new test instance per method, so the counter starts at 0 in every test.
     */
    private final RuleRegistry registry = new RuleRegistry(List.of(), changes::incrementAndGet);

    private static class_2960 id(String id) {
        return class_2960.method_12829(id);
    }

    private static class_1799 stack(String id, boolean enchanted) {
        // The boolean sets whether the stack is enchanted, which is what the match modes compare.
        return new class_1799(class_7923.field_41178.method_17966(id(id)).orElseThrow(), enchanted);
    }

    private static HighlightRule fromJson(String json) {
        return new Gson().fromJson(json, HighlightRule.class);
    }

    @Test
    void ruleIsValidWithExactlyOneParsableTarget() {
        assertTrue(HighlightRule.forItem(id("minecraft:stone"), MatchMode.EXACT, 0).isValid());
        assertTrue(HighlightRule.forTag(id("c:gems"), MatchMode.EXACT, 0).isValid());
        // Naming both an item and a tag is invalid, as is naming neither. So is an item string
        // that does not parse as an id.
        assertFalse(fromJson("{\"item\":\"minecraft:stone\",\"tag\":\"c:gems\"}").isValid());
        assertFalse(fromJson("{}").isValid());
        assertFalse(fromJson("{\"item\":\"Not An Id\"}").isValid());
        assertEquals("#c:gems", HighlightRule.forTag(id("c:gems"), MatchMode.EXACT, 0).displayTarget());
    }

    @Test
    void colorIsKeptAsRgbHexAndFallsBackToWhite() {
        // The alpha byte is dropped: 0xFF123456 keeps only 0x123456, written #123456.
        HighlightRule rule = HighlightRule.forItem(id("minecraft:stone"), MatchMode.EXACT, 0xFF123456);
        assertEquals("#123456", rule.colorHex());
        assertEquals(0x123456, rule.colorRgb());
        // A colour that is not valid hex, or a null colour, reads as white. A null matchMode reads
        // as IGNORE_COMPONENTS.
        assertEquals(0xFFFFFF, fromJson("{\"item\":\"minecraft:stone\",\"color\":\"#12zz56\"}").colorRgb());
        assertEquals(0xFFFFFF, fromJson("{\"item\":\"minecraft:stone\",\"color\":null}").colorRgb());
        assertEquals(MatchMode.IGNORE_COMPONENTS, fromJson("{\"item\":\"minecraft:stone\",\"matchMode\":null}").matchMode());
    }

    @Test
    void addingAKnownTargetReturnsTheExistingRuleWithoutFiring() {
        // Adding the same item again returns the existing rule and reports no change, so the count
        // stays 1. A tag with the same id is a separate rule and raises the count to 2. New item
        // and tag rules here get 0x55FFFF and 0xFFAA00.
        HighlightRule stone = registry.addItem(id("minecraft:stone"));
        assertSame(stone, registry.addItem(id("minecraft:stone")));
        assertEquals(1, changes.get());
        HighlightRule tag = registry.addTag(id("minecraft:stone"));
        assertNotSame(stone, tag);
        assertSame(tag, registry.addTag(id("minecraft:stone")));
        assertEquals(2, changes.get());
        assertEquals(0x55FFFF, stone.colorRgb());
        assertEquals(0xFFAA00, tag.colorRgb());
    }

    @Test
    void moveClampsToTheEndsOfTheList() {
        HighlightRule first = registry.addItem(id("minecraft:stone"));
        HighlightRule second = registry.addItem(id("minecraft:stick"));
        HighlightRule third = registry.addItem(id("minecraft:diamond"));
        // Moves are by offset and clamped to the list. Moving the first rule of three by 5 puts it
        // last, at index 2. The next two moves already sit at an end, so they change nothing and
        // report nothing: 3 adds + 1 move = 4. Then third, at index 1, moved by -7, clamps to
        // index 0.
        registry.move(first, 5);
        assertEquals(List.of(second, third, first), registry.snapshot());
        registry.move(first, 1);
        registry.move(second, -3);
        assertEquals(4, changes.get());
        registry.move(third, -7);
        assertEquals(List.of(third, second, first), registry.snapshot());
    }

    @Test
    void listenerFiresOnlyOnARealChange() {
        HighlightRule rule = registry.addItem(id("minecraft:stone"));
        HighlightRule stranger = HighlightRule.forItem(id("minecraft:stick"), MatchMode.EXACT, 0);
        // None of these changes anything. The rule is already enabled, and 0xFF55FFFF is its own
        // colour once alpha is dropped. IGNORE_COMPONENTS is already its mode, and the stranger
        // was never added. So only the add counts.
        registry.setEnabled(rule, true);
        registry.setColor(rule, 0xFF55FFFF);
        registry.setMatchMode(rule, MatchMode.IGNORE_COMPONENTS);
        registry.setEnabled(stranger, false);
        registry.remove(stranger);
        assertEquals(1, changes.get());
        // Four real changes bring the count from 1 to 5, and the list ends empty.
        registry.setEnabled(rule, false);
        registry.setColor(rule, 0xFF5555);
        registry.setMatchMode(rule, MatchMode.EXACT);
        registry.remove(rule);
        assertEquals(5, changes.get());
        assertTrue(registry.snapshot().isEmpty());
    }

    @Test
    void itemAndTagRulesMatchTheirStacks() {
        MatchEngine engine = new MatchEngine(registry);
        HighlightRule axes = registry.addTag(id("c:tools/axes"));
        HighlightRule diamond = registry.addItem(id("minecraft:diamond"));
        // The c:tools/axes tag matches an iron axe, and the item rule matches only its own item.
        // Air matches no rule.
        assertSame(axes, engine.findMatch(stack("minecraft:iron_axe", false)));
        assertSame(diamond, engine.findMatch(stack("minecraft:diamond", false)));
        assertNull(engine.findMatch(stack("minecraft:emerald", false)));
        assertNull(engine.findMatch(stack("minecraft:air", false)));
    }

    @Test
    void matchModesLookAtEnchantments() {
        MatchEngine engine = new MatchEngine(registry);
        HighlightRule rule = registry.addItem(id("minecraft:diamond_sword"));
        // New rules use IGNORE_COMPONENTS, so the enchanted sword matches. EXACT matches only the
        // plain sword, and ENCHANTED_ONLY only the enchanted one.
        assertSame(rule, engine.findMatch(stack("minecraft:diamond_sword", true)));
        registry.setMatchMode(rule, MatchMode.EXACT);
        assertSame(rule, engine.findMatch(stack("minecraft:diamond_sword", false)));
        assertNull(engine.findMatch(stack("minecraft:diamond_sword", true)));
        registry.setMatchMode(rule, MatchMode.ENCHANTED_ONLY);
        assertSame(rule, engine.findMatch(stack("minecraft:diamond_sword", true)));
        assertNull(engine.findMatch(stack("minecraft:diamond_sword", false)));
    }

    @Test
    void firstEnabledMatchingRuleWins() {
        MatchEngine engine = new MatchEngine(registry);
        HighlightRule item = registry.addItem(id("minecraft:diamond_axe"));
        HighlightRule tag = registry.addTag(id("c:tools/axes"));
        // Both rules fit a diamond axe, so list order decides. Moving the tag to the front makes
        // it win, and disabling it gives the win back to the item rule.
        assertSame(item, engine.findMatch(stack("minecraft:diamond_axe", false)));
        registry.move(tag, -1);
        assertSame(tag, engine.findMatch(stack("minecraft:diamond_axe", false)));
        registry.setEnabled(tag, false);
        assertSame(item, engine.findMatch(stack("minecraft:diamond_axe", false)));
    }
}
