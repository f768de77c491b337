/*
 * Draws a scanning reticle at the screen centre while a Field Guide scan runs. Afterwards it shows
 * a readout for entities whose scan it has already seen finish. onClientTick counts ticks, plays a
 * sound at each tenth of scan progress, and records an entity as identified on the tick it first
 * becomes the fading entity. render reads the same FieldGuideScanState to pick a target and draws
 * shapes through ScanGraphics between begin and end, then text. Readout entries come from collect
 * and fill the four ANGLES slots, and the line and text methods compute the same slot geometry.
 */
package com.github.cynoza.cobbledexfg.client;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.evandev.fieldguide.client.scan.manager.FieldGuideScanManager;
import com.evandev.fieldguide.client.scan.manager.FieldGuideScanState;
import com.github.cynoza.cobbledexfg.CobbledexCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@SuppressWarnings("removal")
public final class CobbledexScanHud {

    private static final int CYAN = 0x62D8FF;

    private static final int WHITE = 0xFFFFFF;

    /**
     * AMBER colours the progress arc whenever no scan is active, that is for a fading target or
     * one that was already identified.
     */
    private static final int AMBER = 0xFFC44D;

    /**
     * reticle radius as a share of screen height, floored at 48 px in render.
     */
    private static final float RING_FRACTION = 0.16f;
    /**
     * three expanding pulse rings share one 22-tick cycle, each offset by a third of it.
     */
    private static final int PULSES = 3;
    private static final float PULSE_PERIOD = 22f;

    /**
     * reach of the view ray in blocks, also used by GuideOpener; the entity search compares
     * distances against its square, 784.
     */
    static final double LOOK_RANGE = 28.0;

    /**
     * UUIDs of entities whose scan reached the fading stage; it only grows while a player exists
     * and is emptied when none does; isIdentified reads it to allow readouts outside a scan.
     */
    private static final Set<UUID> IDENTIFIED = new HashSet<>();

    /**
     * compared by reference each tick, so a fading entity counts as newly identified only on the
     * tick it first appears.
     */
    private static Entity lastFadingEntity;

    /**
     * last tenth of scan progress that played the sound; -1 means none, so step 0 of a new scan
     * sounds at once.
     */
    private static int lastScanTickSoundStep = -1;

    /**
     * animation clock advanced once per client tick end; render adds partialTick to it for smooth
     * motion.
     */
    private static int clientTicks;

    private CobbledexScanHud() {}

    public static void init() {
        MinecraftForge.EVENT_BUS.register(CobbledexScanHud.class);
    }

