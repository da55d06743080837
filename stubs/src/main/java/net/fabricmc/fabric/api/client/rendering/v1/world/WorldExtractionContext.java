// Stand-in for Fabric API's WorldExtractionContext.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.minecraft.class_4184;
import net.minecraft.class_9779;

/**
 * Carries only three of the real context's values.
 */
public record WorldExtractionContext(FabricRenderState worldState, class_4184 camera, class_9779 tickCounter) {
}
