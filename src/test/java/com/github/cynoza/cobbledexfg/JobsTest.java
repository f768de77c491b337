/*
 * Each test runs a script of host actions, most opening with CHANNEL, in a fresh world through
 * Play.play and asserts on the lines the host printed. The host itself is kept across tests, so
 * only what newWorld resets starts clean. Ticks draw frames without printing them, so
 * frames(out)[i] is the i-th explicit frame action.
 */
package com.github.cynoza.cobbledexfg;

import static com.github.cynoza.cobbledexfg.Play.CHANNEL;
import static com.github.cynoza.cobbledexfg.Play.count;
import static com.github.cynoza.cobbledexfg.Play.frames;
import static com.github.cynoza.cobbledexfg.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** One test a job (JOBS.md), played through the host with the mod loaded and its mixins applied. */
class JobsTest {

    @Test
    void loadPlacesTheLensAndScanOverlaysAboveTheCrosshair() throws Exception {
        // The list also fixes the order: lens, then scan, after the crosshair.
        final String out = play(CHANNEL + "tick 5\nframe");
        assertTrue(out.contains("overlays drawn [minecraft:crosshair, cobbledexfg:cobbledex_lens, cobbledexfg:cobbledex_scan]"), out);
    }

    @Test
    void sneakRightClickWithTheCobbledexChannelsInsteadOfOpeningIt() throws Exception {
        // Without sneak the press would open the Cobbledex screen; here it is consumed and starts
        // a use.
        final String out = play(CHANNEL + "state");
        assertTrue(out.contains("right click: CONSUME"), out);
        assertTrue(out.contains("using cobbledex:cobbledex_item"), out);
        assertFalse(out.contains("screen opened"), out);
    }

    @Test
    void theCobbledexIsUsedLikeASpyglassSoFieldGuideScansWithIt() throws Exception {
        // 40 ticks match the scan manager's 40-tick scan, so the unlock lands on the last one.
        final String out = play("pokemon pikachu electric 12 false 6\n" + CHANNEL + "tick 40");
        assertTrue(out.contains("use started: cobbledex:cobbledex_item, 1200 ticks, SPYGLASS"), out);
        assertTrue(out.contains("field guide: Player unlocked cobblemon:pokemon"), out);
    }

    @Test
    void theLensZoomsAndHidesEveryHandWhileChanneling() throws Exception {
        // 63.64 is 70 / 1.1; the right press ends the latched channel, so the third frame is back
        // at 70.
        final String out = play(CHANNEL + "tick 2\nframe\ntick 3\nframe\nmouse right press\ntick\nframe");
        final String[] frames = frames(out);
        assertTrue(frames[0].startsWith("frame: fov 67.45, hand hidden"), out);
        assertTrue(frames[1].startsWith("frame: fov 63.64, hand hidden"), out);
        assertTrue(frames[2].startsWith("frame: fov 70.00, hand shown, overlays drawn [minecraft:crosshair]"), out);
        // Each hide and show is printed once over the script.
        for (final String change : new String[] {"punchy: first-person arm hidden", "epic fight: animated first-person model off",
                "punchy: first-person arm shown", "epic fight: animated first-person model on"}) {
            assertEquals(1, count(out, change), out);
        }
    }

    @Test
    void theWheelZoomsAndTurningIsSlowedAndSmoothedWhileChanneling() throws Exception {
        final String out = play(CHANNEL + "tick 5\nscroll 12\nframe\nmove 10 0\nmove 0 0\n"
                + "mouse right press\ntick\nscroll 1\nmove 10 0");
        // 15.91 is 63.64 / 4: twelve notches stop at the top factor of 4.
        assertTrue(out.contains("frame: fov 15.91"), out);
        // 10 * 0.15 * 0.909 / 4, half of it, then half of the rest
        assertTrue(out.contains("turned: yaw 0.1705"), out);
        // 0.1705 + 0.0852: move 0 0 still adds half of what was held back.
        assertTrue(out.contains("turned: yaw 0.2557"), out);
        // channeling over: the scroll goes to the game and the turn is whole
        assertEquals(1, count(out, "scroll: hotbar"), out);
        // 1.7557 is the 0.2557 already turned plus a whole 10 * 0.15 = 1.5.
        assertTrue(out.contains("turned: yaw 1.7557"), out);
    }

    @Test
    void theScanHudShowsTheScanThenTheIdentifiedEntityInAmber() throws Exception {
        final File png = File.createTempFile("scan", ".png");
        final String out = play("biome minecraft:plains\npokemon charizard fire/flying 36 true 6\n" + CHANNEL
                + "tick 20\nframe\ntick 45\nframe\nscreenshot " + png);
        final String[] frames = frames(out);
        // 20 of the 40 scan ticks give the 50%.
        assertTrue(frames[0].contains("Identifying, 50%"), out);
        assertFalse(frames[0].contains("charizard"), out);
        // Types are joined by ' / ' and the biome shows as its translation key.
        assertTrue(frames[1].endsWith("text [Name, charizard, Type, fire / flying, Level, 36, Biome, biome.minecraft.plains]"), out);
        // Pitches 1.04 and 1.80 must both occur among the clicks; the pickup marks the unlock.
        assertEquals(11, count(out, "sound minecraft:ui.button.click volume 0.25"), out);
        assertTrue(out.contains("pitch 1.04") && out.contains("pitch 1.80"), out);
        assertEquals(1, count(out, "sound minecraft:entity.experience_orb.pickup volume 0.50 pitch 1.60"), out);
        final BufferedImage frame = ImageIO.read(png);
        Files.delete(png.toPath());
        assertTrue(hasAmber(frame), "no amber arc");
    }

    /**
     * True at the first pixel with red above 220, green above 160 and blue below 120, which the
     * blue-grey backdrop and white crosshair both fail.
     */
    private static boolean hasAmber(final BufferedImage image) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                final int rgb = image.getRGB(x, y);
                if ((rgb >> 16 & 0xFF) > 220 && (rgb >> 8 & 0xFF) > 160 && (rgb & 0xFF) < 120) return true;
            }
        }
        return false;
    }

    @Test
    void aScannedPokemonIsRecordedAsSeenInCobbledex() throws Exception {
        final String out = play("pokemon eevee normal 5 true 6\n" + CHANNEL + "tick 40");
        assertTrue(out.contains("cobbledex: Player SEEN eevee form normal, shiny true"), out);
    }

    @Test
    void aLeftClickWhileChannelingOpensTheCobbledexEntryOfThePokemonInView() throws Exception {
        // The click must open the entry and not also reach the host's attack.
        final String out = play("pokemon pikachu electric 12 false 6\n" + CHANNEL + "mouse left press");
        assertTrue(out.contains("screen opened: CobbledexGUI pikachu form normal"), out);
        assertFalse(out.contains("attack"), out);
    }

    @Test
    void sneakUseLatchesTheChannelUntilTheNextRightPress() throws Exception {
        // 1197 is 1200 less the 3 ticks after release: releasing does not end the latched use.
        final String out = play(CHANNEL + "mouse right release\ntick 3\nstate\nmouse right press\ntick\nstate");
        assertTrue(out.contains("(SPYGLASS, 1197 ticks left)"), out);
        assertTrue(out.contains("use ended"), out);
        assertTrue(out.contains("using empty"), out);
        // the closing press does nothing else
        assertEquals(1, count(out, "right click:"), out);
    }
}
