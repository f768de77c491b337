/*
 * Covers the edges the jobs depend on: items and sneak states that keep their own use, each branch
 * of the guide opener, a HUD and scan for a non-Pokémon, the ways a latched channel ends, the Epic
 * Fight switch and the zoom's bounds. Tests calling more continue the world the line before left,
 * so their call order matters.
 */
package com.github.cynoza.cobbledexfg;

import static com.github.cynoza.cobbledexfg.Play.CHANNEL;
import static com.github.cynoza.cobbledexfg.Play.count;
import static com.github.cynoza.cobbledexfg.Play.frames;
import static com.github.cynoza.cobbledexfg.Play.more;
import static com.github.cynoza.cobbledexfg.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.cynoza.cobbledexfg.client.CobbledexScanToggle;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

import yesman.epicfight.config.ClientConfig;

/** The rules, branches and error paths the jobs rest on. */
class RulesTest {

    @Test
    void anotherItemOrNoSneakKeepsTheItemsOwnUse() throws Exception {
        final String out = play("hold minecraft:stick\nsneak on\nmouse right press\nmouse right release\n"
                + "hold minecraft:spyglass\nsneak off\nmouse right press\nmouse right release\ntick\n"
                + "hold cobbledex:cobbledex_item\nmouse right press");
        // The stick's sneaking press goes to the item's own use, which passes.
        assertTrue(out.contains("right click: PASS"), out);
        assertTrue(out.contains("use started: minecraft:spyglass, 1200 ticks, SPYGLASS"), out);
        // Only the spyglass starts a use.
        assertEquals(1, count(out, "use started"), out);
        // Sneak is still off at the Cobbledex press, so its stub use opens the screen with no
        // form.
        assertTrue(out.contains("screen opened: CobbledexGUI (no form)"), out);
    }

    @Test
    void theGuideOpenerOpensTheEntryTheCategoryListOrLetsTheClickThrough() throws Exception {
        assertTrue(play("guide minecraft:zombie monsters\nmob minecraft:zombie 5\n" + CHANNEL + "mouse left press")
                .contains("screen opened: FieldGuideEntryScreen minecraft:zombie, back to FieldGuideCategoryScreen monsters"));
        // newWorld clears the guide entries, so the cow has none and the category list opens.
        assertTrue(play("mob minecraft:cow 5\n" + CHANNEL + "mouse left press")
                .contains("screen opened: FieldGuideCategoryScreen (all categories)"));
        assertTrue(play("guide minecraft:stone rocks\nblock minecraft:stone 4\n" + CHANNEL + "mouse left press")
                .contains("screen opened: FieldGuideEntryScreen minecraft:stone, back to FieldGuideCategoryScreen rocks"));
        // a block without an entry, and no channeling, let the click through
        final String out = play("block minecraft:dirt 4\n" + CHANNEL + "mouse left press\nmouse right press\ntick\n"
                + "mob minecraft:cow 5\nmouse left press");
        // One attack at the dirt while channeling, one at the cow after the right press ended the
        // channel.
        assertEquals(2, count(out, "attack"), out);
        assertFalse(out.contains("screen opened"), out);
    }

    @Test
    void theScanHudShowsNoReadoutsForAnEntityNotIdentified() throws Exception {
        final String out = play("mob minecraft:zombie 5\n" + CHANNEL + "frame");
        // Nothing is identified yet, so no readout text is drawn.
        assertTrue(frames(out)[0].endsWith("text []"), out);
    }

    @Test
    void aNonPokemonScanRecordsNothingInCobbledex() throws Exception {
        // 41 ticks pass the unlock at tick 40; only Pokémon reach the Cobbledex register.
        final String out = play("mob minecraft:zombie 5\n" + CHANNEL + "tick 41");
        assertTrue(out.contains("field guide: Player unlocked minecraft:zombie"), out);
        assertFalse(out.contains("cobbledex: Player"), out);
    }

    @Test
    void theToggleEndsOnAScreenAnItemChangeOrForceClose() throws Exception {
        // A screen opened by the left click ends the use by the next tick.
        assertTrue(play("pokemon pikachu electric 12 false 6\n" + CHANNEL + "mouse left press\ntick\nstate")
                .contains("using empty"));
        // once the item changed, the next press is the Cobbledex's own use again
        final String changed = play(CHANNEL + "hold minecraft:stick\ntick 2\nhold cobbledex:cobbledex_item\n"
                + "sneak off\nmouse right press");
        // After the item change, with sneak off, the press is the Cobbledex's own screen again.
        assertTrue(changed.contains("use ended") && changed.contains("screen opened: CobbledexGUI (no form)"), changed);
        play(CHANNEL + "tick");
        // more keeps the world, so the channel from the line above is still on.
        CobbledexScanToggle.forceClose();
        assertTrue(more("tick\nstate").contains("using empty"));
    }

    @Test
    void theEpicFightSwitchGoesBackToItsPreviousValue() throws Exception {
        play("");
        ClientConfig.enableAnimatedFirstPersonModel = false;
        more(CHANNEL + "tick");
        // switched back on while hidden, it is turned off again
        ClientConfig.enableAnimatedFirstPersonModel = true;
        more("tick");
        assertFalse(ClientConfig.enableAnimatedFirstPersonModel);
        more("mouse right press\ntick");
        // Ending the channel restores false, the value from before it, not the true set while
        // hidden.
        assertFalse(ClientConfig.enableAnimatedFirstPersonModel);
        // The flag is static and outlives this test, so it is put back for later tests.
        ClientConfig.enableAnimatedFirstPersonModel = true;
    }

    @Test
    void theZoomStaysWithinOneToFourResetsAndLeavesOtherEntitiesTurning() throws Exception {
        final String out = play(CHANNEL + "tick 5\nscroll 100\nframe\nscroll -100\nframe\nscroll 4\nframe\n"
                + "mouse right press\ntick\n" + CHANNEL + "tick 5\nframe");
        final String[] frames = frames(out);
        // 15.91 = 63.64 / 4 and 31.82 = 63.64 / 2: scroll 100 and -100 stop at factors 4 and 1,
        // scroll 4 from there gives 2, and a new channel starts at 1.
        assertTrue(frames[0].startsWith("frame: fov 15.91"), out);
        assertTrue(frames[1].startsWith("frame: fov 63.64"), out);
        assertTrue(frames[2].startsWith("frame: fov 31.82"), out);
        assertTrue(frames[3].startsWith("frame: fov 63.64"), out);
        // The player is still channeling, yet another entity turns by a whole 10 * 0.15 = 1.5.
        final Entity other = new Entity(EntityType.of(new ResourceLocation("minecraft", "cow")), Minecraft.m_91087_().f_91073_);
        other.m_19884_(10, 0);
        assertEquals(1.5f, other.getYRot());
    }
}
