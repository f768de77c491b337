// Stand-in for Minecraft's Registry: values by id and ids by value.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    /** The value under that id, registering a new one from the factory when there is none. */
    public T getOrRegister(ResourceLocation id, Supplier<? extends T> factory) {
        return byId.computeIfAbsent(id, key -> {
            final T value = factory.get();
            keys.put(value, key);
            return value;
        });
    }

    public ResourceLocation m_7981_(T value) { return keys.get(value); }
}
