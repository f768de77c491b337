/*
 * Latches an open flag when the local player right-clicks a Cobbledex while m_6144_ is true. Each
 * tick start then holds the f_92095_ key mapping down so the use continues without the button
 * held. A second right press, an opened screen or forceClose ends it through close, which stops
 * the use and releases the mapping. If the Cobbledex use ends some other way, the flag is dropped
 * on the next tick.
 */
package com.github.cynoza.cobbledexfg.client;

import com.github.cynoza.cobbledexfg.CobbledexCompat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

@SuppressWarnings("removal")
public final class CobbledexScanToggle {

    /**
     * true from the latching right-click until the next close; every handler checks it.
     */
    private static boolean open;

    private CobbledexScanToggle() {}

    public static void init() {
        MinecraftForge.EVENT_BUS.register(CobbledexScanToggle.class);
    }

    /**
     * LOWEST priority with receiveCanceled, so the click is seen even after other handlers
     * cancelled it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onRightClickItem(final PlayerInteractEvent.RightClickItem event) {
        final var mc = Minecraft.m_91087_();
        final var player = mc.f_91074_;
        // only events for the local client player count.
        if (player == null || player != event.getEntity()) return;

        if (!open && player.m_6144_()
                && CobbledexCompat.isCobbledex(event.getItemStack())) {
            open = true;
        }
    }

    @SubscribeEvent
    public static void onMouseButtonPre(final InputEvent.MouseButton.Pre event) {
        if (!open || event.getButton() != GLFW.GLFW_MOUSE_BUTTON_RIGHT
                || event.getAction() != GLFW.GLFW_PRESS) return;

        final var mc = Minecraft.m_91087_();
        final var player = mc.f_91074_;
        if (player == null || mc.f_91080_ != null) return;

        // cancelled, so the closing press is not also handled as an ordinary right-click.
        event.setCanceled(true);
        close(mc, player);
    }

    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.START || !open) return;

        final var mc = Minecraft.m_91087_();
        final var player = mc.f_91074_;
        // the use ended elsewhere, so the flag is dropped and the mapping released without calling
        // close.
        if (player == null || !player.m_6117_()
                || !CobbledexCompat.isCobbledex(player.m_21211_())) {
            open = false;
            mc.f_91066_.f_92095_.m_7249_(false);
            return;
        }

        if (mc.f_91080_ != null) {
            close(mc, player);
            return;
        }

        // pressed again on every tick while open.
        mc.f_91066_.f_92095_.m_7249_(true);
    }

    /**
     * callable from other classes; without a player only the flag is cleared.
     */
    public static void forceClose() {
        final var mc = Minecraft.m_91087_();
        final var player = mc.f_91074_;
        if (player == null) {
            open = false;
            return;
        }
        close(mc, player);
    }

    private static void close(final Minecraft mc, final LocalPlayer player) {
        open = false;
        // the use is stopped through f_91072_ only while m_6117_ still reports it.
        if (player.m_6117_()) {
            mc.f_91072_.m_105277_(player);
        }
        mc.f_91066_.f_92095_.m_7249_(false);
    }
}
