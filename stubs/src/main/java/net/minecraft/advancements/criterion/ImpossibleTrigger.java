// Stand-in for Minecraft's ImpossibleTrigger: a criterion that only a command or code can grant.
package net.minecraft.advancements.criterion;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;

public class ImpossibleTrigger implements CriterionTrigger<ImpossibleTrigger.TriggerInstance> {
    public record TriggerInstance() implements CriterionTriggerInstance {
    }
}
