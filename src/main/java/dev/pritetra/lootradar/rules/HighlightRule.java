package dev.pritetra.lootradar.rules;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/** Mutable config entity for a single highlight rule. */
@Environment(EnvType.CLIENT)
public final class HighlightRule {
	private String item;            // "minecraft:diamond_sword"
	private String tag;             // "c:tools/swords"
	private MatchMode matchMode = MatchMode.IGNORE_COMPONENTS; // may be null; accessor applies the default
	/**
	 * Kept as a hex string so the stored form stays readable; colorRgb() converts it back on every
	 * read.
	 */
	private String color = "#55FFFF"; // "#RRGGBB"
	private boolean enabled = true;

	private HighlightRule() {}

	private HighlightRule(String item, String tag, MatchMode matchMode, int rgb, boolean enabled) {
		this.item = item;
		this.tag = tag;
		this.matchMode = matchMode;
		this.enabled = enabled;
		// Stores only the low 24 bits as "#RRGGBB", so 0xFF123456 becomes "#123456".
		setColor(rgb);
	}

	public static HighlightRule forItem(class_2960 itemId, MatchMode matchMode, int color) {
		return new HighlightRule(itemId.toString(), null, matchMode, color, true);
	}

	public static HighlightRule forTag(class_2960 tagId, MatchMode matchMode, int color) {
		return new HighlightRule(null, tagId.toString(), matchMode, color, true);
	}

	public boolean targetsItem() {
		return item != null && !item.isBlank();
	}

	public boolean targetsTag() {
		return tag != null && !tag.isBlank();
	}

	public class_2960 targetId() {
		// The item wins if both fields are set, but isValid() rejects that case anyway.
		String target = targetsItem() ? item : tag;
		// Null here means the string did not parse to an identifier, which makes isValid() false.
		return target == null ? null : class_2960.method_12829(target);
	}

	/** Display form: plain item id, or {@code #namespace:path} for tags. */
	public String displayTarget() {
		return (targetsTag() ? "#" : "") + (targetsItem() ? item : tag);
	}

	public MatchMode matchMode() {
		return matchMode == null ? MatchMode.IGNORE_COMPONENTS : matchMode;
	}

	public void setMatchMode(MatchMode matchMode) {
		this.matchMode = matchMode == null ? MatchMode.IGNORE_COMPONENTS : matchMode;
	}

	public int colorRgb() {
		if (color == null) return 0xFFFFFF;
		// A missing or unparsable color falls back to white. Eight digits above 7FFFFFFF overflow
		// the parse and also give white.
		String hex = color.startsWith("#") ? color.substring(1) : color;
		try {
			return Integer.parseInt(hex, 16) & 0xFFFFFF;
		} catch (NumberFormatException ignored) {
			return 0xFFFFFF;
		}
	}

	public String colorHex() {
		return String.format(Locale.ROOT, "#%06X", colorRgb());
	}

	public void setColor(int color) {
		this.color = String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
	}

	public boolean enabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Exactly one of item/tag is set and parses to an identifier. */
	public boolean isValid() {
		// Uses != so that both fields set, or neither, both fail.
		return targetsItem() != targetsTag() && targetId() != null;
	}

	@Environment(EnvType.CLIENT)
	public enum MatchMode {
		/** Stack must equal a plain stack of its item. */
		EXACT,
		/** Any component data qualifies; the default. */
		IGNORE_COMPONENTS,
		/** The stack must carry enchantments. */
		ENCHANTED_ONLY
	}
}
