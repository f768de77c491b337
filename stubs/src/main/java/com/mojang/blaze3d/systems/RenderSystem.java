// Stand-in for Blaze3D's RenderSystem: it only keeps the state the mod sets.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public final class RenderSystem {
    public static boolean blend;
    public static boolean cull = true;
    public static Supplier<ShaderInstance> shader;

    private RenderSystem() {}

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    /**
     * Empty here; in Minecraft it sets the usual alpha blend function.
     */
    public static void defaultBlendFunc() {}

    public static void enableCull() { cull = true; }

    public static void disableCull() { cull = false; }

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }
}
