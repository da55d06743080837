/*
 * Exposes the static method_75940 of class_1921 as lootradar$create, which LootRadarRenderLayers
 * uses to build its through-walls layer.
 */
package dev.pritetra.lootradar.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12247;
import net.minecraft.class_1921;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_1921.class)
public interface RenderLayerAccessor {
    @Invoker("method_75940")
    static class_1921 lootradar$create(String name, class_12247 setup) {
        // Mixin replaces this body, so it throws only if the invoker was not applied.
        throw new AssertionError("Mixin invoker was not applied");
    }
}
