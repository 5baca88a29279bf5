// Stand-in for Minecraft's AdvancementRequirements: lists of criterion names, all lists must have one done criterion.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.LinkedHashSet;
import java.util.function.Predicate;

import com.google.gson.JsonArray;

public record AdvancementRequirements(List<List<String>> requirements) {
    public static final AdvancementRequirements EMPTY = new AdvancementRequirements(List.of());

    public static AdvancementRequirements allOf(Collection<String> criteria) {
        List<List<String>> lists = new ArrayList<>();
        for (String name : criteria) {
            lists.add(List.of(name));
        }
        return new AdvancementRequirements(List.copyOf(lists));
    }

    public int size() {
        return this.requirements.size();
    }

    public boolean isEmpty() {
        return this.requirements.isEmpty();
    }

    public boolean test(Predicate<String> done) {
        if (this.requirements.isEmpty()) {
            return false;
        }
        for (List<String> list : this.requirements) {
            if (list.stream().noneMatch(done)) {
                return false;
            }
        }
        return true;
    }

    public Set<String> names() {
        Set<String> names = new LinkedHashSet<>();
        this.requirements.forEach(names::addAll);
        return names;
    }

    public JsonArray toJson() {
        JsonArray array = new JsonArray();
        for (List<String> list : this.requirements) {
            JsonArray inner = new JsonArray();
            list.forEach(inner::add);
            array.add(inner);
        }
        return array;
    }
}
