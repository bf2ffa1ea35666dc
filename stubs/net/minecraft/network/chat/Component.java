// Stand-in for Minecraft's Component: literal or translatable text. Translation keys resolve through
// the mod's en_us.json; a missing key shows raw.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public final class Component {
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;
    private final Object[] args;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, false, new Object[0]); }
    public static Component empty() { return literal(""); }
    public static Component translatable(String key, Object... args) { return new Component(key, true, args); }

    public String getString() {
        if (!translatable) return text;
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Arguments go through String.format, so any Java format code in a translation is applied
        // here, unlike the game, which accepts only %s, %n$s and %%.
        return String.format(language().getOrDefault(text, text), resolved);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language == null) {
            try (var reader = new InputStreamReader(Component.class.getResourceAsStream("/assets/kinetic/lang/en_us.json"), StandardCharsets.UTF_8)) {
                language = new Gson().fromJson(reader, Map.class);
            } catch (Exception e) {
                language = Map.of();
            }
        }
        return language;
    }

    @Override
    public String toString() {
        return getString();
    }
}
