/*
 * Exposes the static method_67887 of class_10799 as lootradar$register, used to register the
 * pipeline built in LootRadarRenderLayers; the body throws only if the invoker was not applied.
 */
package dev.pritetra.lootradar.mixin;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_10799.class)
public interface RenderPipelinesAccessor {
    @Invoker("method_67887")
    static RenderPipeline lootradar$register(RenderPipeline pipeline) {
        throw new AssertionError("Mixin invoker was not applied");
    }
}
