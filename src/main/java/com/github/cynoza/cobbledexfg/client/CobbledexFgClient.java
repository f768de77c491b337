package com.github.cynoza.cobbledexfg.client;

import com.github.cynoza.cobbledexfg.CobbledexCompat;
import com.github.cynoza.cobbledexfg.CobbledexFieldGuide;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Parte cliente de la canalización del Cobbledex: aplica el zoom al FOV, oculta la
 * mano, dibuja la lente sobre la retícula y, encima, la barra de escaneo.
 */
public final class CobbledexFgClient {

    public static final ResourceLocation LENS_TEXTURE =
            new ResourceLocation(CobbledexFieldGuide.MOD_ID, "textures/misc/cobbledex_lens.png");

    // Colores RGB sin alfa; el alfa se calcula al renderizar según el progreso.
    private static final int TINT_RGB = 0x0A3E7A;
    private static final int EDGE_RGB = 0x62D8FF;

    /** Duración, en ticks, de la rampa de enfoque. */
    private static final float RAMP_TICKS = 5f;

    private CobbledexFgClient() {}

    public static void init() {
        // The overlay registration event is on the mod bus. The FOV, hand and tick listeners are
        // on the game bus.
        FMLJavaModLoadingContext.get().getModEventBus()
                .addListener(CobbledexFgClient::onRegisterOverlays);
        MinecraftForge.EVENT_BUS.addListener(CobbledexFgClient::onComputeFov);
        // HIGHEST priority cancels the hand render before other listeners draw anything for it.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST,
                CobbledexFgClient::onRenderHand);
        // Al inicio de cada frame, avisa a los compat de Punchy y Epic Fight
        // si la mano debe ocultarse.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST,
                CobbledexFgClient::onRenderTick);
    }

    private static void onRenderTick(TickEvent.RenderTickEvent event) {
        // Only the START phase is handled, so the compat flags are set once per frame, before that
        // frame renders.
        if (event.phase != TickEvent.Phase.START) return;
        boolean channeling = isChannelingCobbledex(Minecraft.m_91087_().f_91074_);
        PunchyCompat.setHandHidden(channeling);
        EpicFightCompat.setHandHidden(channeling);
    }

    /**
     * «Canalizar el Cobbledex» = el jugador está usando un ítem y ese ítem es el Cobbledex.
     */
    public static boolean isChannelingCobbledex(LocalPlayer player) {
        // A null player, or one not using any item, is never channeling.
        if (player != null && player.m_6117_()) {
            return CobbledexCompat.isCobbledex(player.m_21211_());
        }
        return false;
    }

    /**
     * Progreso del enfoque: sube de 0 a 1 en RAMP_TICKS desde que se empieza
     * a usar el ítem.
     */
    public static float focusProgress(LocalPlayer player, float partialTick) {
        int ticks = player.m_21252_(); // LivingEntity.getTicksUsingItem()
        return Mth.m_14036_((ticks + partialTick) / RAMP_TICKS, 0f, 1f);
    }

    /** Aplica el zoom de la lente al FOV según el progreso del enfoque. */
    private static void onComputeFov(ViewportEvent.ComputeFov event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (!isChannelingCobbledex(player)) return;

        float prog = focusProgress(player, (float) event.getPartialTick());
        double factor = Mth.m_14139_(prog, 1.0, CobbledexAim.zoomFactor());
        // The current FOV is multiplied rather than replaced, so other FOV changes still apply. A
        // FOV of 70 at full focus becomes about 63.6 with userZoom 1, or about 15.9 with userZoom
        // 4.
        event.setFOV(event.getFOV() * factor);
    }

    /** Oculta la mano en primera persona mientras se canaliza. */
    private static void onRenderHand(RenderHandEvent event) {
        if (isChannelingCobbledex(Minecraft.m_91087_().f_91074_)) event.setCanceled(true);
    }

    private static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // La lente va encima de la retícula y la barra de escaneo encima de la lente.
        event.registerAbove(VanillaGuiOverlay.CROSSHAIR.id(), "cobbledex_lens", LENS_OVERLAY);
        // This ID must match the lens overlay registered just above. Renaming one requires
        // renaming the other, or the scan bar loses its anchor.
        event.registerAbove(new ResourceLocation(CobbledexFieldGuide.MOD_ID, "cobbledex_lens"),
                "cobbledex_scan", SCAN_OVERLAY);
    }

    /** Barra de escaneo encima de la lente, sólo al canalizar. */
    private static final IGuiOverlay SCAN_OVERLAY = (gui, graphics, partialTick, screenWidth,
            screenHeight) -> {
        if (!isChannelingCobbledex(Minecraft.m_91087_().f_91074_)) return;
        CobbledexScanHud.render(graphics, screenWidth, screenHeight, partialTick);
    };

    private static final IGuiOverlay LENS_OVERLAY = (gui, graphics, partialTick, screenWidth,
            screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Sin canalizar no se dibuja la lente y se reinicia el zoom
        if (!isChannelingCobbledex(player)) {
            // The reset runs on every frame this overlay is drawn without channeling, so the next
            // channel starts at userZoom 1 with no pending turn.
            CobbledexAim.resetZoom();
            return;
        }
        renderLens(graphics, screenWidth, screenHeight, focusProgress(player, partialTick));
    };

    /**
     * Dibuja la lente: tinte a pantalla completa, bandas sobre los bordes y
     * esquinas del marco. prog va de 0 a 1 y escala el alfa de cada capa.
     */
    private static void renderLens(GuiGraphics graphics, int screenWidth, int screenHeight,
            float prog) {
        // Blending is needed for the translucent fills. It is turned off at the end so later
        // overlays do not inherit it.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // 1) Tinte sobre toda la pantalla
        int tintAlpha = Math.round(Mth.m_14179_(prog, 0f, 0.22f) * 255f);
        graphics.m_280046_(0, 0, screenWidth, screenHeight, -90, (tintAlpha << 24) | TINT_RGB);

        // 2) Bandas del tinte sobre cada borde, desde el borde hacia adentro;
        // al superponerse con el tinte, oscurecen el contorno de la pantalla
        int bands = 8;
        // Bands are at least 2 px wide. At a width of 1920, each band is 21 px, so 8 bands cover
        // 168 px per edge.
        int bandW = Math.max(2, screenWidth / 90);
        int bandH = Math.max(2, screenHeight / 90);
        for (int b = 0; b < bands; b++) {
            int bandAlpha = Math.round(Mth.m_14179_(prog, 0f, 0.05f) * 255f);
            // The alpha does not depend on b, so a zero alpha ends the loop on its first pass.
            if (bandAlpha <= 0) break; // bandas aún invisibles
            int color = (bandAlpha << 24) | TINT_RGB;
            int ox = b * bandW;
            int oy = b * bandH;
            // Arriba y abajo (tiras horizontales) + izquierda y derecha (verticales)
            graphics.m_280046_(0, oy, screenWidth, oy + bandH, -90, color);
            graphics.m_280046_(0, screenHeight - oy - bandH, screenWidth, screenHeight - oy, -90,
                    color);
            graphics.m_280046_(ox, 0, ox + bandW, screenHeight, -90, color);
            graphics.m_280046_(screenWidth - ox - bandW, 0, screenWidth - ox, screenHeight, -90,
                    color);
        }

        // 3) Marco en las esquinas, en alto contraste
        int frameAlpha = Math.round(Mth.m_14179_(prog, 0f, 0.55f) * 255f);
        int frame = (frameAlpha << 24) | EDGE_RGB;
        // Both values scale with the shorter side. At a height of 1080, the margin is 65 px and
        // the arm is 76 px.
        int margin = Math.round(Math.min(screenWidth, screenHeight) * 0.06f);
        int arm = Math.round(Math.min(screenWidth, screenHeight) * 0.07f);
        int thick = 2;
        // las 4 esquinas, con los brazos hacia el interior de la pantalla
        corner(graphics, margin, margin, arm, thick, frame, 1, 1);
        corner(graphics, screenWidth - margin, margin, arm, thick, frame, -1, 1);
        corner(graphics, margin, screenHeight - margin, arm, thick, frame, 1, -1);
        corner(graphics, screenWidth - margin, screenHeight - margin, arm, thick, frame, -1, -1);

        RenderSystem.disableBlend();
    }

    /** Dibuja una esquina en (x,y) con un brazo horizontal y otro vertical hacia (dirX,dirY). */
    private static void corner(GuiGraphics graphics, int x, int y, int arm, int thick, int color,
            int dirX, int dirY) {
        // The coordinates are ordered low to high for either direction, so each fill gets a
        // non-inverted rectangle.
        int hx1 = dirX > 0 ? x : x - arm, hx2 = dirX > 0 ? x + arm : x;
        int vy1 = dirY > 0 ? y : y - arm, vy2 = dirY > 0 ? y + arm : y;
        graphics.m_280046_(hx1, y, hx2, y + thick, -90, color);
        graphics.m_280046_(x, vy1, x + thick, vy2, -90, color);
    }
}
