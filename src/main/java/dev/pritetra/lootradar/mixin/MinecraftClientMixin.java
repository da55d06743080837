/*
 * Makes the client report an outline for any entity that GlowRenderEngine.shouldOutline accepts.
 */
package dev.pritetra.lootradar.mixin;

import dev.pritetra.lootradar.LootRadarMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Inject(method = "method_27022", at = @At("HEAD"), cancellable = true)
    private void lootradar$showTrackedDropOutline(class_1297 entity, CallbackInfoReturnable<Boolean> callback) {
        // Only ever sets true; when the mod is not initialized or the entity is rejected, the
        // original method decides, so existing outlines are kept.
        if (LootRadarMod.isInitialized() && LootRadarMod.glowRenderEngine().shouldOutline(entity)) {
            callback.setReturnValue(true);
        }
    }
}
