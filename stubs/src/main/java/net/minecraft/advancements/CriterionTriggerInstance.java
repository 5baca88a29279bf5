// Stand-in for Minecraft's CriterionTriggerInstance: the conditions of one criterion.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    default JsonObject conditionsJson() {
        return new JsonObject();
    }
}
