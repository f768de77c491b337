package com.github.cynoza.cobbledexfg;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Con shift + clic derecho sobre el Cobbledex, sustituye el uso nativo del ítem
 * por empezar a "usarlo" (canalizar), lo que activa la lente y el escaneo.
 */
public final class CobbledexInteractHandler {

    private CobbledexInteractHandler() {}

    /**
     * HIGH priority runs this before NORMAL and lower listeners, so those that do not receive
     * canceled events never see a shift-click on the Cobbledex.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        // Sólo con shift pulsado se reemplaza la interacción nativa con el Cobbledex
        if (player == null || !player.m_6144_()) return; 

        if (!CobbledexCompat.isCobbledex(event.getItemStack())) return;

        // Empieza a usar el ítem: eso es la canalización
        player.m_6672_(event.getHand());
        // Canceling suppresses the native use; the CONSUME result is what the canceled click
        // reports.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.CONSUME);
    }
}
