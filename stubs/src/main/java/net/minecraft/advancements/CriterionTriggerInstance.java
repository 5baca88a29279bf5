// Stand-in for Minecraft's CriterionTriggerInstance: the conditions of one criterion.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    /** Host: the "conditions" object written for this instance (empty when it has none). */
    default JsonObject conditionsJson() {
        return new JsonObject();
    }
}
