// Stand-in for Field Guide's category screen: the list of categories, or one category.
package com.evandev.fieldguide.client.gui.screens;

import com.evandev.fieldguide.api.Category;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FieldGuideCategoryScreen extends Screen {
    public FieldGuideCategoryScreen() { super(Component.m_237113_("(all categories)")); }

    public FieldGuideCategoryScreen(Category category) { super(Component.m_237113_(category.name())); }
}
