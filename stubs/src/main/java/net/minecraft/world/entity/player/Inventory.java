// Stand-in for Minecraft's Inventory: a player's 36 item slots with the selected hotbar slot as the main hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;

    public final Player player;
    private final List<ItemStack> items = new ArrayList<>();
    private int selected;

    public Inventory(Player player) {
        this.player = player;
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            items.add(ItemStack.EMPTY);
        }
    }

    /**
     * Only the 36 item slots count here; Minecraft's inventory also holds the armor and offhand
     * slots.
     */
    public int getContainerSize() {
        return INVENTORY_SIZE;
    }

    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot < 0 || slot >= items.size()) {
            return;
        }
        if (slot == selected) {
            player.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, stack);
        } else {
            items.set(slot, stack == null ? ItemStack.EMPTY : stack);
        }
    }

    void setRaw(int slot, ItemStack stack) {
        items.set(slot, stack == null ? ItemStack.EMPTY : stack);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    /**
     * Never tops up matching stacks or splits by max stack size: the whole stack goes into one
     * empty slot, unlike Minecraft's add.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        if (getSelectedItem().isEmpty()) {
            setItem(selected, stack.copy());
            stack.setCount(0);
            return true;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                setItem(i, stack.copy());
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }

    public boolean add(int slot, ItemStack stack) {
        if (getItem(slot).isEmpty()) {
            setItem(slot, stack.copy());
            stack.setCount(0);
            return true;
        }
        return add(stack);
    }

    public boolean contains(ItemStack stack) {
        for (ItemStack item : items) {
            if (!item.isEmpty() && item.is(stack.getItem())) {
                return true;
            }
        }
        return false;
    }

    public int countItem(Item item) {
        int count = 0;
        for (ItemStack stack : items) {
            if (stack.is(item)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }
}
