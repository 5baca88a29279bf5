// Stand-in for Minecraft's LootContextParamSets: the kinds of loot context (block, entity, ...) by id.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    private static final Map<ContextKeySet, Identifier> IDS = new IdentityHashMap<>();

    public static final ContextKeySet EMPTY = register("empty");
    public static final ContextKeySet CHEST = register("chest");
    public static final ContextKeySet ENTITY = register("entity");
    public static final ContextKeySet BLOCK = register("block");
    public static final ContextKeySet ALL_PARAMS = register("generic");

    private LootContextParamSets() {
    }

    private static ContextKeySet register(String name) {
        // Each set is created from no keys, unlike Minecraft's, which list required and optional
        // context parameters.
        ContextKeySet set = new ContextKeySet();
        IDS.put(set, Identifier.withDefaultNamespace(name));
        return set;
    }

    public static Identifier getKey(ContextKeySet set) {
        return set == null ? null : IDS.get(set);
    }
}
