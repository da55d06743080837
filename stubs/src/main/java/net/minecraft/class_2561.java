// Stand-in for Minecraft's Text: literal or translated text, translations read from assets/<namespace>/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class class_2561 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;

    private class_2561(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, null, args);
    }

    public static class_2561 method_48321(String key, String fallback) {
        return new class_2561(null, key, fallback, new Object[0]);
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null, null, new Object[0]);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public String getString() {
        if (literal != null) {
            return literal;
        }
        String template = TRANSLATIONS.getOrDefault(key, fallback == null ? key : fallback);
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        // String.format accepts any Java format specifier, while Minecraft's translations only
        // understand %s, %n$s and %%, so a template that works here may fail in the game.
        return String.format(Locale.ROOT, template, values);
    }

    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) {
        try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    TRANSLATIONS.putAll(new Gson().fromJson(reader, Map.class));
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
