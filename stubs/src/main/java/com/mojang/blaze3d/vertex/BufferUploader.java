// Stand-in for Blaze3D's BufferUploader: draws each quad of a buffer into GuiGraphics.current.
package com.mojang.blaze3d.vertex;

import java.awt.geom.Path2D;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public class BufferUploader {
    /**
     * Ignores the shader and fills each quad in its first vertex's colour only.
     */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        final List<BufferBuilder.Vertex> v = buffer.vertices();
        for (int i = 0; i + 3 < v.size(); i += 4) {
            final Path2D.Float quad = new Path2D.Float();
            quad.moveTo(v.get(i).x(), v.get(i).y());
            for (int k = 1; k < 4; k++) quad.lineTo(v.get(i + k).x(), v.get(i + k).y());
            quad.closePath();
            GuiGraphics.current.polygon(quad, v.get(i).argb());
        }
    }
}
