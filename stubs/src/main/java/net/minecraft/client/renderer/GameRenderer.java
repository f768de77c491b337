// Stand-in for Minecraft's GameRenderer: the position + colour shader.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");

    public static ShaderInstance m_172811_() { return POSITION_COLOR; }
}
