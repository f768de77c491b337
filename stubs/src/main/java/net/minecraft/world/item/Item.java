// Stand-in for Minecraft's Item: a plain item is not used over time and does nothing on use.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public class Item {
    public int m_8105_(ItemStack stack) { return 0; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    public InteractionResult use(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
