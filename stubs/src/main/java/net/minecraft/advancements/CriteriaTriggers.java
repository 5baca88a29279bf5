// Stand-in for Minecraft's CriteriaTriggers: the built-in criterion triggers and their ids.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.criterion.ImpossibleTrigger;
import net.minecraft.advancements.criterion.InventoryChangeTrigger;
import net.minecraft.resources.Identifier;

public final class CriteriaTriggers {
    private static final Map<Identifier, CriterionTrigger<?>> BY_ID = new LinkedHashMap<>();

    public static final ImpossibleTrigger IMPOSSIBLE = register("impossible", new ImpossibleTrigger());
    public static final InventoryChangeTrigger INVENTORY_CHANGED = register("inventory_changed", new InventoryChangeTrigger());

    private CriteriaTriggers() {
    }

    public static <T extends CriterionTrigger<?>> T register(String name, T trigger) {
        // A repeated name replaces the earlier trigger here, whereas Minecraft's trigger registry
        // rejects a duplicate key.
        BY_ID.put(Identifier.withDefaultNamespace(name), trigger);
        return trigger;
    }

    public static Identifier getId(CriterionTrigger<?> trigger) {
        for (Map.Entry<Identifier, CriterionTrigger<?>> entry : BY_ID.entrySet()) {
            if (entry.getValue() == trigger) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static CriterionTrigger<?> byId(Identifier id) {
        return BY_ID.get(id);
    }
}
