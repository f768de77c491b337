// Stand-in for Forge's VanillaGuiOverlay: the vanilla crosshair overlay's id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair");

    private final ResourceLocation id;

    VanillaGuiOverlay(String path) { id = new ResourceLocation("minecraft", path); }

    public ResourceLocation id() { return id; }
}
