// Stand-in for Cobbledex's item: its own use opens the Cobbledex screen and starts no use.
package com.rafacasari.mod.cobbledex.items;

import com.rafacasari.mod.cobbledex.client.gui.CobbledexGUI;

import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class CobbledexItem extends Item {
    @Override
    public InteractionResult use(Player player, InteractionHand hand) {
        CobbledexGUI.Companion.openCobbledexScreen(null, Set.of(), false);
        return InteractionResult.SUCCESS;
    }
}
