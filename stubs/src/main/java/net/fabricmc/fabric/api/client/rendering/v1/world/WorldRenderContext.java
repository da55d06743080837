// Stand-in for Fabric API's WorldRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Carries only three of the real context's values.
 */
public record WorldRenderContext(FabricRenderState worldState, class_4597 consumers, class_4587 matrices) {
}
