/*
 * Shows every registered item except one excluded constant as a scrollable grid of 22-pixel cells,
 * and passes a left-clicked item to the selection listener. The constructor builds the full list
 * once, sorted by search text, and setFilter narrows it into filteredItems, which rendering,
 * clicking and scrolling all read. scrollRows counts the whole rows hidden above the top and is
 * shared by those three paths, so the click math has to mirror the drawing math.
 */
package dev.pritetra.lootradar.gui.widget;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class ItemGridWidget extends class_339 {
	private static final int CELL_SIZE = 22;
	private final class_327 textRenderer;
	private final Consumer<class_1792> selectionListener;
	/**
	 * Taken from the registry once in the constructor; filtering only ever selects from this list.
	 */
	private final List<ItemEntry> allItems;
	private List<ItemEntry> filteredItems;
	private int scrollRows;

	public ItemGridWidget(
		int x,
		int y,
		int width,
		int height,
		class_327 textRenderer,
		Consumer<class_1792> selectionListener
	) {
		super(x, y, width, height, class_2561.method_43471("gui.lootradar.items"));
		this.textRenderer = textRenderer;
		this.selectionListener = selectionListener;
		this.allItems = class_7923.field_41178
			.method_10220()
			.filter(item -> item != class_1802.field_8162)
			.map(ItemEntry::new)
			.sorted(Comparator.comparing(ItemEntry::searchText))
			.toList();
		this.filteredItems = allItems;
	}

	public void setFilter(String query) {
		// Null counts as empty, and stripping and lowercasing line the query up with the
		// lowercased search text. One leading "#" is dropped, so "#sword" searches for "sword".
		String normalized = query == null ? "" : query.strip().toLowerCase(Locale.ROOT);
		if (normalized.startsWith("#")) {
			normalized = normalized.substring(1);
		}
		String finalQuery = normalized;
		// An empty query reuses allItems itself; any other query is a plain substring match over
		// display name and id.
		filteredItems = finalQuery.isEmpty()
			? allItems
			: allItems.stream().filter(entry -> entry.searchText().contains(finalQuery)).toList();
		// Reset because the previous offset may point past the end of a shorter result list.
		scrollRows = 0;
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xAA101010);
		context.method_44379(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759);

		int columns = columns();
		int firstIndex = scrollRows * columns;
		// Rounds up so a partly visible bottom row is still drawn. For example, height 100 gives
		// (100 + 21) / 22 = 5 rows, and the clip set above cuts off the fifth.
		int visibleRows = (field_22759 + CELL_SIZE - 1) / CELL_SIZE;
		int lastIndex = Math.min(filteredItems.size(), firstIndex + visibleRows * columns);
		class_1799 hoveredStack = null;

		for (int index = firstIndex; index < lastIndex; index++) {
			int visibleIndex = index - firstIndex;
			int column = visibleIndex % columns;
			int row = visibleIndex / columns;
			int cellX = method_46426() + column * CELL_SIZE;
			int cellY = method_46427() + row * CELL_SIZE;
			boolean hovered = mouseX >= cellX
				&& mouseX < cellX + CELL_SIZE
				&& mouseY >= cellY
				&& mouseY < cellY + CELL_SIZE;
			// Each cell is inset by one pixel so neighbours show a gap, and it is brighter while
			// hovered.
			context.method_25294(cellX + 1, cellY + 1, cellX + CELL_SIZE - 1, cellY + CELL_SIZE - 1, hovered ? 0xAA6A6A6A : 0x66303030);
			class_1799 stack = new class_1799(filteredItems.get(index).item());
			context.method_51427(stack, cellX + 3, cellY + 3);
			if (hovered) {
				hoveredStack = stack;
			}
		}

		// The tooltip is drawn after the clip region ends, so it can extend beyond the widget.
		context.method_44380();
		if (hoveredStack != null) {
			context.method_51446(textRenderer, hoveredStack, mouseX, mouseY);
		}
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (click.method_74245() == 0 && contains(click.comp_4798(), click.comp_4799())) {
			// Integer division maps the point to a cell. With width 200 there are 9 columns
			// covering 198 pixels, so an x offset of 199 gives column 9.
			int column = (int) (click.comp_4798() - method_46426()) / CELL_SIZE;
			int row = (int) (click.comp_4799() - method_46427()) / CELL_SIZE;
			int index = (scrollRows + row) * columns() + column;
			// The column check rejects that leftover strip, which would otherwise resolve to the
			// first item of the next row.
			if (column < columns() && index >= 0 && index < filteredItems.size()) {
				selectionListener.accept(filteredItems.get(index).item());
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		if (!contains(mouseX, mouseY)) {
			return false;
		}
		int totalRows = (filteredItems.size() + columns() - 1) / columns();
		// Unlike rendering, this counts only fully visible rows, so the largest offset leaves the
		// last row entirely in view. For example, 30 items in 9 columns make 4 rows, and height
		// 100 fits 4, so the offset stays at 0.
		int visibleRows = Math.max(1, field_22759 / CELL_SIZE);
		int maxScroll = Math.max(0, totalRows - visibleRows);
		// Moves one row per event whatever the wheel amount; a positive amount scrolls toward the
		// top.
		scrollRows = Math.clamp(scrollRows - (int) Math.signum(verticalAmount), 0, maxScroll);
		return true;
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}

	private int columns() {
		// At least one column, so dividing by columns never divides by zero on a narrow widget.
		return Math.max(1, field_22758 / CELL_SIZE);
	}

	private boolean contains(double mouseX, double mouseY) {
		return mouseX >= method_46426() && mouseX < method_46426() + field_22758 && mouseY >= method_46427() && mouseY < method_46427() + field_22759;
	}

	@Environment(EnvType.CLIENT)
	private record ItemEntry(class_1792 item, String searchText) {
		private ItemEntry(class_1792 item) {
			this(item, createSearchText(item));
		}

		private static String createSearchText(class_1792 item) {
			String id = class_7923.field_41178.method_10221(item).toString();
			// Combines the display name and the registry id, lowercased, so a query can match
			// either; this is computed once per entry.
			return (new class_1799(item).method_7964().getString() + " " + id).toLowerCase(Locale.ROOT);
		}
	}
}
