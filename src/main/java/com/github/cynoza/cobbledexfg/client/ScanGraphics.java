package com.github.cynoza.cobbledexfg.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;

/**
 * Primitivas gráficas 2D sobre {@link GuiGraphics}, construidas como quads de posición + color en el
 * plano z=0 con un color plano por vértice. El eje Y de la GUI apunta hacia ABAJO, así que los
 * ángulos crecen en sentido horario (0º = derecha, 90º = abajo).
 *
 * Todas las primitivas no hacen nada si no hay un {@link #begin} abierto.
 */
public final class ScanGraphics {

    /**
     * A non-null builder marks an open begin; every primitive checks it and end clears it.
     */
    private static BufferBuilder builder;
    private static Matrix4f matrix;

    private ScanGraphics() {
    }

    /**
     * Abre el {@code BufferBuilder} y prepara el estado de render (blend, sin cull, shader de
     * posición + color). Se cierra con {@link #end}.
     */
    public static void begin(GuiGraphics graphics) {
        // This matrix is read once here and applied to every vertex until end.
        matrix = graphics.m_280168_().m_85850_().m_252922_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172811_);
        builder = Tesselator.m_85913_().m_85915_();
        // QUADS mode means every primitive must emit vertices in groups of four.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
    }

    /** Sube lo dibujado entre {@link #begin} y {@code end}. Idempotente. */
    public static void end() {
        if (builder == null) {
            return;
        }
        BufferUploader.m_231202_(builder.m_231175_());
        builder = null;
        matrix = null;
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Un arco de grosor {@code thickness} como tira de quads tangentes a la curva, desde
     * {@code startDegrees} recorriendo {@code sweepDegrees}. No dibuja nada si el radio es ≤ 0.5,
     * el barrido es 0 o el alpha es 0.
     */
    public static void arc(float cx, float cy, float radius, float thickness, float startDegrees, float sweepDegrees,
            int argb) {
        // The unsigned shift reads the top byte as alpha, 0..255.
        if (builder == null || radius <= 0.5f || sweepDegrees == 0f || (argb >>> 24) == 0) {
            return;
        }
        // For example, a 90° sweep gives round(15) = 15 segments of 6°, and a 20° sweep gives
        // round(3.33) = 3, raised to 6.
        final int segments = Math.max(6, Math.round(Math.abs(sweepDegrees) / 6.0f));
        // The step keeps the sign of the sweep, so negative sweeps run counterclockwise.
        final float step = sweepDegrees / segments;
        // +1.5 solapa cada segmento para que no queden huecos entre quads adyacentes.
        final float length = (float) Math.abs(2.0 * radius * Math.sin(Math.toRadians(step / 2.0))) + 1.5f;
        // Each quad sits at its segment's mid-angle, with direction (-dy, dx) tangent to the
        // circle. With r=20 and a 6° step, length is 2·20·sin 3° + 1.5 ≈ 3.59.
        for (int i = 0; i < segments; i++) {
            final double angle = Math.toRadians(startDegrees + step * (i + 0.5f));
            final double dx = Math.cos(angle);
            final double dy = Math.sin(angle);
            quad((float) (cx + dx * radius), (float) (cy + dy * radius), (float) -dy, (float) dx, length, thickness,
                    argb);
        }
    }

    /** {@code dashes} arcos de {@code dashDegrees} repartidos por el anillo, girados {@code rotationDegrees}. */
    public static void dashedRing(float cx, float cy, float radius, float thickness, int dashes, float dashDegrees,
            float rotationDegrees, int argb) {
        if (dashes <= 0) {
            return;
        }
        // For example, 8 dashes start 45° apart. A dashDegrees larger than the step makes
        // neighbouring dashes overlap.
        final float step = 360f / dashes;
        for (int i = 0; i < dashes; i++) {
            arc(cx, cy, radius, thickness, rotationDegrees + i * step, dashDegrees, argb);
        }
    }

    /** {@code count} marcas radiales (<em>ticks</em>) partiendo de {@code radius}, separadas por {@code 360/count}. */
    public static void ticks(float cx, float cy, float radius, float length, float thickness, int count,
            float rotationDegrees, int argb) {
        if (builder == null || count <= 0) {
            return;
        }
        final float step = 360f / count;
        for (int i = 0; i < count; i++) {
            final double angle = Math.toRadians(rotationDegrees + i * step);
            final double dx = Math.cos(angle);
            final double dy = Math.sin(angle);
            // The tick is centred at mid, so it spans from radius to radius+length along (dx, dy).
            final float mid = radius + length * 0.5f;
            quad((float) (cx + dx * mid), (float) (cy + dy * mid), (float) dx, (float) dy, length, thickness, argb);
        }
    }

    /** Un segmento de recta de grosor {@code thickness} entre dos puntos. */
    public static void line(float x1, float y1, float x2, float y2, float thickness, int argb) {
        if (builder == null) {
            return;
        }
        final float dx = x2 - x1;
        final float dy = y2 - y1;
        final float len = (float) Math.sqrt(dx * dx + dy * dy);
        // Points closer than 0.5 are skipped, which also avoids dividing by zero when they
        // coincide.
        if (len < 0.5f) {
            return;
        }
        quad((x1 + x2) * 0.5f, (y1 + y2) * 0.5f, dx / len, dy / len, len, thickness, argb);
    }

    /** Un disco relleno: rebanadas triangulares desde el centro. */
    public static void disc(float cx, float cy, float radius, int argb) {
        if (builder == null || radius <= 0.5f) {
            return;
        }
        // Slice count follows the radius with a floor of 10. Radius 25 gives 25 slices and radius
        // 4 gives 10.
        final int n = Math.max(10, Math.round(radius));
        final float sliceAngle = (float) (2.0 * Math.PI / n);
        for (int i = 0; i < n; i++) {
            final float a0 = sliceAngle * i;
            final float a1 = sliceAngle * (i + 1);
            //cada rebanada es un quad degenerado (dos vértices en el centro) que forma un triángulo.
            vertex(cx, cy, argb);
            vertex(cx, cy, argb);
            vertex(cx + (float) Math.cos(a1) * radius, cy + (float) Math.sin(a1) * radius, argb);
            vertex(cx + (float) Math.cos(a0) * radius, cy + (float) Math.sin(a0) * radius, argb);
        }
    }

    private static void quad(float cx, float cy, float dirX, float dirY, float length, float thickness, int argb) {
        final float hl = length * 0.5f;
        // Half-thickness never drops below 0.5, so even a zero or negative thickness draws one
        // unit wide.
        final float ht = Math.max(0.5f, thickness * 0.5f);
        // (px, py) is the direction rotated 90°, scaled to half-thickness.
        final float px = -dirY * ht;
        final float py = dirX * ht;
        final float lx = dirX * hl;
        final float ly = dirY * hl;
        // The corners go around the quad in order, so it never self-intersects.
        vertex(cx - lx - px, cy - ly - py, argb);
        vertex(cx - lx + px, cy - ly + py, argb);
        vertex(cx + lx + px, cy + ly + py, argb);
        vertex(cx + lx - px, cy + ly - py, argb);
    }

    private static void vertex(float x, float y, int argb) {
        // The colour is unpacked from ARGB and passed with alpha last.
        builder.m_252986_(matrix, x, y, 0f)
                .m_6122_((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF)
                .m_5752_();
    }

    /** Reemplaza el byte de alpha de {@code rgb} por {@code alpha} en 0..1. */
    public static int withAlpha(int rgb, float alpha) {
        // Alpha is clamped to 0..1 first. For example, 0.5 gives round(127.5) = 128, or 0x80.
        final int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (a << 24) | (rgb & 0xFFFFFF);
    }
}
