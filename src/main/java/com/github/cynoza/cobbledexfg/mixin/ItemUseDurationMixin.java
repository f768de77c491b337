/*
 * Injects at the head of two Item getters and, when CobbledexCompat.isCobbledex matches the item,
 * cancels the vanilla method by setting its return value; for any other item the original method
 * runs unchanged. The two injections check the same predicate independently.
 */
package com.github.cynoza.cobbledexfg.mixin;

import com.github.cynoza.cobbledexfg.CobbledexCompat;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hace que la Cobbledex se use como un catalejo: una duración de uso de 1200 ticks y la
 * animación SPYGLASS.
 */
@Mixin(Item.class)
public abstract class ItemUseDurationMixin {

    /**
     * At 20 ticks per second, 1200 ticks is 60 seconds of continuous use.
     */
    private static final int COBBLEDEX_USE_DURATION = 1200;

    @Inject(method = "getUseDuration", at = @At("HEAD"), cancellable = true)
    private void cobbledexfg$useDuration(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        // The cast through Object is needed because the mixin class is not an Item subtype at
        // compile time.
        if (CobbledexCompat.isCobbledex((Item) (Object) this)) {
            cir.setReturnValue(COBBLEDEX_USE_DURATION);
        }
    }

    @Inject(method = "getUseAnimation", at = @At("HEAD"), cancellable = true)
    private void cobbledexfg$useAnimation(ItemStack stack, CallbackInfoReturnable<UseAnim> cir) {
        if (CobbledexCompat.isCobbledex((Item) (Object) this)) {
            cir.setReturnValue(UseAnim.SPYGLASS);
        }
    }
}
