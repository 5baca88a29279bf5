// Stand-in for Minecraft's CriterionTrigger: a kind of criterion; creates criteria from trigger instances.
package net.minecraft.advancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    default Criterion<T> createCriterion(T triggerInstance) {
        return new Criterion<>(this, triggerInstance);
    }
}
