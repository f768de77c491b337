package com.github.cynoza.cobbledexfg;

import com.rafacasari.mod.cobbledex.items.CobbledexItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Detección del item Cobbledex: por instancia de {@link CobbledexItem} y, si no lo es,
 * por su ID en el registro de ítems ({@code cobbledex:cobbledex_item}).
 */
public final class CobbledexCompat {
    private CobbledexCompat() {}

    /**
     * ¿Es el Cobbledex? Comparación por instancia y, como respaldo, por ID del registro.
     */
    public static boolean isCobbledex(Item item) {
        if (item == null) return false;
        // An instance check comes first; the registry ID lookup only runs for items that are not
        // CobbledexItem subclasses but are registered under that ID.
        if (item instanceof CobbledexItem) return true;
        return CobbledexFieldGuide.COBBLEDEX_ITEM_ID
                .equals(BuiltInRegistries.f_257033_.m_7981_(item));
    }

    /** Conveniencia para un {@link ItemStack}; vacío nunca es el Cobbledex. */
    public static boolean isCobbledex(ItemStack stack) {
        // A null or empty stack returns false before its item is read.
        return stack != null && !stack.m_41619_() && isCobbledex(stack.m_41720_());
    }
}
