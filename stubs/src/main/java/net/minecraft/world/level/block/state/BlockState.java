// Stand-in for Minecraft's BlockState: the block placed at a position.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    public static final BlockState AIR = new BlockState(Block.AIR);

    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public boolean m_60795_() { return block == Block.AIR; }

    public Block m_60734_() { return block; }
}
