// Stand-in for Minecraft's Font: 6 px a character; obfuscated text shows random characters.
package net.minecraft.client.gui;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Font {
    static final java.awt.Font AWT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);

    public int m_92852_(Component text) { return text.getString().length() * 6; }

    /** The characters drawn for the text. */
    String shown(Component text) {
        final String plain = text.getString();
        if (!(text instanceof MutableComponent m && m.isObfuscated())) return plain;
        final StringBuilder random = new StringBuilder();
        plain.chars().forEach(c -> random.append((char) ThreadLocalRandom.current().nextInt('!', '~')));
        return random.toString();
    }
}
