// Stand-in for Minecraft's ItemStack: one item; its use duration and animation ask the item.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public boolean m_41619_() { return item == null; }

    public Item m_41720_() { return item; }

    public int getUseDuration() { return item.m_8105_(this); }

    public UseAnim getUseAnimation() { return item.m_6164_(this); }

    @Override
    public String toString() { return m_41619_() ? "empty" : String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)); }
}
