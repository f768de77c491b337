// Stand-in for Field Guide's GuideEntry: the entry of an entity type or block, by its id.
package com.evandev.fieldguide.api;

import net.minecraft.resources.ResourceLocation;

public record GuideEntry(ResourceLocation id) {
}
