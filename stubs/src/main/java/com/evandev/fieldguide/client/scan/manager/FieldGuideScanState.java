// Stand-in for Field Guide's scan state: the entity being scanned and the one fading out.
package com.evandev.fieldguide.client.scan.manager;

import net.minecraft.world.entity.Entity;

public final class FieldGuideScanState {
    private static final FieldGuideScanState INSTANCE = new FieldGuideScanState();

    Entity scanning;
    Entity fading;

    public static FieldGuideScanState getInstance() { return INSTANCE; }

    public Entity getScanningEntity() { return scanning; }

    public Entity getFadingEntity() { return fading; }
}
