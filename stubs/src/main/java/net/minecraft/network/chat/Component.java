// Stand-in for Minecraft's Component: text, translated from assets/<namespace>/lang/en_us.json on
// the class path (the namespace is the key's second part); a missing key shows the key itself.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface Component {
    String getString();

    MutableComponent m_6881_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(translate(key)); }

    private static String translate(String key) {
        final String[] parts = key.split("\\.");
        if (parts.length < 2) return key;
        try (InputStream in = Component.class.getClassLoader()
                .getResourceAsStream("assets/" + parts[1] + "/lang/en_us.json")) {
            if (in == null) return key;
            final Matcher entry = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return entry.find() ? entry.group(1) : key;
        } catch (IOException e) {
            return key;
        }
    }
}
