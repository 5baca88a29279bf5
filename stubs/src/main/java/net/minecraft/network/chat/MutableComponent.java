// Stand-in for Minecraft's MutableComponent: a text component that can be styled and appended to.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private String fallback;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    MutableComponent fallback(String fallback) {
        this.fallback = fallback;
        return this;
    }

    public String getKey() {
        return key;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Replaces the whole style, whereas the game's withStyle(Style) merges the given style over
     * the current one and keeps the fields it leaves unset.
     */
    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        this.style = style.applyFormat(formatting);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formatting) {
        this.style = style.applyFormats(formatting);
        return this;
    }

    public MutableComponent withColor(int rgb) {
        this.style = style.withColor(rgb);
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    /**
     * Returns a read-only view, whereas the game's MutableComponent hands back its own list, so
     * callers there can add to it directly.
     */
    @Override
    public List<Component> getSiblings() {
        return Collections.unmodifiableList(siblings);
    }

    @Override
    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(literal, key, args.clone());
        c.fallback = fallback;
        c.style = style;
        for (Component s : siblings) {
            c.siblings.add(s.copy());
        }
        return c;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component s : siblings) {
            sb.append(s.getString());
        }
        return sb.toString();
    }

    private String ownText() {
        if (key == null) {
            return literal;
        }
        String pattern = Translations.get(key);
        if (pattern == null) {
            pattern = fallback != null ? fallback : key;
        }
        return format(pattern, args);
    }

    static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < pattern.length()) {
                char d = pattern.charAt(i + 1);
                if (d == '%') {
                    out.append('%');
                    i += 2;
                    continue;
                }
                if (d == 's') {
                    out.append(arg(args, next++));
                    i += 2;
                    continue;
                }
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) {
                    j++;
                }
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    out.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 2;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static String arg(Object[] args, int index) {
        if (index < 0 || index >= args.length) {
            return "";
        }
        Object a = args[index];
        return a instanceof Component comp ? comp.getString() : String.valueOf(a);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && java.util.Objects.equals(literal, m.literal) && java.util.Objects.equals(key, m.key)
                && java.util.Arrays.equals(args, m.args) && siblings.equals(m.siblings) && style.equals(m.style);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(literal, key, siblings, style);
    }

    @Override
    public String toString() {
        return key != null ? "translation{key='" + key + "', args=" + java.util.Arrays.toString(args) + ", siblings=" + siblings + "}"
                : "literal{" + literal + ", siblings=" + siblings + "}";
    }
}

final class Translations {
    private static Map<String, String> table;

    private Translations() {
    }

    static synchronized String get(String key) {
        if (table == null) {
            table = load();
        }
        return table.get(key);
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Translations.class.getClassLoader();
        }
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            List<URL> files = new ArrayList<>();
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    java.io.File[] namespaces = new java.io.File(root.toURI()).listFiles();
                    if (namespaces != null) {
                        for (java.io.File ns : namespaces) {
                            java.io.File lang = new java.io.File(ns, "lang/en_us.json");
                            if (lang.isFile()) {
                                files.add(lang.toURI().toURL());
                            }
                        }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    String spec = root.getPath();
                    String jarPath = spec.substring("file:".length(), spec.indexOf("!/"));
                    try (java.util.jar.JarFile jar = new java.util.jar.JarFile(java.net.URLDecoder.decode(jarPath, StandardCharsets.UTF_8))) {
                        jar.stream().filter(e -> e.getName().matches("assets/[^/]+/lang/en_us\\.json")).forEach(e -> {
                            try {
                                files.add(new URL("jar:file:" + jarPath + "!/" + e.getName()));
                            } catch (IOException ex) {
                                throw new IllegalStateException(ex);
                            }
                        });
                    }
                }
            }
            for (URL url : files) {
                try (InputStream in = url.openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        out.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException | RuntimeException e) {
            throw new IllegalStateException("Could not read the lang files", e);
        }
        return out;
    }
}
