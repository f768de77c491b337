// Stand-in for Cobblemon's ElementalType: a Pokémon type and its shown name.
package com.cobblemon.mod.common.api.types;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public record ElementalType(String name) {
    public MutableComponent getDisplayName() { return Component.m_237113_(name); }
}
