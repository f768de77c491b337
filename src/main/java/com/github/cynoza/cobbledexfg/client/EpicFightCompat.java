/*
 * Switches Epic Fight's enableAnimatedFirstPersonModel setting off through reflection while
 * setHandHidden(true) is in effect, and restores the saved value on setHandHidden(false). resolve
 * looks the public static field up once and caches the result, null included, so a missing mod
 * costs one failed lookup.
 */
package com.github.cynoza.cobbledexfg.client;

import com.github.cynoza.cobbledexfg.CobbledexFieldGuide;

import java.lang.reflect.Field;

public final class EpicFightCompat {

    private static final String CLIENT_CONFIG_CLASS = "yesman.epicfight.config.ClientConfig";
    private static final String FIELD = "enableAnimatedFirstPersonModel";

    /**
     * set after the first lookup even when it fails, so the lookup is never retried.
     */
    private static boolean lookedUp;
    private static Field animatedFirstPerson;

    /**
     * previousValue holds the setting seen at the first hide; overridden stops later hides from
     * saving their own false over it.
     */
    private static boolean overridden;
    private static boolean previousValue;
    //the failure is only logged once
    private static boolean warned;

    private EpicFightCompat() {}

    //switches Epic Fight's animated first person model off while hidden
    //and restores the previous setting afterwards
    public static void setHandHidden(final boolean hide) {
        final Field field = resolve();
        if (field == null) return;
        try {
            if (hide) {
                if (!overridden) {
                    previousValue = field.getBoolean(null);
                    overridden = true;
                }
                // the field is only written while it is on.
                if (field.getBoolean(null)) {
                    field.setBoolean(null, false);
                }
            } else if (overridden) {
                overridden = false;
                field.setBoolean(null, previousValue);
            }
        } catch (final Throwable t) {
            if (!warned) {
                warned = true;
                CobbledexFieldGuide.LOGGER.warn(
                    "[Cobbledex x Field Guide] No se pudo apagar el brazo animado de Epic Fight", t);
            }
        }
    }

    private static Field resolve() {
        if (lookedUp) return animatedFirstPerson;
        lookedUp = true;
        try {
            animatedFirstPerson = Class.forName(CLIENT_CONFIG_CLASS).getField(FIELD);
        } catch (final Throwable ignored) {
            //Epic Fight missing or field not found: nothing to override
            animatedFirstPerson = null;
        }
        return animatedFirstPerson;
    }
}
