/*
 * Keeps highlight rules in a list whose order sets matching precedence, and hands readers an
 * immutable copy through snapshot. The constructor admits only valid initial rules. The add
 * methods return an existing rule with the same target instead of adding a duplicate, and give a
 * new rule a palette colour picked by the current list size. Each setter acts only on a rule still
 * in the list and only when the value actually differs, then notifies the optional listener.
 */
package dev.pritetra.lootradar.rules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/** Mutable, ordered rule store; every mutation fires the change listener. */
@Environment(EnvType.CLIENT)
public final class RuleRegistry {
	private final List<HighlightRule> rules = new ArrayList<>();
	private final Runnable changeListener;

	public RuleRegistry(Collection<HighlightRule> initialRules, Runnable changeListener) {
		if (initialRules != null) {
			// Rules with both or neither target set, or an unparsable id, are dropped without
			// notice; a null collection yields an empty registry.
			initialRules.stream().filter(HighlightRule::isValid).forEach(rules::add);
		}
		this.changeListener = changeListener;
	}

	public List<HighlightRule> snapshot() {
		// Callers get a fixed copy that later adds, removes or moves do not alter.
		return List.copyOf(rules);
	}

	public HighlightRule addItem(class_2960 itemId) {
		for (HighlightRule existing : rules) {
			// Only item rules are compared, so an item rule and a tag rule with the same id can
			// coexist.
			if (existing.targetsItem() && itemId.equals(existing.targetId())) return existing;
		}
		// With seven rules present the new one gets index 7, floorMod(7, 6) = 1, so gold.
		HighlightRule rule = HighlightRule.forItem(itemId, HighlightRule.MatchMode.IGNORE_COMPONENTS, defaultColor(rules.size()));
		rules.add(rule);
		onChanged();
		return rule;
	}

	public HighlightRule addTag(class_2960 tagId) {
		for (HighlightRule existing : rules) {
			if (existing.targetsTag() && tagId.equals(existing.targetId())) return existing;
		}
		HighlightRule rule = HighlightRule.forTag(tagId, HighlightRule.MatchMode.IGNORE_COMPONENTS, defaultColor(rules.size()));
		rules.add(rule);
		onChanged();
		return rule;
	}

	public void remove(HighlightRule rule) {
		if (rules.remove(rule)) onChanged();
	}

	public void setEnabled(HighlightRule rule, boolean enabled) {
		if (rules.contains(rule) && rule.enabled() != enabled) {
			rule.setEnabled(enabled);
			onChanged();
		}
	}

	public void setColor(HighlightRule rule, int color) {
		// Comparing masked values means 0xFF55FFFF equals a stored 0x55FFFF and fires nothing.
		if (rules.contains(rule) && rule.colorRgb() != (color & 0xFFFFFF)) {
			rule.setColor(color);
			onChanged();
		}
	}

	public void setMatchMode(HighlightRule rule, HighlightRule.MatchMode matchMode) {
		if (rules.contains(rule) && rule.matchMode() != matchMode) {
			rule.setMatchMode(matchMode);
			onChanged();
		}
	}

	/** Shift a rule in the order; earlier rules take precedence when matching. */
	public void move(HighlightRule rule, int offset) {
		int i = rules.indexOf(rule);
		if (i < 0 || offset == 0) return;
		// In a four-rule list, index 1 with offset -5 clamps to 0; a rule already at that edge
		// leaves j equal to i.
		int j = Math.clamp(i + offset, 0, rules.size() - 1);
		if (j == i) return;
		// Removing first keeps j valid: moving A by +1 in [A, B, C] gives [B, C] then [B, A, C].
		rules.remove(i);
		rules.add(j, rule);
		onChanged();
	}

	private void onChanged() {
		if (changeListener != null) changeListener.run();
	}

	/** Rotate through a palette so fresh rules get distinct colors. */
	private static int defaultColor(int index) {
		final int[] PALETTE = {
				0x55FFFF, // aqua
				0xFFAA00, // gold
				0xFF55FF, // light purple
				0x55FF55, // green
				0xFFFF55, // yellow
				0xFF5555  // red
		};

		return PALETTE[Math.floorMod(index, PALETTE.length)];
	}
}
