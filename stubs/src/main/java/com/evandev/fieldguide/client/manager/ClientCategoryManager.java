// Stand-in for Field Guide's ClientCategoryManager: the entries the client knows and their categories.
package com.evandev.fieldguide.client.manager;

import com.evandev.fieldguide.api.Category;
import com.evandev.fieldguide.api.GuideEntry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class ClientCategoryManager {
    private static final ClientCategoryManager INSTANCE = new ClientCategoryManager();

    private final Map<ResourceLocation, GuideEntry> entries = new HashMap<>();
    private final Map<GuideEntry, Category> categories = new HashMap<>();

    public static ClientCategoryManager getInstance() { return INSTANCE; }

    public void add(GuideEntry entry, Category category) {
        entries.put(entry.id(), entry);
        categories.put(entry, category);
    }

    public void clear() {
        entries.clear();
        categories.clear();
    }

    public GuideEntry getGuideEntry(ResourceLocation id) { return entries.get(id); }

    public Category getCategoryForEntry(GuideEntry entry) { return categories.get(entry); }
}
