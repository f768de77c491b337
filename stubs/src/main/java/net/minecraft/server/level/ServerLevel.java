// Stand-in for Minecraft's ServerLevel: the single-player server's view of the same world.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(Level same) { super(same); }
}
