// Stand-in for Minecraft's LivingEntity: using an item, tick by tick.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand useHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    /**
     * Always empty in this stub; Minecraft returns the item held in that hand.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }

    public void m_6672_(InteractionHand hand) {
        final ItemStack stack = getItemInHand(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useHand = hand;
        useItemRemaining = stack.getUseDuration();
        System.out.println("use started: " + stack + ", " + useItemRemaining + " ticks, " + stack.getUseAnimation());
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    public ItemStack m_21211_() { return useItem; }

    public int m_21252_() { return m_6117_() ? useItem.getUseDuration() - useItemRemaining : 0; }

    public int getUseItemRemainingTicks() { return useItemRemaining; }

    /** One tick of use: a changed held item stops it, and it ends when no ticks remain. */
    public void tickUsingItem() {
        // Reaching zero ticks releases here, where Minecraft completes the use instead.
        if (m_6117_() && (getItemInHand(useHand) != useItem || --useItemRemaining <= 0)) releaseUsingItem();
    }

    public void releaseUsingItem() {
        if (!m_6117_()) return;
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
        System.out.println("use ended");
    }
}
