package com.github.cynoza.cobbledexfg.client;

import com.github.cynoza.cobbledexfg.CobbledexFieldGuide;

import java.lang.reflect.Method;

/**
 * Acceso best-effort a {@code PunchyArmRenderer.setFirstPersonHidden} de Punchy. Se resuelve por
 * reflexión para no enlazar {@code PunchyArmRenderer} cuando Punchy no esté presente. Si no se
 * resuelve, {@link #setHandHidden} no hace nada.
 */
public final class PunchyCompat {

    private static final String ARM_RENDERER_CLASS = "punchy.client.render.PunchyArmRenderer";
    /**
     * lookedUp is set before the lookup runs, so a failed resolution is never retried and the null
     * result stays cached.
     */
    private static boolean lookedUp;
    private static Method setFirstPersonHidden;
    private static boolean warned;

    private PunchyCompat() {
    }

    /** Oculta (o restaura) la mano en 1ª persona. */
    public static void setHandHidden(boolean hide) {
        final Method method = resolve();
        if (method == null) {
            return;
        }
        try {
            // The target is static, so the receiver is null.
            method.invoke(null, hide);
        } catch (final Throwable t) {
            // Only the first failed invoke is logged; every later failure is swallowed without
            // output.
            if (!warned) {
                warned = true;
                CobbledexFieldGuide.LOGGER.warn("[Cobbledex x Field Guide] No se pudo avisar a Punchy para ocultar la mano", t);
            }
        }
    }

    private static Method resolve() {
        if (lookedUp) {
            return setFirstPersonHidden;
        }
        lookedUp = true;
        try {
            final Class<?> armRenderer = Class.forName(ARM_RENDERER_CLASS);
            setFirstPersonHidden = armRenderer.getMethod("setFirstPersonHidden", boolean.class);
        } catch (final Throwable ignored) {
            // Punchy no está presente o su API cambió: se desactiva en silencio.
            setFirstPersonHidden = null;
        }
        return setFirstPersonHidden;
    }
}
