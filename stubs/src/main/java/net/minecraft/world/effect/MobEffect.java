// Stand-in for Minecraft's MobEffect: an effect kind with its category, attribute modifiers and periodic action.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    @FunctionalInterface
    public interface TickAction {
        boolean apply(ServerLevel level, LivingEntity entity, int amplifier);
    }

    private final MobEffectCategory category;
    private final int color;
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private int tickInterval = -1;
    private TickAction tickAction;
    private TickAction instantAction;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, Identifier id, double amount,
            AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }

    /**
     * Not in Minecraft, where an effect subclass overrides shouldApplyEffectTickThisTick and
     * applyEffectTick; here the interval halves per amplifier level, so a base of 40 at amplifier
     * 1 ticks every 20.
     */
    public MobEffect withTick(int baseInterval, TickAction action) {
        this.tickInterval = baseInterval;
        this.tickAction = action;
        return this;
    }

    /**
     * Also an addition of this stub; Minecraft marks instant effects by subclassing
     * InstantenousMobEffect.
     */
    public MobEffect withInstant(TickAction action) {
        this.instantAction = action;
        return this;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    public boolean isBeneficial() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public boolean isInstantenous() {
        return instantAction != null;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        if (tickAction == null) {
            return false;
        }
        int interval = tickInterval >> amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return tickAction == null || tickAction.apply(level, entity, amplifier);
    }

    public void applyInstantenousEffect(ServerLevel level, LivingEntity entity, int amplifier) {
        if (instantAction != null) {
            instantAction.apply(level, entity, amplifier);
        }
    }

    public void createModifiers(int amplifier, BiConsumer<Holder<Attribute>, AttributeModifier> output) {
        attributeModifiers.forEach((attribute, template) -> output.accept(attribute,
                new AttributeModifier(template.id(), template.amount() * (amplifier + 1), template.operation())));
    }
}
