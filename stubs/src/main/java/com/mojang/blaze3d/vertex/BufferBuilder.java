// Stand-in for Blaze3D's BufferBuilder: collects coloured vertices, moved through the pose matrix.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private final List<Vertex> vertices = new ArrayList<>();
    private final Vector3f position = new Vector3f();
    private int argb;

    /**
     * Mode and format are ignored and only the list is cleared; Minecraft's builder also throws
     * when begun twice.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices.clear(); }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        matrix.transformPosition(x, y, z, position);
        return this;
    }

    public BufferBuilder m_6122_(int r, int g, int b, int a) {
        argb = a << 24 | r << 16 | g << 8 | b;
        return this;
    }

    public void m_5752_() { vertices.add(new Vertex(position.x, position.y, argb)); }

    public RenderedBuffer m_231175_() { return new RenderedBuffer(List.copyOf(vertices)); }

    public record Vertex(float x, float y, int argb) {}

    public record RenderedBuffer(List<Vertex> vertices) {}
}
