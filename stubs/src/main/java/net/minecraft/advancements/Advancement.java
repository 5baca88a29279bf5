// Stand-in for Minecraft's Advancement: parent, display, criteria and requirements; built by Advancement.Builder,
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.network.chat.Component;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

public class Advancement {
    private final Optional<Identifier> parent;
    private final Optional<DisplayInfo> display;
    private final Map<String, Criterion<?>> criteria;
    private final AdvancementRequirements requirements;

    public Advancement(Optional<Identifier> parent, Optional<DisplayInfo> display, Map<String, Criterion<?>> criteria,
            AdvancementRequirements requirements) {
        this.parent = parent;
        this.display = display;
        this.criteria = Collections.unmodifiableMap(new LinkedHashMap<>(criteria));
        this.requirements = requirements;
    }

    public Advancement(Optional<Identifier> parent, List<String> criterionNames) {
        this(parent, Optional.empty(), namesToCriteria(criterionNames), AdvancementRequirements.allOf(criterionNames));
    }

    private static Map<String, Criterion<?>> namesToCriteria(List<String> names) {
        Map<String, Criterion<?>> map = new LinkedHashMap<>();
        for (String name : names) {
            map.put(name, CriteriaTriggers.IMPOSSIBLE.createCriterion(
                    new net.minecraft.advancements.criterion.ImpossibleTrigger.TriggerInstance()));
        }
        return map;
    }

    public Optional<Identifier> parent() {
        return this.parent;
    }

    public Optional<DisplayInfo> display() {
        return this.display;
    }

    public Map<String, Criterion<?>> criteria() {
        return this.criteria;
    }

    public AdvancementRequirements requirements() {
        return this.requirements;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        this.parent.ifPresent(id -> json.addProperty("parent", id.toString()));
        this.display.ifPresent(info -> json.add("display", info.toJson()));
        JsonObject criteriaJson = new JsonObject();
        this.criteria.forEach((name, criterion) -> criteriaJson.add(name, criterion.toJson()));
        json.add("criteria", criteriaJson);
        json.add("requirements", this.requirements.toJson());
        return json;
    }

    public static Advancement fromJson(JsonObject json) {
        Optional<Identifier> parent = json.has("parent")
                ? Optional.of(Identifier.parse(json.get("parent").getAsString())) : Optional.empty();
        Optional<DisplayInfo> display = json.has("display")
                ? Optional.of(DisplayInfo.fromJson(json.getAsJsonObject("display"))) : Optional.empty();
        Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        if (json.has("criteria")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
                criteria.put(entry.getKey(), loadedCriterion(entry.getValue()));
            }
        }
        AdvancementRequirements requirements;
        if (json.has("requirements")) {
            List<List<String>> lists = new ArrayList<>();
            for (JsonElement list : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement name : list.getAsJsonArray()) {
                    names.add(name.getAsString());
                }
                lists.add(List.copyOf(names));
            }
            requirements = new AdvancementRequirements(List.copyOf(lists));
        } else {
            requirements = AdvancementRequirements.allOf(criteria.keySet());
        }
        return new Advancement(parent, display, criteria, requirements);
    }

    /**
     * On load only inventory_changed criteria keep anything, and only their item ids. Every other
     * trigger, and a criterion without a trigger field, becomes an impossible criterion. Minecraft
     * instead decodes each trigger's full conditions.
     */
    private static Criterion<?> loadedCriterion(JsonElement json) {
        String trigger = json.isJsonObject() && json.getAsJsonObject().has("trigger")
                ? json.getAsJsonObject().get("trigger").getAsString() : "minecraft:impossible";
        CriterionTrigger<?> known = CriteriaTriggers.byId(Identifier.parse(trigger));
        if (known == CriteriaTriggers.INVENTORY_CHANGED) {
            List<Identifier> items = new ArrayList<>();
            JsonObject conditions = json.getAsJsonObject().getAsJsonObject("conditions");
            if (conditions != null && conditions.has("items")) {
                for (JsonElement predicate : conditions.getAsJsonArray("items")) {
                    JsonElement ids = predicate.getAsJsonObject().get("items");
                    if (ids == null) {
                        continue;
                    }
                    if (ids.isJsonArray()) {
                        for (JsonElement id : ids.getAsJsonArray()) {
                            items.add(Identifier.parse(id.getAsString()));
                        }
                    } else {
                        items.add(Identifier.parse(ids.getAsString()));
                    }
                }
            }
            return CriteriaTriggers.INVENTORY_CHANGED.createCriterion(
                    net.minecraft.advancements.criterion.InventoryChangeTrigger.TriggerInstance.ofItemIds(items));
        }
        return CriteriaTriggers.IMPOSSIBLE.createCriterion(
                new net.minecraft.advancements.criterion.ImpossibleTrigger.TriggerInstance());
    }

    public static class Builder {
        private Optional<Identifier> parent = Optional.empty();
        private Optional<DisplayInfo> display = Optional.empty();
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        private AdvancementRequirements requirements;

        private Builder() {
        }

        public static Builder advancement() {
            return new Builder();
        }

        /**
         * This stub returns the same builder as advancement(); in Minecraft, only advancement()
         * turns on the telemetry event flag that recipe advancements leave off.
         */
        public static Builder recipeAdvancement() {
            return new Builder();
        }

        public Builder parent(AdvancementHolder parent) {
            this.parent = Optional.of(parent.id());
            return this;
        }

        public Builder parent(Identifier parentId) {
            this.parent = Optional.of(parentId);
            return this;
        }

        public Builder display(ItemLike icon, Component title, Component description, Identifier background,
                AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            // The icon is kept as a registry id here. If a block has no item, it falls back to the
            // block's own id. Minecraft stores an item stack instead, which for such a block is
            // air.
            Identifier iconId = BuiltInRegistries.ITEM.getKey(icon.asItem());
            if ((iconId == null || "minecraft:air".equals(iconId.toString()))
                    && icon instanceof net.minecraft.world.level.block.Block block) {
                iconId = BuiltInRegistries.BLOCK.getKey(block);
            }
            return this.display(new DisplayInfo(iconId, title, description,
                    Optional.ofNullable(background), type, showToast, announceChat, hidden));
        }

        public Builder display(DisplayInfo display) {
            this.display = Optional.of(display);
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            if (this.criteria.containsKey(name)) {
                throw new IllegalArgumentException("Duplicate criterion " + name);
            }
            this.criteria.put(name, criterion);
            return this;
        }

        public Builder requirements(AdvancementRequirements requirements) {
            this.requirements = requirements;
            return this;
        }

        public AdvancementHolder build(Identifier id) {
            if (this.criteria.isEmpty()) {
                throw new IllegalStateException("Advancement " + id + " has no criteria");
            }
            AdvancementRequirements reqs = this.requirements != null
                    ? this.requirements : AdvancementRequirements.allOf(this.criteria.keySet());
            return new AdvancementHolder(id, new Advancement(this.parent, this.display, this.criteria, reqs));
        }

        public AdvancementHolder save(Consumer<AdvancementHolder> output, Identifier id) {
            AdvancementHolder holder = this.build(id);
            output.accept(holder);
            return holder;
        }

        public AdvancementHolder save(Consumer<AdvancementHolder> output, String id) {
            return this.save(output, Identifier.parse(id));
        }
    }
}
