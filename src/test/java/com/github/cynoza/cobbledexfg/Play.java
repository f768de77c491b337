package com.github.cynoza.cobbledexfg;

import host.Host;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/** Plays player actions on the host, as the start does, and gives back what it printed. */
final class Play {
    /** Sneak + right click with the Cobbledex: channeling, latched by the toggle. */
    static final String CHANNEL = "hold cobbledex:cobbledex_item\nsneak on\nmouse right press\n";

    private Play() {}

    /** Plays the actions in a new world. */
    static String play(final String actions) throws Exception {
        Host.start().newWorld();
        return more(actions);
    }

    /** Plays the actions on in the same world. */
    static String more(final String actions) throws Exception {
        final Host host = Host.start();
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            host.play(new BufferedReader(new StringReader(actions)));
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static long count(final String printed, final String part) {
        return printed.lines().filter(line -> line.contains(part)).count();
    }

    /** The lines printed for the frame action. */
    static String[] frames(final String printed) {
        return printed.lines().filter(line -> line.startsWith("frame:")).toArray(String[]::new);
    }
}
