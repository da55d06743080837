/*
 * Lists the registry's highlight rules one 22-pixel row at a time and turns clicks into edits.
 * Each row has a color swatch, a truncated name and four controls on its right edge. Every render,
 * click and scroll reads a fresh snapshot from the registry, so the widget itself holds only the
 * selected rule and the scroll offset. Edits go to the registry, while select records the
 * selection and notifies the listener, which receives null after the selected rule is removed.
 */
package dev.pritetra.lootradar.gui.widget;

import dev.pritetra.lootradar.gui.RuleDisplayNames;
import dev.pritetra.lootradar.rules.HighlightRule;
import dev.pritetra.lootradar.rules.RuleRegistry;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public final class RuleListWidget extends class_339 {
	private static final int ROW_HEIGHT = 22;
	private final class_327 textRenderer;
	private final RuleRegistry ruleRegistry;
	private final Consumer<HighlightRule> selectionListener;
	/**
	 * Compared by identity with snapshot entries to decide which row is highlighted.
	 */
	private HighlightRule selectedRule;
	private int scrollRows;

	public RuleListWidget(
		int x,
		int y,
		int width,
		int height,
		class_327 textRenderer,
		RuleRegistry ruleRegistry,
		Consumer<HighlightRule> selectionListener
	) {
		super(x, y, width, height, class_2561.method_43471("gui.lootradar.rules"));
		this.textRenderer = textRenderer;
		this.ruleRegistry = ruleRegistry;
		this.selectionListener = selectionListener;
	}

	/**
	 * Also usable from outside; the listener is called even when the rule is unchanged.
	 */
	public void select(HighlightRule rule) {
		selectedRule = rule;
		selectionListener.accept(rule);
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xAA101010);
		context.method_44379(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759);
		List<HighlightRule> rules = ruleRegistry.snapshot();
		// Rounds up so a partly visible last row is drawn; the clip set above cuts it off.
		int visibleRows = (field_22759 + ROW_HEIGHT - 1) / ROW_HEIGHT;
		int end = Math.min(rules.size(), scrollRows + visibleRows);
		for (int index = scrollRows; index < end; index++) {
			HighlightRule rule = rules.get(index);
			int rowY = method_46427() + (index - scrollRows) * ROW_HEIGHT;
			int background = rule == selectedRule ? 0xAA4A4A70 : 0x66303030;
			context.method_25294(method_46426() + 1, rowY + 1, method_46426() + field_22758 - 1, rowY + ROW_HEIGHT - 1, background);
			// Forces full opacity onto the 24-bit rule color so the swatch is never transparent.
			int color = 0xFF000000 | rule.colorRgb();
			context.method_25294(method_46426() + 4, rowY + 5, method_46426() + 14, rowY + 17, color);
			// A dark bar across the swatch marks a disabled rule, which is also drawn with grey
			// text.
			if (!rule.enabled()) {
				context.method_25294(method_46426() + 4, rowY + 10, method_46426() + 14, rowY + 12, 0xFF202020);
			}
			// Leaves 104 pixels for the swatch and the controls, and never lets the name width
			// drop below 10.
			String target = textRenderer.method_27523(RuleDisplayNames.displayName(rule).getString(), Math.max(10, field_22758 - 104));
			context.method_51433(textRenderer, target, method_46426() + 19, rowY + 7, rule.enabled() ? 0xFFFFFFFF : 0xFF888888, false);
			// The control glyphs sit at width minus 78, 62, 42 and 14, and each one falls inside
			// its matching click zone in method_25402.
			context.method_51433(textRenderer, "↑", method_46426() + field_22758 - 78, rowY + 7, 0xFFAAAAAA, false);
			context.method_51433(textRenderer, "↓", method_46426() + field_22758 - 62, rowY + 7, 0xFFAAAAAA, false);
			context.method_51433(textRenderer, modeLetter(rule.matchMode()), method_46426() + field_22758 - 42, rowY + 7, 0xFFCCCCCC, false);
			context.method_51433(textRenderer, "×", method_46426() + field_22758 - 14, rowY + 7, 0xFFFF7777, false);
		}
		context.method_44380();

		HighlightRule hoveredRule = ruleAt(rules, mouseX, mouseY);
		// Shows the technical-id tooltip only left of the control area, which begins 82 pixels
		// from the right edge.
		if (hoveredRule != null && mouseX < method_46426() + field_22758 - 82) {
			context.method_51438(
				textRenderer,
				class_2561.method_43469("gui.lootradar.technical_id", hoveredRule.displayTarget()),
				mouseX,
				mouseY
			);
		}
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (click.method_74245() != 0 || !contains(click.comp_4798(), click.comp_4799())) {
			return false;
		}
		List<HighlightRule> rules = ruleRegistry.snapshot();
		// The cast happens before the division, so the pixel offset becomes a whole row number;
		// contains has already ruled out negative offsets.
		int index = scrollRows + (int) (click.comp_4799() - method_46427()) / ROW_HEIGHT;
		if (index < 0 || index >= rules.size()) {
			return false;
		}
		HighlightRule rule = rules.get(index);
		// With width 200 the zones are 0-17 toggle, 18-117 select, 118-133 up, 134-149 down,
		// 150-179 mode and 180-199 remove. Each test checks only a lower bound, so the branch
		// order is what separates the zones.
		double localX = click.comp_4798() - method_46426();
		// Row click zones: color swatch toggles, then from the right edge remove, match mode, move down, move up.
		if (localX < 18.0) {
			// Toggling leaves the selection as it was.
			ruleRegistry.setEnabled(rule, !rule.enabled());
		} else if (localX >= field_22758 - 20) {
			ruleRegistry.remove(rule);
			// Clears the selection only when the removed rule was the selected one, so the
			// listener is not left holding a removed rule.
			if (selectedRule == rule) {
				select(null);
			}
		} else if (localX >= field_22758 - 50) {
			HighlightRule.MatchMode[] modes = HighlightRule.MatchMode.values();
			// Cycles through the modes in declaration order, wrapping from the last back to the
			// first.
			ruleRegistry.setMatchMode(rule, modes[(rule.matchMode().ordinal() + 1) % modes.length]);
			select(rule);
		} else if (localX >= field_22758 - 66) {
			ruleRegistry.move(rule, 1);
			select(rule);
		} else if (localX >= field_22758 - 82) {
			ruleRegistry.move(rule, -1);
			select(rule);
		} else {
			select(rule);
		}
		return true;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		if (!contains(mouseX, mouseY)) {
			return false;
		}
		// Counts only fully visible rows, so the last rule can be scrolled completely into view.
		int maxScroll = Math.max(0, ruleRegistry.snapshot().size() - Math.max(1, field_22759 / ROW_HEIGHT));
		scrollRows = Math.clamp(scrollRows - (int) Math.signum(verticalAmount), 0, maxScroll);
		return true;
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}

	private static String modeLetter(HighlightRule.MatchMode mode) {
		// The switch expression has no default, so adding a mode without a case here fails to
		// compile.
		return switch (mode) {
			case EXACT -> "E";
			case IGNORE_COMPONENTS -> "I";
			case ENCHANTED_ONLY -> "✦";
		};
	}

	/**
	 * Shared hit test for the tooltip; it returns null outside the widget or below the last rule.
	 */
	private HighlightRule ruleAt(List<HighlightRule> rules, double mouseX, double mouseY) {
		if (!contains(mouseX, mouseY)) {
			return null;
		}
		int index = scrollRows + (int) (mouseY - method_46427()) / ROW_HEIGHT;
		return index >= 0 && index < rules.size() ? rules.get(index) : null;
	}

	private boolean contains(double mouseX, double mouseY) {
		return mouseX >= method_46426() && mouseX < method_46426() + field_22758 && mouseY >= method_46427() && mouseY < method_46427() + field_22759;
	}
}
