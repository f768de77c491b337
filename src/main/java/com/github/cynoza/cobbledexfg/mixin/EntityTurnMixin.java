package com.github.cynoza.cobbledexfg.mixin;

import com.github.cynoza.cobbledexfg.client.CobbledexAim;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Amortigua el giro de la cámara mientras se canaliza el Cobbledex: cada paso de yaw y de pitch
 * pasa por {@link CobbledexAim#dampen}.
 */
@Mixin(Entity.class)
public abstract class EntityTurnMixin {

    /**
     * The first double argument of turn is the yaw step.
     */
    @ModifyVariable(method = "turn", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private double cobbledexfg$dampenYaw(double yRot) {
        return CobbledexAim.dampen((Entity) (Object) this, yRot, true);
    }

    /**
     * The second double argument of turn is the pitch step.
     */
    @ModifyVariable(method = "turn", at = @At("HEAD"), ordinal = 1, argsOnly = true)
    private double cobbledexfg$dampenPitch(double xRot) {
        return CobbledexAim.dampen((Entity) (Object) this, xRot, false);
    }
}
