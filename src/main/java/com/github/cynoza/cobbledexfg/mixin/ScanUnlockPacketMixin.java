/*
 * Runs after Field Guide's server-side scan handling, looks up the scanned entity by its id in the
 * player's level, and only for a Cobblemon PokemonEntity records its form and shiny flag in
 * Cobbledex as SEEN.
 */
package com.github.cynoza.cobbledexfg.mixin;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.evandev.fieldguide.network.ScanUnlockPacket;
import com.github.cynoza.cobbledexfg.CobbledexFieldGuide;
import com.rafacasari.mod.cobbledex.Cobbledex;
import com.rafacasari.mod.cobbledex.api.classes.DiscoveryRegister;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Al terminar el servidor de procesar un {@link ScanUnlockPacket} de Field Guide, registra el Pokémon
 * escaneado como visto (SEEN) en Cobbledex, con su forma y si es shiny.
 */
@Mixin(value = ScanUnlockPacket.class, priority = 999)
public abstract class ScanUnlockPacketMixin {

    /**
     * remap is false because the field belongs to a mod class, not to a mapped Minecraft class.
     */
    @Shadow(remap = false)
    @Final
    private int targetEntityId;

    /**
     * TAIL runs before the method's final return, so paths in handleServer that return earlier
     * skip this registration.
     */
    @Inject(method = "handleServer", at = @At("TAIL"), remap = false)
    private void cobbledexfg$registerInCobbledex(ServerPlayer player, CallbackInfo ci) {
        // An id of 0 is treated as no target, so nothing is registered.
        if (player == null || this.targetEntityId == 0) {
            return;
        }
        try {
            final Entity entity = player.m_284548_().m_6815_(this.targetEntityId);
            // A null lookup result also fails this instanceof check, so a missing entity returns
            // quietly.
            if (!(entity instanceof PokemonEntity pokemonEntity)) {
                return;
            }
            final Pokemon pokemon = pokemonEntity.getPokemon();

            Cobbledex.INSTANCE.registerPlayerDiscovery(
                    player,
                    pokemon.getForm(),
                    pokemon.getShiny(),
                    DiscoveryRegister.RegisterType.SEEN);
        } catch (Throwable t) {
            // Catching Throwable keeps a Cobbledex failure from escaping the packet handler; it is
            // logged on every occurrence.
            CobbledexFieldGuide.LOGGER.error("[Cobbledex x Field Guide] No se pudo registrar el escaneo en Cobbledex", t);
        }
    }
}
