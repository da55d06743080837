/*
 * Lays out the configuration screen: a search box and item grid on the left, the rule list and
 * color picker on the right, and radius, render-mode, through-walls and done controls along the
 * bottom. Typing in the search box filters the grid and updates the tag button. Clicking a grid
 * item or the tag button adds a rule to the shared registry and selects it in the list, whose
 * selection feeds the color picker. Each settings control writes straight to the shared config and
 * saves it at once, and closing returns to the screen passed in.
 */
package dev.pritetra.lootradar.gui;

import dev.pritetra.lootradar.LootRadarMod;
import dev.pritetra.lootradar.gui.widget.ItemGridWidget;
import dev.pritetra.lootradar.gui.widget.RadiusSlider;
import dev.pritetra.lootradar.gui.widget.RuleListWidget;
import dev.pritetra.lootradar.render.RenderMode;
import dev.pritetra.lootradar.rules.HighlightRule;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Main LootRadar configuration screen.
 */
@Environment(EnvType.CLIENT)
public final class ItemPickerScreen extends class_437 {
    private static final int MARGIN = 16;
    private static final int GAP = 10;

    private final class_437 parent;
    /**
     * Held on the screen rather than in the text box, so each run of method_25426 puts the last
     * query back into the new box and grid.
     */
    private String searchText = "";

    private ItemGridWidget itemGrid;
    private RuleListWidget ruleList;
    private ColorPickerWidget colorPicker;
    private class_4185 addTagButton;
    private class_4185 modeButton;
    private class_4185 throughWallsButton;

    public ItemPickerScreen(class_437 parent) {
        super(class_2561.method_43471("gui.lootradar.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Splits the width into two columns. For a width of 854, the available width is 812, the
        // right column is 812 / 3 = 270 clamped to 260, the left column is 552, and the right
        // column starts at 578.
        int contentTop = 56;
        int contentBottom = field_22790 - 64;
        int availableWidth = field_22789 - MARGIN * 2 - GAP;
        int rightWidth = Math.clamp(availableWidth / 3, 180, 260);
        int leftWidth = availableWidth - rightWidth;
        int rightX = MARGIN + leftWidth + GAP;

        class_342 search = new class_342(field_22793, MARGIN, 30, leftWidth - 72, 20, class_2561.method_43473());
        search.method_47404(class_2561.method_43471("gui.lootradar.search"));
        // The text is restored before the listener is attached, and the listener uses itemGrid,
        // which is only created further down.
        search.method_1852(searchText);
        search.method_1863(value -> {  // setChangedListener
            searchText = value;
            itemGrid.setFilter(value);
            updateAddTagButton();
        });
        method_37063(search);

        addTagButton = method_37063(class_4185.method_46430(class_2561.method_43470("+ #tag"), button -> addTagFromSearch())
                .method_46434(MARGIN + leftWidth - 66, 30, 66, 20)
                .method_46431());

        colorPicker = new ColorPickerWidget(rightX, field_22790 - 56, rightWidth, LootRadarMod.ruleRegistry());
        // colorPicker is built first because the rule list takes its setRule as the selection
        // callback.
        ruleList = new RuleListWidget(rightX, contentTop, rightWidth, contentBottom - contentTop, field_22793, LootRadarMod.ruleRegistry(), colorPicker::setRule);
        itemGrid = new ItemGridWidget(MARGIN, contentTop, leftWidth, contentBottom - contentTop, field_22793, this::addItemRule);
        itemGrid.setFilter(searchText);

        method_37063(itemGrid);
        method_37063(ruleList);
        method_37063(colorPicker);
        // Each slider change is clamped by the config and saved right away.
        method_37063(new RadiusSlider(MARGIN, field_22790 - 56, leftWidth, LootRadarMod.config().radius(), radius -> {
            LootRadarMod.config().setRadius(radius);
            LootRadarMod.saveConfig();
        }));

        modeButton = method_37063(class_4185.method_46430(modeText(), button -> cycleRenderMode())
                .method_46434(MARGIN, field_22790 - 30, 120, 20)
                .method_46431());
        throughWallsButton = method_37063(class_4185.method_46430(throughWallsText(), button -> toggleThroughWalls())
                .method_46434(MARGIN + 126, field_22790 - 30, Math.max(100, leftWidth - 126), 20)
                .method_46431());
        updateThroughWallsButton();

        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(rightX, field_22790 - 30, rightWidth, 20)
                .method_46431());

        updateAddTagButton();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_25294(0, 0, field_22789, field_22790, 0x66000000);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFFFF);
        context.method_51439(field_22793, class_2561.method_43471("gui.lootradar.items"), MARGIN, 45, 0xFFCCCCCC, false);
        int availableWidth = field_22789 - MARGIN * 2 - GAP;
        int rightWidth = Math.clamp(availableWidth / 3, 180, 260);
        // Recomputed the same way as in method_25426; because the two columns fill the available
        // width, this x equals the rightX used there, 578 in the width-854 example.
        int rightX = field_22789 - MARGIN - rightWidth;
        context.method_51439(field_22793, class_2561.method_43471("gui.lootradar.rules"), rightX, 45, 0xFFCCCCCC, false);

        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    private void addItemRule(class_1792 item) {
        HighlightRule rule = LootRadarMod.ruleRegistry()
                .addItem(class_7923.field_41178.method_10221(item));
        ruleList.select(rule);
    }

    private void addTagFromSearch() {
        String value = searchText.strip();
        // A leading '#' is optional here, so '#minecraft:logs' and 'minecraft:logs' both become
        // minecraft:logs; an id that fails to parse adds nothing.
        if (value.startsWith("#")) {
            value = value.substring(1);
        }

        class_2960 id = class_2960.method_12829(value);
        if (id != null) {
            HighlightRule rule = LootRadarMod.ruleRegistry().addTag(id);
            ruleList.select(rule);
        }
    }

    private void updateAddTagButton() {
        // Guards calls made before addTagButton has been created.
        if (addTagButton == null) {
            return;
        }

        String value = searchText.strip();
        // Enabled only when the text starts with '#' and the rest parses, so the button stays
        // disabled for a plain id even though addTagFromSearch would accept one.
        addTagButton.field_22763 = value.startsWith("#")
                && class_2960.method_12829(value.substring(1)) != null;
    }

    private void cycleRenderMode() {
        RenderMode[] values = RenderMode.values();
        // Steps to the next RenderMode constant in declaration order, wrapping from the last back
        // to the first.
        RenderMode next = values[(LootRadarMod.config().renderMode().ordinal() + 1) % values.length];
        LootRadarMod.config().setRenderMode(next);
        LootRadarMod.saveConfig();
        modeButton.method_25355(modeText());
        // The through-walls button depends on the mode, so it is refreshed as well.
        updateThroughWallsButton();
    }

    private void toggleThroughWalls() {
        LootRadarMod.config().setThroughWalls(!LootRadarMod.config().throughWalls());
        LootRadarMod.saveConfig();
        updateThroughWallsButton();
    }

    private class_2561 modeText() {
        return class_2561.method_43469(
                "gui.lootradar.mode",
                LootRadarMod.config().renderMode().name()
        );
    }

    private class_2561 throughWallsText() {
        return class_2561.method_43469(
                "gui.lootradar.through_walls",
                class_2561.method_43471(LootRadarMod.config().throughWalls() ? "options.on" : "options.off")
        );
    }

    private void updateThroughWallsButton() {
        // The through-walls option is only clickable for modes where usesOutline() is true.
        throughWallsButton.field_22763 = LootRadarMod.config().renderMode().usesOutline();
        throughWallsButton.method_25355(throughWallsText());
    }
}
