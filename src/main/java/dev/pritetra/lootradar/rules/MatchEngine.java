package dev.pritetra.lootradar.rules;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Decides whether an {@link class_1799} is highlighted
 */
@Environment(EnvType.CLIENT)
public final class MatchEngine {
	private final RuleRegistry ruleRegistry;

	public MatchEngine(RuleRegistry ruleRegistry) {
		this.ruleRegistry = ruleRegistry;
	}

	/** Returns the first enabled rule the stack matches, or {@code null}. */
	public HighlightRule findMatch(class_1799 stack) {
		// Empty stacks never match, so the rules are not walked for them.
		if (stack.method_7960()) return null;

		// Walks a copy, so registry changes made meanwhile don't affect this pass. The first match
		// wins, which makes registry order the precedence.
		for (HighlightRule rule : ruleRegistry.snapshot()) {
			if (!rule.enabled()) continue;
			if (!matchesTarget(stack, rule)) continue;
			if (!matchesMode(stack, rule.matchMode())) continue;
			return rule;
		}
		return null;
	}

	private static boolean matchesTarget(class_1799 stack, HighlightRule rule) {
		class_2960 id = rule.targetId();
		if (id == null) return false;

		if (rule.targetsItem()) {
			// An item rule compares its id with the registry id of the stack's item.
			return id.equals(class_7923.field_41178.method_10221(stack.method_7909()));
		}

		// Otherwise this is a tag rule, and the stack is tested for membership in the tag built
		// from that id.
		return stack.method_31573(class_6862.method_40092(class_7924.field_41197, id));
	}

	private static boolean matchesMode(class_1799 stack, HighlightRule.MatchMode mode) {
		// The switch lists every mode with no default, so adding a mode fails to compile until it
		// is handled here.
		return switch (mode) {
			// Components are ignored, so any stack of the right item/tag qualifies.
			case IGNORE_COMPONENTS -> true;
			// Only stacks that actually carry enchantments light up.
			case ENCHANTED_ONLY -> stack.method_7942();
			// Strict: stack must equal a plain stack of that item.
			case EXACT -> class_1799.method_31577(stack, new class_1799(stack.method_7909()));
		};
	}
}
