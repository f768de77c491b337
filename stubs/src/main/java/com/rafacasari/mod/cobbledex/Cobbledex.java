// Stand-in for Cobbledex's mod object: the discoveries of each player, by form.
package com.rafacasari.mod.cobbledex;

import com.cobblemon.mod.common.pokemon.FormData;
import com.rafacasari.mod.cobbledex.api.classes.DiscoveryRegister;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class Cobbledex {
    public static final Cobbledex INSTANCE = new Cobbledex();

    private final Map<UUID, Map<FormData, DiscoveryRegister>> discoveries = new HashMap<>();

    public void registerPlayerDiscovery(ServerPlayer player, FormData form, boolean shiny,
            DiscoveryRegister.RegisterType type) {
        discoveries.computeIfAbsent(player.m_20148_(), id -> new HashMap<>()).put(form, new DiscoveryRegister(shiny, type));
        System.out.println("cobbledex: " + player.m_7755_().getString() + " " + type + " " + form + ", shiny " + shiny);
    }
}