    /**
     * null-tolerant; true only after onClientTick has stored the entity's UUID.
     */
    public static boolean isIdentified(final Entity entity) {
        return entity != null && IDENTIFIED.contains(entity.m_20148_());
    }

    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event) {
        // only the END phase counts, so clientTicks moves by exactly one per tick.
        if (event.phase != TickEvent.Phase.END) return;
        clientTicks++;
        final var mc = Minecraft.m_91087_();
        final LocalPlayer player = mc.f_91074_;
        // without a player, everything is reset so a later session starts with no stale sound
        // step, fading reference or identified UUIDs.
        if (player == null) {
            lastFadingEntity = null;
            lastScanTickSoundStep = -1;
            IDENTIFIED.clear();
            return;
        }

        final var state = FieldGuideScanState.getInstance();
        final var scanning = state.getScanningEntity();
        final var fading = state.getFadingEntity();

        // the progress sound needs both a scan target and m_6117_ with a Cobbledex from m_21211_.
        final boolean usingCobbledex = player.m_6117_()
                && CobbledexCompat.isCobbledex(player.m_21211_());
        if (scanning != null && usingCobbledex) {
            final float progress = Mth.m_14036_(
                    FieldGuideScanManager.getInstance().getScanProgress(1f), 0f, 1f);
            // progress in 0..1 maps to steps 0..10; at 0.37 the step is 3 and the sound plays once
            // with last argument 1 + 0.37·0.8 = 1.296, then again when progress reaches 0.4.
            final int step = (int) (progress * 10f);
            if (step != lastScanTickSoundStep) {
                lastScanTickSoundStep = step;
                player.m_5496_(SoundEvents.f_12215_.m_203334_(), 0.25f, 1f + progress * 0.8f);
            }
        } else if (scanning == null) {
            lastScanTickSoundStep = -1;
        }

        // a new non-null fading entity plays the completion sound and its UUID is remembered once.
        if (fading != null && fading != lastFadingEntity) {
            player.m_5496_(SoundEvents.f_11871_, 0.5f, 1.6f);
            IDENTIFIED.add(fading.m_20148_());
        }
        lastFadingEntity = fading;
    }

    public static void render(final GuiGraphics graphics,
                              final int screenWidth, final int screenHeight,
                              final float partialTick) {
        final var mc = Minecraft.m_91087_();
        final LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        final var state = FieldGuideScanState.getInstance();
        final var scanning = state.getScanningEntity();
        final var fading = state.getFadingEntity();
        // the scan target wins over the fading one.
        final var shown = scanning != null ? scanning : fading;

        final boolean scanActive = scanning != null;
        final Entity target;
        if (shown != null) {
            target = shown;
        } else {
            //outside a scan only entities already identified get a readout
            final Entity looked = lookedAtEntity(mc);
            target = isIdentified(looked) ? looked : null;
        }

        // outside a scan, progress is 1, so the arc is drawn full.
        final float progress = scanActive
                ? Mth.m_14036_(FieldGuideScanManager.getInstance().getScanProgress(partialTick), 0f, 1f)
                : 1f;

        float alpha = 1f;
        if (fading != null && scanning == null) {
            final float fade = Mth.m_14036_(FieldGuideScanManager.getInstance().getFadeProgress(partialTick), 0f, 1f);
            // fade = 0.5 gives 0.75; from fade ≈ 0.81 on the 0.35 floor holds
            alpha = Math.max(0.35f, 1f - fade * fade);
        }

        final float time = clientTicks + partialTick;
        final float cx = screenWidth * 0.5f;
        final float cy = screenHeight * 0.5f;
        // height 480 gives 76.8; height 240 gives 38.4, so the 48 floor applies.
        final float ring = Math.max(48f, screenHeight * RING_FRACTION);

        // shapes are drawn between begin and end; text is drawn only after end.
        ScanGraphics.begin(graphics);
        renderCore(cx, cy, ring, time, progress, alpha);
        renderPulses(cx, cy, ring, time, alpha);
        renderRotatingRings(cx, cy, ring, time, progress, alpha);
        if (target != null) {
            renderProgressArc(cx, cy, ring, progress, alpha, !scanActive);
            // collect runs again in renderReadoutText; its size here only sets how many leader
            // lines match the text slots.
            renderReadoutLines(cx, cy, ring, alpha, collect(target).size());
        }
        ScanGraphics.end();

        if (target != null) {
            renderReadoutText(graphics, mc.f_91062_, target, cx, cy, ring, alpha, scanActive);
        }
        if (scanActive) {
            renderScanningLabel(graphics, mc.f_91062_, cx, cy, ring, progress, alpha);
        }
    }

    /**
     * the core disc swells and shrinks by up to 12% while scanning; the factor (1 - progress)
     * stills it at full progress.
     */
    private static void renderCore(final float cx, final float cy, final float ring,
                                   final float time, final float progress, final float alpha) {
        final float pulse = 1f + 0.12f * Mth.m_14031_(time * 0.25f) * (1f - progress);
        final float coreRadius = ring * 0.09f * pulse;
        ScanGraphics.disc(cx, cy, coreRadius, ScanGraphics.withAlpha(CYAN, 0.55f * alpha));
        ScanGraphics.arc(cx, cy, coreRadius + 3f, 1.5f, 0f, 360f,
                ScanGraphics.withAlpha(WHITE, 0.85f * alpha));
    }

    private static void renderPulses(final float cx, final float cy, final float ring,
                                     final float time, final float alpha) {
        for (int i = 0; i < PULSES; i++) {
            // phase in 0..1: at time 11, pulse 0 sits at 0.5 and pulse 1 at (11 + 7.33) % 22 / 22
            // ≈ 0.83. wave = (1 - phase)² fades each ring as it grows, giving 0.25 and about 0.03
            // here.
            final float phase = ((time + i * (PULSE_PERIOD / PULSES)) % PULSE_PERIOD) / PULSE_PERIOD;
            final float radius = Mth.m_14179_(phase, ring * 0.1f, ring * 0.95f);
            final float wave = (1f - phase) * (1f - phase);
            ScanGraphics.arc(cx, cy, radius, 1.5f, 0f, 360f,
                    ScanGraphics.withAlpha(CYAN, 0.4f * wave * alpha));
        }
    }

    /**
     * the outer and inner dashed rings turn in opposite directions; the tick ring's speed factor
     * grows from 0.6 to 2.2 with progress.
     */
    private static void renderRotatingRings(final float cx, final float cy, final float ring,
                                            final float time, final float progress, final float alpha) {
        ScanGraphics.dashedRing(cx, cy, ring, 2f, 6, 34f,
                time * 1.1f, ScanGraphics.withAlpha(CYAN, 0.75f * alpha));
        ScanGraphics.dashedRing(cx, cy, ring * 0.72f, 1.5f, 10, 14f,
                -time * 1.9f, ScanGraphics.withAlpha(CYAN, 0.55f * alpha));
        ScanGraphics.ticks(cx, cy, ring * 1.1f, 5f, 1.5f, 24, time * (0.6f + progress * 1.6f),
                ScanGraphics.withAlpha(WHITE, 0.3f * alpha));
    }

    private static void renderProgressArc(final float cx, final float cy, final float ring,
                                          final float progress, final float alpha,
                                          final boolean analysed) {
        final float radius = ring * 0.88f;
        ScanGraphics.arc(cx, cy, radius, 1f, 0f, 360f, ScanGraphics.withAlpha(WHITE, 0.15f * alpha));
        // zero progress leaves only the faint full track.
        if (progress <= 0f) return;
        // the arc starts at -90° and sweeps 360·progress degrees, amber when analysed and cyan
        // while scanning.
        ScanGraphics.arc(cx, cy, radius, 3f, -90f, 360f * progress,
                ScanGraphics.withAlpha(analysed ? AMBER : CYAN, 0.95f * alpha));
    }

    private static void renderScanningLabel(final GuiGraphics graphics, final Font font,
                                            final float cx, final float cy, final float ring,
                                            final float progress, final float alpha) {
        graphics.m_280653_(font,
                Component.m_237115_("gui.cobbledexfg.identifying"),
                Math.round(cx), Math.round(cy + ring * 1.3f),
                ScanGraphics.withAlpha(WHITE, alpha));
        graphics.m_280653_(font,
                Component.m_237113_(Math.round(progress * 100f) + "%"),
                Math.round(cx), Math.round(cy + ring * 1.3f + 11f),
                ScanGraphics.withAlpha(CYAN, alpha));
    }

    //readout slot angles in degrees; slots with |angle| > 90 sit on the left
    private static final float[] ANGLES = {-145f, -35f, 145f, 35f};

    /**
     * horizontal length of a leader line; its vertical offset is 0.35 of this.
     */
    private static float runLength(final float ring) {
        return ring * 0.45f;
    }

    /**
     * each leader starts on the ring at its slot angle. It runs sideways by run and 0.35·run
     * further from the horizontal centre line, then ends in a flat 26 px tail. With ring 76.8, run
     * is 34.56 and the rise about 12.1.
     */
    private static void renderReadoutLines(final float cx, final float cy, final float ring,
                                           final float alpha, final int count) {
        final float run = runLength(ring);
        final float tail = 26f;
        final int color = ScanGraphics.withAlpha(CYAN, 0.85f * alpha);
        for (int i = 0; i < count && i < ANGLES.length; i++) {
            final float rad = (float) Math.toRadians(ANGLES[i]);
            final boolean left = Math.abs(ANGLES[i]) > 90f;
            final float sx = cx + Mth.m_14089_(rad) * ring;
            final float sy = cy + Mth.m_14031_(rad) * ring;
            final float ex = sx + (left ? -run : run);
            final float ey = sy + (Mth.m_14031_(rad) < 0f ? -run * 0.35f : run * 0.35f);
            final float tx = ex + (left ? -tail : tail);
            ScanGraphics.line(sx, sy, ex, ey, 1.5f, color);
            ScanGraphics.line(ex, ey, tx, ey, 1.5f, color);
            ScanGraphics.disc(sx, sy, 2f, ScanGraphics.withAlpha(WHITE, alpha));
        }
    }

    /**
     * recomputes the leader geometry of renderReadoutLines so text meets the tail end; changing
     * run, tail or the 0.35 factor in only one of the two methods misaligns them.
     */
    private static void renderReadoutText(final GuiGraphics graphics, final Font font,
                                          final Entity target,
                                          final float cx, final float cy, final float ring,
                                          final float alpha, final boolean analysing) {
        final List<Readout> entries = collect(target);
        final float run = runLength(ring);
        final float tail = 26f;
        final int labelColor = ScanGraphics.withAlpha(CYAN, 0.75f * alpha);
        final int valueColor = ScanGraphics.withAlpha(WHITE, alpha);
        for (int i = 0; i < entries.size() && i < ANGLES.length; i++) {
            final var entry = entries.get(i);
            final float rad = (float) Math.toRadians(ANGLES[i]);
            final boolean left = Math.abs(ANGLES[i]) > 90f;
            // same end height as ey in renderReadoutLines, folded into one expression.
            final float ey = cy + Mth.m_14031_(rad) * ring + (Mth.m_14031_(rad) < 0f ? -run * 0.35f : run * 0.35f);
            final float sx = cx + Mth.m_14089_(rad) * ring;
            final float tx = sx + (left ? -(run + tail) : run + tail);
            final Component value = analysing ? scrambled(entry.value()) : entry.value();
            // the label sits 10 px above the tail line and the value 2 px below it.
            final int labelY = Math.round(ey) - 10;
            final int valueY = Math.round(ey) + 2;
            // left slots are right-aligned 3 px before the tail end; right slots start 3 px past
            // it.
            if (left) {
                drawRight(graphics, font, entry.label(), Math.round(tx), labelY, labelColor);
                drawRight(graphics, font, value, Math.round(tx), valueY, valueColor);
            } else {
                graphics.m_280614_(font, entry.label(), Math.round(tx) + 3, labelY, labelColor, false);
                graphics.m_280614_(font, value, Math.round(tx) + 3, valueY, valueColor, false);
            }
        }
    }

    /**
     * keeps the value's text but renders it in the ChatFormatting style that shows shifting random
     * glyphs, so values stay unreadable until the scan ends.
     */
    private static MutableComponent scrambled(final Component value) {
        return Component.m_237113_(value.getString()).m_130940_(ChatFormatting.OBFUSCATED);
    }

    private static void drawRight(final GuiGraphics graphics, final Font font,
                                  final Component text, final int x, final int y, final int color) {
        // shifts the text left by its m_92852_ width plus a 3 px gap, so it ends 3 px before x.
        graphics.m_280614_(font, text, x - 3 - font.m_92852_(text), y, color, false);
    }

    /**
     * entries fill slots in order: the name comes first, then type and level for Pokemon, then the
     * biome. A Pokemon gets the name upper left, type upper right, level lower left and biome
     * lower right; any other entity gets the biome upper right.
     */
    private static List<Readout> collect(final Entity target) {
        final List<Readout> entries = new ArrayList<>(ANGLES.length);
        entries.add(new Readout(Component.m_237115_("gui.cobbledexfg.field.name"),
                target.m_7755_().m_6881_()));

        if (target instanceof PokemonEntity pokemonEntity) {
            try {
                final Pokemon pokemon = pokemonEntity.getPokemon();
                // two types read as "primary / secondary"; a single type uses the primary's
                // display name alone.
                final Component type = pokemon.getSpecies().getSecondaryType() == null
                        ? pokemon.getSpecies().getPrimaryType().getDisplayName()
                        : pokemon.getSpecies().getPrimaryType().getDisplayName().m_6881_()
                                .m_130946_(" / ")
                                .m_7220_(pokemon.getSpecies().getSecondaryType().getDisplayName());
                entries.add(new Readout(Component.m_237115_("gui.cobbledexfg.field.type"), type));
                // if getting the level throws, the type entry already added stays in the list.
                entries.add(new Readout(Component.m_237115_("gui.cobbledexfg.field.level"),
                        Component.m_237113_(String.valueOf(pokemon.getLevel()))));
            } catch (Throwable ignored) {
                //type and level are optional, the name entry stays
            }
        }

        final Component biome = biomeName(target);
        if (biome != null) {
            entries.add(new Readout(Component.m_237115_("gui.cobbledexfg.field.biome"), biome));
        }
        return entries;
    }

    /**
     * returns null when the biome holder has no key or anything throws, and collect then omits the
     * biome slot.
     */
    private static Component biomeName(final Entity target) {
        try {
            final Level level = target.m_9236_();
            final ResourceKey<Biome> key = level.m_204166_(target.m_20183_()).m_203543_().orElse(null);
            if (key == null) return null;
            final ResourceLocation id = key.m_135782_();
            // translation key built as biome.<namespace>.<path> from the key's id.
            return Component.m_237115_("biome." + id.m_135827_() + "." + id.m_135815_());
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * public so GuideOpener resolves the same target; the camera entity is excluded, candidates
     * must pass m_6087_, and the search limit is LOOK_RANGE squared.
     */
    public static Entity lookedAtEntity(final Minecraft mc) {
        final Entity camera = mc.m_91288_();
        if (camera == null) return null;
        final Vec3 eye = camera.m_20299_(1f);
        final Vec3 look = camera.m_20252_(1f).m_82490_(LOOK_RANGE);
        final AABB box = camera.m_20191_().m_82369_(look).m_82400_(1.0);
        final EntityHitResult hit = ProjectileUtil.m_37287_(
                camera, eye, eye.m_82549_(look), box,
                e -> e != camera && e.m_6087_(), LOOK_RANGE * LOOK_RANGE);
        return hit == null ? null : hit.m_82443_();
    }

    /**
     * label and value shown together in one readout slot.
     */
    private record Readout(Component label, Component value) {
    }
}
