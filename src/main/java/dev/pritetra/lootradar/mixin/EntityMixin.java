/*
 * Replaces the color an entity reports with the rule color from GlowRenderEngine when one exists;
 * otherwise the original method runs unchanged.
 */
package dev.pritetra.lootradar.mixin;

import dev.pritetra.lootradar.LootRadarMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class EntityMixin {
    @Inject(method = "method_22861", at = @At("HEAD"), cancellable = true)
    private void lootradar$useRuleColor(CallbackInfoReturnable<Integer> callback) {
        // Skips until LootRadarMod is initialized, so glowRenderEngine() is never called too
        // early.
        if (!LootRadarMod.isInitialized()) {
            return;
        }
        Integer color = LootRadarMod.glowRenderEngine().colorOf((class_1297) (Object) this);
        if (color != null) {
            callback.setReturnValue(color);
        }
    }
}
