// Stand-in for Blaze3D's VertexFormat: the quad mode is the one drawn.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
