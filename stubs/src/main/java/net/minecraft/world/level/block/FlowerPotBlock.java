// Stand-in for Minecraft's FlowerPotBlock (NeoForge shape): a pot holding one plant; the empty pot knows the full pot for each plant.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerPotBlock extends Block {
    private final Map<Identifier, Supplier<? extends Block>> fullPots;
    private final Supplier<FlowerPotBlock> emptyPot;
    private final Supplier<? extends Block> potted;

    public FlowerPotBlock(Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> potted,
                          BlockBehaviour.Properties properties) {
        super(properties);
        this.emptyPot = emptyPot;
        this.potted = potted;
        this.fullPots = emptyPot == null ? new HashMap<>() : Map.of();
    }

    public void addPlant(Identifier flower, Supplier<? extends Block> fullPot) {
        if (getEmptyPot() != this) {
            throw new IllegalArgumentException("Cannot add plant to non-empty pot: " + this);
        }
        fullPots.put(flower, fullPot);
    }

    public FlowerPotBlock getEmptyPot() {
        return emptyPot == null ? this : emptyPot.get();
    }

    /**
     * This is a stub helper: it gives null for a non-block item or an unlisted plant, where the
     * game's pot use falls back to air instead.
     */
    public Block getFullPotFor(Item item) {
        if (!(item instanceof BlockItem blockItem)) {
            return null;
        }
        Supplier<? extends Block> pot = getEmptyPot().fullPots.get(BuiltInRegistries.BLOCK.getKey(blockItem.getBlock()));
        return pot == null ? null : pot.get();
    }
}
