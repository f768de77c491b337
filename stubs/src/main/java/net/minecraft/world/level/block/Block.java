// Stand-in for Minecraft's Block: a block type, known by its registry id.
package net.minecraft.world.level.block;

public class Block {
    public static final Block AIR = new Block();
}
