// Stand-in for Minecraft's Screen: a screen known by its class and title.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;

    protected Screen(Component title) { this.title = title; }

    @Override
    public String toString() { return getClass().getSimpleName() + " " + title.getString(); }
}
