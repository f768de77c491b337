// Stand-in for Cobbledex's screen: opened on a form, or on none.
package com.rafacasari.mod.cobbledex.client.gui;

import com.cobblemon.mod.common.pokemon.FormData;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CobbledexGUI extends Screen {
    public static final Companion Companion = new Companion();

    private CobbledexGUI(FormData form) { super(Component.m_237113_(form == null ? "(no form)" : form.toString())); }

    public static final class Companion {
        public void openCobbledexScreen(FormData form, Set<String> aspects, boolean fromEvolutionMenu) {
            Minecraft.m_91087_().m_91152_(new CobbledexGUI(form));
        }
    }
}
