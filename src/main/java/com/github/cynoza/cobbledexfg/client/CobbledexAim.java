package com.github.cynoza.cobbledexfg.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CobbledexAim {

    /** Fuerza de base del zoom. */
    private static final double BASE_ZOOM = 1.0 / 1.1;

    /** Aumento de precisión opcional: 1 = nativo, 4 = mucho más preciso. */
    private static final double MIN_USER_ZOOM = 1.0;
    private static final double MAX_USER_ZOOM = 4.0;
    private static final double ZOOM_STEP = 0.25;

    /** Fracción del giro acumulado que se entrega por llamada (0 = congelado, 1 = sin suavizado). */
    private static final double SMOOTHING = 0.5;

    /**
     * Starts at 1. With userZoom 4, zoomFactor is about 0.909 / 4 = 0.227.
     */
    private static double userZoom = MIN_USER_ZOOM;

    /** Sobrante no aplicado del giro pendiente, por eje. */
    private static double pendingYaw;
    private static double pendingPitch;

    private CobbledexAim() {}

    /** Registro en el bus de juego; llamado desde el init del cliente. */
    public static void init() { MinecraftForge.EVENT_BUS.register(CobbledexAim.class); }

    /**
     * Multiplicador del FOV y del giro con el enfoque completo:
     * {@link #BASE_ZOOM} dividido entre el zoom elegido con la rueda.
     */
    public static double zoomFactor() { return BASE_ZOOM / userZoom; }

    // --- Zoom manual con la rueda ---

    /**
     * La rueda regula {@link #userZoom}.
     */
    @SubscribeEvent
    public static void onScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // La rueda no zoomea (ni se come el scroll) con un GUI abierto
        if (mc.f_91080_ != null || !CobbledexFgClient.isChannelingCobbledex(mc.f_91074_)) return;
        // Each scroll notch with a delta of 1 moves the zoom by 0.25, so going from 1 to 4 takes
        // 12 notches.
        userZoom = Mth.m_14008_(userZoom + event.getScrollDelta() * ZOOM_STEP,
                MIN_USER_ZOOM, MAX_USER_ZOOM);
        // This point is only reached while channeling with no screen open, so scrolling is
        // consumed only then.
        event.setCanceled(true);
    }

    /** Restablece el zoom de la rueda y los giros pendientes; se llama al dejar de canalizar. */
    public static void resetZoom() {
        userZoom = MIN_USER_ZOOM;
        pendingYaw = 0.0;
        pendingPitch = 0.0;
    }

    // --- Amortiguar el giro de la cámara durante el zoom ---

    /**
     * Amortigua un paso de giro (yaw o pitch) del jugador local mientras canaliza:
     * 1) lo escala según el progreso del enfoque y el zoom actual, para girar más
     *    lento con más zoom;
     * 2) lo suaviza: los pasos por eje se acumulan y sólo sale una fracción
     *    (SMOOTHING); el resto se difiere.
     */
    public static double dampen(Entity entity, double delta, boolean yaw) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Other entities and a missing player pass through unchanged.
        if (player == null || entity != player) return delta;

        // Fuera de canalización no se amortigua nada, y los pendientes se tiran
        // esto evita que los remanentes fluyan cuando canalizamos otra vez
        if (!CobbledexFgClient.isChannelingCobbledex(player)) {
            pendingYaw = 0.0;
            pendingPitch = 0.0;
            return delta;
        }

        // Escala del giro según el progreso del enfoque y el zoom actual
        double scaled = delta * Mth.m_14139_(CobbledexFgClient.focusProgress(player, 1.0F),
                1.0, zoomFactor());

        // Yaw and pitch have separate accumulators, so leftover turn on one axis never leaks into
        // the other.
        if (yaw) {
            pendingYaw += scaled;
            // Half of the pending turn is released each call. A single step of 10 gives 5, then
            // 2.5, and so on. The total converges to the input unless channeling ends first, which
            // drops the remainder.
            double out = pendingYaw * SMOOTHING;
            pendingYaw -= out;
            return out;
        }
        pendingPitch += scaled;
        double out = pendingPitch * SMOOTHING;
        pendingPitch -= out;
        return out;
    }
}
