// Stand-in for Forge's RegisterGuiOverlaysEvent: a mod places its overlays in the drawing order,
// named <modid>:<id>; ordering against an unknown overlay fails.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;
    private final List<ResourceLocation> order;
    private final Map<ResourceLocation, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(String modId, List<ResourceLocation> order, Map<ResourceLocation, IGuiOverlay> overlays) {
        this.modId = modId;
        this.order = order;
        this.overlays = overlays;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        final int at = order.indexOf(other);
        if (at < 0) throw new IllegalStateException("Attempted to order against an unregistered overlay: " + other);
        // No duplicate check: a repeated id is ordered twice and replaces the overlay, where Forge
        // throws.
        final ResourceLocation key = new ResourceLocation(modId, id);
        order.add(at + 1, key);
        overlays.put(key, overlay);
    }
}
