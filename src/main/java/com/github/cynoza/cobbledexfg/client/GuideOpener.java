/*
 * Turns a left press made while a Cobbledex is in use into opening an info screen for what the
 * player looks at. The entity ray from CobbledexScanHud is tried first. A Pokemon opens the
 * Cobbledex screen for its form; any other entity opens the Field Guide entry for its type id or,
 * without an entry, the category screen. With no entity in view, the first block on the view ray
 * opens its entry if the guide has one. The click is cancelled only when a screen opened.
 */
package com.github.cynoza.cobbledexfg.client;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.evandev.fieldguide.api.Category;
import com.evandev.fieldguide.api.GuideEntry;
import com.evandev.fieldguide.client.gui.screens.FieldGuideCategoryScreen;
import com.evandev.fieldguide.client.gui.screens.FieldGuideEntryScreen;
import com.evandev.fieldguide.client.manager.ClientCategoryManager;
import com.github.cynoza.cobbledexfg.CobbledexCompat;
import com.github.cynoza.cobbledexfg.CobbledexFieldGuide;
import com.rafacasari.mod.cobbledex.client.gui.CobbledexGUI;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

public final class GuideOpener {

    private GuideOpener() {}

    public static void init() {
        MinecraftForge.EVENT_BUS.register(GuideOpener.class);
    }

    @SubscribeEvent
    public static void onMouseButtonPre(final InputEvent.MouseButton.Pre event) {
        // only left presses count, with no screen open and a Cobbledex in use.
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT
                || event.getAction() != GLFW.GLFW_PRESS) return;

        final var mc = Minecraft.m_91087_();
        final LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91080_ != null) return;
        if (!player.m_6117_() || !CobbledexCompat.isCobbledex(player.m_21211_())) return;

        final Entity target = CobbledexScanHud.lookedAtEntity(mc);
        // when an entity is hit, blocks are not checked at all, even one in front of it.
        final boolean opened = target != null ? open(mc, target) : openLookedAtBlock(mc);
        if (opened) {
            event.setCanceled(true);
        }
    }

    /**
     * any exception is logged and returns false, so the click goes through unchanged.
     */
    private static boolean open(final Minecraft mc, final Entity target) {
        try {
            if (target instanceof PokemonEntity pokemon) {
                CobbledexGUI.Companion.openCobbledexScreen(
                        pokemon.getPokemon().getForm(), Set.of(), false);
                return true;
            }
            return openFieldGuide(mc, target);
        } catch (final Throwable t) {
            CobbledexFieldGuide.LOGGER.warn("[Cobbledex x Field Guide] No se pudo abrir la ficha", t);
            return false;
        }
    }

    /**
     * returns true for every entity, since a missing entry falls back to the category screen.
     */
    private static boolean openFieldGuide(final Minecraft mc, final Entity target) {
        final var id = BuiltInRegistries.f_256780_.m_7981_(target.m_6095_());
        return openFieldGuideForEntry(mc, id);
    }

    private static boolean openLookedAtBlock(final Minecraft mc) {
        try {
            final BlockHitResult hit = lookedAtBlock(mc);
            if (hit == null) return false;
            final BlockState state = mc.f_91073_.m_8055_(hit.m_82425_());
            // states where m_60795_ is true open nothing.
            if (state.m_60795_()) return false;
            final var id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
            final var manager = ClientCategoryManager.getInstance();
            final GuideEntry entry = manager == null ? null : manager.getGuideEntry(id);
            // unlike entities, a block without an entry opens nothing and leaves the click
            // uncancelled.
            if (entry == null) return false;
            openEntryScreen(mc, manager, entry);
            return true;
        } catch (final Throwable t) {
            CobbledexFieldGuide.LOGGER.warn(
                    "[Cobbledex x Field Guide] No se pudo abrir la ficha del bloque", t);
            return false;
        }
    }

    private static boolean openFieldGuideForEntry(final Minecraft mc,
                                                  final ResourceLocation id) {
        final var manager = ClientCategoryManager.getInstance();
        // a null manager is handled like a missing entry.
        final GuideEntry entry = manager == null ? null : manager.getGuideEntry(id);
        if (entry == null) {
            mc.m_91152_(new FieldGuideCategoryScreen());
            return true;
        }
        openEntryScreen(mc, manager, entry);
        return true;
    }

    private static void openEntryScreen(final Minecraft mc, final ClientCategoryManager manager,
                                        final GuideEntry entry) {
        // the entry screen's parent is the screen for the entry's category, or the plain category
        // screen if the manager finds none.
        final Category category = manager.getCategoryForEntry(entry);
        final FieldGuideCategoryScreen parent = category == null
                ? new FieldGuideCategoryScreen()
                : new FieldGuideCategoryScreen(category);
        mc.m_91152_(new FieldGuideEntryScreen(parent, entry));
    }

    //first block hit by the view ray within scan range, or null
    private static BlockHitResult lookedAtBlock(final Minecraft mc) {
        final Entity camera = mc.m_91288_();
        if (camera == null) return null;
        final Vec3 eye = camera.m_20299_(1f);
        final Vec3 end = eye.m_82549_(camera.m_20252_(1f).m_82490_(CobbledexScanHud.LOOK_RANGE));
        // tests outline shapes and ignores fluids, over the same LOOK_RANGE as the entity ray; a
        // result of any type other than BLOCK yields null.
        final BlockHitResult hit = camera.m_9236_().m_45547_(new ClipContext(
                eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, camera));
        return hit.m_6662_() == HitResult.Type.BLOCK ? hit : null;
    }
}
