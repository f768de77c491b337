// Stand-in for Minecraft's KeyMapping: a key that is down or up.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    public void m_7249_(boolean down) { this.down = down; }

    public boolean isDown() { return down; }
}
