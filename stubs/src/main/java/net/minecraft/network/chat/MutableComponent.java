// Stand-in for Minecraft's MutableComponent: text that can be appended to and obfuscated.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;
    private boolean obfuscated;

    MutableComponent(String text) { this.text = new StringBuilder(text); }

    @Override
    public String getString() { return text.toString(); }

    @Override
    public MutableComponent m_6881_() {
        final MutableComponent copy = new MutableComponent(getString());
        copy.obfuscated = obfuscated;
        return copy;
    }

    public MutableComponent m_130946_(String more) {
        text.append(more);
        return this;
    }

    public MutableComponent m_7220_(Component more) { return m_130946_(more.getString()); }

    public MutableComponent m_130940_(ChatFormatting format) {
        obfuscated |= format == ChatFormatting.OBFUSCATED;
        return this;
    }

    public boolean isObfuscated() { return obfuscated; }
}
