// Stand-in for Field Guide's entry screen: one entry, going back to its parent screen.
package com.evandev.fieldguide.client.gui.screens;

import com.evandev.fieldguide.api.GuideEntry;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FieldGuideEntryScreen extends Screen {
    public FieldGuideEntryScreen(FieldGuideCategoryScreen parent, GuideEntry entry) {
        super(Component.m_237113_(entry.id() + ", back to " + parent));
    }
}
