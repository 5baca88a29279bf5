// Stand-in for Minecraft's Criterion: a trigger with its instance (conditions).
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion<T extends CriterionTriggerInstance>(CriterionTrigger<T> trigger, T triggerInstance) {
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", String.valueOf(CriteriaTriggers.getId(this.trigger)));
        JsonObject conditions = this.triggerInstance == null ? new JsonObject() : this.triggerInstance.conditionsJson();
        if (conditions.size() > 0) {
            json.add("conditions", conditions);
        }
        return json;
    }
}
