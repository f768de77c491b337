package com.github.cynoza.cobbledexfg;

import com.github.cynoza.cobbledexfg.client.CobbledexAim;
import com.github.cynoza.cobbledexfg.client.CobbledexFgClient;
import com.github.cynoza.cobbledexfg.client.CobbledexScanHud;
import com.github.cynoza.cobbledexfg.client.CobbledexScanToggle;
import com.github.cynoza.cobbledexfg.client.GuideOpener;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Field Guide x Cobbledex — Puente de compatibilidad.
 *
 * Registra el manejador de interacción con el Cobbledex y, en el cliente,
 * inicializa la lente, el HUD de escaneo, el apertura de la guía, el zoom y el
 * interruptor de escaneo.
 */
@Mod(CobbledexFieldGuide.MOD_ID)
public final class CobbledexFieldGuide {

    public static final String MOD_ID = "cobbledexfg";
    public static final Logger LOGGER = LoggerFactory.getLogger("CobbledexFieldGuide");

    /** ID del registro del ítem Cobbledex. */
    public static final ResourceLocation COBBLEDEX_ITEM_ID =
            new ResourceLocation("cobbledex", "cobbledex_item");

    public CobbledexFieldGuide() {
        LOGGER.info("[Cobbledex x Field Guide] Inicializando puente de compatibilidad.");
        // The class itself is registered, not an instance, so only its static @SubscribeEvent
        // methods receive events.
        MinecraftForge.EVENT_BUS.register(CobbledexInteractHandler.class);
        // Las partes de cliente sólo se inicializan en el cliente físico
        if (FMLEnvironment.dist == Dist.CLIENT) {
            CobbledexFgClient.init();
            CobbledexScanHud.init();
            GuideOpener.init();
            CobbledexAim.init();
            CobbledexScanToggle.init();
        }
    }
}
