// Stand-in for Minecraft's EntityType: one per registry id.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    /** The type registered under that id, registered on first use. */
    public static EntityType<?> of(ResourceLocation id) {
        return BuiltInRegistries.f_256780_.getOrRegister(id, EntityType::new);
    }
}
