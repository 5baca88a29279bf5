// Stand-in for Minecraft's SpecialModelRenderers: the id -> codec registry of special model renderer types.
package net.minecraft.client.renderer.special;

import com.mojang.serialization.MapCodec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class SpecialModelRenderers {
    private static final Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked>> ID_MAPPER = new LinkedHashMap<>();

    private SpecialModelRenderers() {
    }

    public static void register(Identifier id, MapCodec<? extends SpecialModelRenderer.Unbaked> codec) {
        MapCodec<? extends SpecialModelRenderer.Unbaked> old = ID_MAPPER.putIfAbsent(id, codec);
        if (old != null && old != codec) {
            throw new IllegalStateException("Duplicate special model renderer type " + id);
        }
    }

    public static Identifier getId(MapCodec<?> codec) {
        for (Map.Entry<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked>> e : ID_MAPPER.entrySet()) {
            if (e.getValue() == codec) {
                return e.getKey();
            }
        }
        return null;
    }

    public static Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked>> registered() {
        return Collections.unmodifiableMap(ID_MAPPER);
    }
}
