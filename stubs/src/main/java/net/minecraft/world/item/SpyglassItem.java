// Stand-in for Minecraft's SpyglassItem: used for up to 1200 ticks with the SPYGLASS animation.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public class SpyglassItem extends Item {
    @Override
    public int m_8105_(ItemStack stack) { return 1200; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPYGLASS; }

    @Override
    public InteractionResult use(Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResult.CONSUME;
    }
}
