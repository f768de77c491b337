// Stand-in for Forge's ForgeGui: the HUD handed to each overlay; the mod reads nothing of it.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
