// Stand-in for Field Guide's ScanUnlockPacket: on the server, unlocks the scanned entity type's
// entry for the player; returns early when the entity is gone.
package com.evandev.fieldguide.network;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ScanUnlockPacket {
    private static final Map<UUID, Set<ResourceLocation>> UNLOCKED = new HashMap<>();

    private final int targetEntityId;

    public ScanUnlockPacket(int targetEntityId) { this.targetEntityId = targetEntityId; }

    public void handleServer(ServerPlayer player) {
        final Entity entity = player.m_284548_().m_6815_(targetEntityId);
        if (entity == null) return;
        final ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());
        UNLOCKED.computeIfAbsent(player.m_20148_(), p -> new HashSet<>()).add(id);
        System.out.println("field guide: " + player.m_7755_().getString() + " unlocked " + id);
    }
}
