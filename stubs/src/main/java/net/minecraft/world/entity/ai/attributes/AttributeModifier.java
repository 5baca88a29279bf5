// Stand-in for Minecraft's AttributeModifier: an id'd change to an attribute (add, or multiply base or total).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, AttributeModifier.Operation operation) {
    public boolean is(Identifier id) {
        return this.id.equals(id);
    }

    public enum Operation {
        ADD_VALUE,
        ADD_MULTIPLIED_BASE,
        ADD_MULTIPLIED_TOTAL;

        public int id() {
            return ordinal();
        }
    }
}
