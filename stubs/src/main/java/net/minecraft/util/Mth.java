// Stand-in for Minecraft's Mth: the clamp, lerp and trigonometry helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static double m_14008_(double value, double min, double max) { return Math.max(min, Math.min(max, value)); }

    public static float m_14036_(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }

    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    /**
     * Exact Math.sin, unlike Minecraft's table lookup, so results may differ slightly.
     */
    public static float m_14031_(float radians) { return (float) Math.sin(radians); }

    public static float m_14089_(float radians) { return (float) Math.cos(radians); }
}
