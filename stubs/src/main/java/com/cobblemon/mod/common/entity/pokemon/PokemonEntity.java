// Stand-in for Cobblemon's PokemonEntity: an entity of type cobblemon:pokemon named by its species.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PokemonEntity extends Entity {
    private final Pokemon pokemon;

    public PokemonEntity(Level level, Pokemon pokemon) {
        super(EntityType.of(new ResourceLocation("cobblemon", "pokemon")), level);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() { return pokemon; }

    @Override
    public Component m_7755_() { return Component.m_237113_(pokemon.getSpecies().name()); }
}
