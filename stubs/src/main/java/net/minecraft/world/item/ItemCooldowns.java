// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns of a player, counted down by tick().
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public void addCooldown(ItemStack stack, int ticks) {
        addCooldown(stack.getItem(), ticks);
    }

    /**
     * Keyed by item alone; Minecraft groups cooldowns by the use-cooldown group.
     */
    public void addCooldown(Item item, int ticks) {
        if (ticks > 0) {
            remaining.put(item, ticks);
        } else {
            remaining.remove(item);
        }
    }

    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
