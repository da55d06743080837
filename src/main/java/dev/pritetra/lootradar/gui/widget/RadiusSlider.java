/*
 * Slider that maps its 0..1 position linearly onto the configured radius range and shows the
 * current radius in its label. It reports each change of the whole-number radius to a listener.
 */
package dev.pritetra.lootradar.gui.widget;

import dev.pritetra.lootradar.config.LootRadarConfig;

import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_357;

@Environment(EnvType.CLIENT)
public final class RadiusSlider extends class_357 {
	private final IntConsumer changeListener;
	private int radius;

	public RadiusSlider(int x, int y, int width, int radius, IntConsumer changeListener) {
		super(x, y, width, 20, class_2561.method_43473(), toSliderValue(radius));
		this.changeListener = changeListener;
		// Clamped the same way as the slider position, so label and position agree even for an
		// out-of-range argument.
		this.radius = Math.clamp(radius, LootRadarConfig.MIN_RADIUS, LootRadarConfig.MAX_RADIUS);
		method_25346();
	}

	@Override
	protected void method_25346() {
		method_25355(class_2561.method_43469("gui.lootradar.radius", radius, radius));
	}

	@Override
	protected void method_25344() {
		// Rounding inverts toSliderValue. Dragging that still rounds to the same radius changes
		// nothing, so the listener fires only when the integer changes.
		int nextRadius = LootRadarConfig.MIN_RADIUS + (int) Math.round(field_22753 * (LootRadarConfig.MAX_RADIUS - LootRadarConfig.MIN_RADIUS));
		if (nextRadius != radius) {
			radius = nextRadius;
			method_25346();
			changeListener.accept(radius);
		}
	}

	private static double toSliderValue(int radius) {
		int clamped = Math.clamp(radius, LootRadarConfig.MIN_RADIUS, LootRadarConfig.MAX_RADIUS);
		// Position 0 is MIN_RADIUS and position 1 is MAX_RADIUS.
		return (clamped - LootRadarConfig.MIN_RADIUS) / (double) (LootRadarConfig.MAX_RADIUS - LootRadarConfig.MIN_RADIUS);
	}
}
