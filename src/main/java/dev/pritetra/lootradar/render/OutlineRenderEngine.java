/*
 * Draws a colored box around each tracked drop in two steps per frame. At the end of extraction it
 * turns ItemTracker's snapshot into padded, camera-relative boxes. It stores them, with the
 * through-walls setting, under FRAME_KEY in the world render state. After entities render, it
 * reads that frame back and draws the boxes as lines, so the draw step touches only the stored
 * frame and no entity.
 */
package dev.pritetra.lootradar.render;

import dev.pritetra.lootradar.config.LootRadarConfig;
import dev.pritetra.lootradar.tracking.ItemTracker;
import dev.pritetra.lootradar.tracking.TrackedDrop;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_1542;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_4588;
import net.minecraft.class_9974;

@Environment(EnvType.CLIENT)
public final class OutlineRenderEngine {
    /**
     * Grows each box by 0.08 on every side, so the lines sit just outside the drop.
     */
    private static final double BOX_PADDING = 0.08;
    private static final float LINE_WIDTH = 2.0F;
    /**
     * Shared immutable frame used when outlines are off and as the default when no frame was
     * stored.
     */
    private static final OutlineFrame EMPTY_FRAME = new OutlineFrame(List.of(), false);
    private static final RenderStateDataKey<OutlineFrame> FRAME_KEY = RenderStateDataKey.create(() -> "lootradar:outline_frame");

    private final ItemTracker itemTracker;
    private final LootRadarConfig config;

    public OutlineRenderEngine(ItemTracker itemTracker, LootRadarConfig config) {
        this.itemTracker = itemTracker;
        this.config = config;
    }

    public void register() {
        // Initializes the layer class first, so its pipeline is registered before any draw can
        // pick the through-walls layer.
        LootRadarRenderLayers.initialize();
        WorldRenderEvents.END_EXTRACTION.register(this::extract);
        WorldRenderEvents.AFTER_ENTITIES.register(this::draw);
    }

    private void extract(WorldExtractionContext context) {
        FabricRenderState worldState = context.worldState();
        // EMPTY_FRAME is stored rather than skipped, so draw finds no boxes and returns.
        if (!this.config.renderMode().usesOutline()) {
            worldState.setData(FRAME_KEY, EMPTY_FRAME);
            return;
        }

        class_243 cameraPos = context.camera().method_71156();
        float tickProgress = context.tickCounter().method_60637(false);
        List<OutlineBox> boxes = new ArrayList<>();
        for (TrackedDrop trackedDrop : this.itemTracker.snapshot()) {
            class_1542 entity = trackedDrop.entity();
            // Drops that are no longer alive get no box.
            if (!entity.method_5805()) {
                continue;
            }
            class_243 lerpedPos = entity.method_30950(tickProgress);
            // Moves the entity's box by lerpedPos minus method_73189(), pads it, then subtracts
            // the camera position; on x, with a box min of 100.0, method_73189() at 100.0,
            // lerpedPos at 100.3 and the camera at 98.0, the min becomes 100.3, then 100.22, then
            // 2.22.
            class_238 box = entity.method_5829()
                .method_997(lerpedPos.method_1020(entity.method_73189()))
                .method_1014(BOX_PADDING)
                .method_989(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350);
            // Forces the top byte to 0xFF, so a rule color of 0x33CC55 becomes 0xFF33CC55.
            boxes.add(new OutlineBox(box, 0xFF000000 | trackedDrop.color()));
        }
        // List.copyOf makes the stored list unmodifiable, and the through-walls flag is read once
        // here so the whole frame uses one choice.
        worldState.setData(FRAME_KEY, new OutlineFrame(List.copyOf(boxes), this.config.throughWalls()));
    }

    private void draw(WorldRenderContext context) {
        OutlineFrame frame = context.worldState().getDataOrDefault(FRAME_KEY, EMPTY_FRAME);
        // Returns before asking for a buffer when there is nothing to draw.
        if (frame.boxes().isEmpty()) {
            return;
        }

        class_1921 layer = frame.throughWalls()
            ? LootRadarRenderLayers.LINES_THROUGH_WALLS
            : class_12249.field_64592;
        class_4588 consumer = context.consumers().method_73477(layer);
        for (OutlineBox outlineBox : frame.boxes()) {
            // Offsets stay 0.0 because the boxes are already relative to the camera.
            class_9974.method_62296(
                context.matrices(),
                consumer,
                class_259.method_1078(outlineBox.box()),
                0.0,
                0.0,
                0.0,
                outlineBox.color(),
                LINE_WIDTH
            );
        }
    }

    @Environment(EnvType.CLIENT)
    private record OutlineBox(class_238 box, int color) {
    }

    @Environment(EnvType.CLIENT)
    private record OutlineFrame(List<OutlineBox> boxes, boolean throughWalls) {
    }
}
