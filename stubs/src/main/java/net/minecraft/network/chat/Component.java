// Stand-in for Minecraft's Component: chat text, literal or translatable; getString() resolves translations from the lang files.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }

    String getString();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();
}
