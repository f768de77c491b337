// Stand-in for Minecraft's GuiGraphics: fills and strings into a BufferedImage, counting draws and
// keeping the strings drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Draws into a BufferedImage with AWT, counting each fill, string and polygon and keeping each
 * shown string. Each new instance becomes current. Unlike Minecraft, z and the shadow flag are
 * ignored.
 */
public class GuiGraphics {
    /** The graphics being drawn into, where BufferUploader draws its quads. */
    public static GuiGraphics current;

    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    private final List<String> texts = new ArrayList<>();
    private int draws;

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics();
        g.setFont(Font.AWT);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        current = this;
    }

    public int draws() { return draws; }

    public List<String> texts() { return texts; }

    public PoseStack m_280168_() { return pose; }

    public void m_280046_(int x1, int y1, int x2, int y2, int z, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        draws++;
    }

    public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        g.setColor(new Color(argb, true));
        final String shown = font.shown(text);
        g.drawString(shown, x, y + 8);
        texts.add(shown);
        draws++;
        return x + font.m_92852_(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int argb) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, argb, true);
    }

    /** A filled polygon, for the vertex buffers. */
    public void polygon(Path2D shape, int argb) {
        g.setColor(new Color(argb, true));
        g.fill(shape);
        draws++;
    }
}
