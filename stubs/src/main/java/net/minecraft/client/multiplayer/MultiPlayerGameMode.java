// Stand-in for Minecraft's MultiPlayerGameMode: releasing the item in use.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    public void m_105277_(Player player) { player.releaseUsingItem(); }
}
