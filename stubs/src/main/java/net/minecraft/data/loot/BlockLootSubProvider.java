// Stand-in for Minecraft's BlockLootSubProvider: block loot tables (blocks/<name>) and the usual table shapes.
package net.minecraft.data.loot;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected static final float[] NORMAL_LEAVES_SAPLING_CHANCES = {0.05F, 0.0625F, 0.083333336F, 0.1F};

    protected final HolderLookup.Provider registries;
    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    protected final Map<ResourceKey<LootTable>, LootTable.Builder> map = new LinkedHashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures,
            HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
        this.registries = registries;
    }

    protected abstract void generate();

    /**
     * Minecraft lists every registered block here. This lists only the blocks whose table was
     * added, reading each one back from its key's path after the blocks/ prefix.
     */
    protected Iterable<Block> getKnownBlocks() {
        return this.map.keySet().stream()
                .map(key -> BuiltInRegistries.BLOCK.getValue(
                        Identifier.fromNamespaceAndPath(key.identifier().getNamespace(),
                                key.identifier().getPath().substring("blocks/".length()))))
                .toList();
    }

    /**
     * Unlike Minecraft, blocks are not filtered by the enabled features. Each key also comes from
     * the block's registry name, not from the block's own loot table setting.
     */
    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        this.map.clear();
        this.generate();
        Set<ResourceKey<LootTable>> done = new HashSet<>();
        for (Block block : this.getKnownBlocks()) {
            ResourceKey<LootTable> key = lootTableKey(block);
            if (!done.add(key)) {
                continue;
            }
            LootTable.Builder builder = this.map.remove(key);
            // Minecraft throws IllegalStateException for a known block without a table. This only
            // prints a warning and moves on.
            if (builder == null) {
                System.err.println("[datagen] Missing loot table for block " + key.identifier());
                continue;
            }
            output.accept(key, builder);
        }
        // Tables left over for keys of no known block are still written here. In that case
        // Minecraft throws IllegalStateException.
        this.map.forEach(output);
        this.map.clear();
    }

    protected static ResourceKey<LootTable> lootTableKey(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
    }

    protected void add(Block block, LootTable.Builder builder) {
        this.map.put(lootTableKey(block), builder);
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        this.add(block, factory.apply(block));
    }

    protected void dropSelf(Block block) {
        this.dropOther(block, block);
    }

    protected void dropOther(Block block, ItemLike drop) {
        this.add(block, this.createSingleItemTable(drop));
    }

    /**
     * Minecraft builds this table from the pot's potted plant. This stub always throws.
     */
    protected void dropPottedContents(Block potBlock) {
        throw new UnsupportedOperationException("dropPottedContents needs the potted plant; use createPotFlowerItemTable");
    }

    protected LootTable.Builder noDrop() {
        return LootTable.lootTable();
    }

    public LootTable.Builder createSingleItemTable(ItemLike item) {
        return LootTable.lootTable().withPool(this.applyExplosionCondition(item,
                LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item))));
    }

    protected LootTable.Builder createPotFlowerItemTable(ItemLike flower) {
        return LootTable.lootTable()
                .withPool(this.applyExplosionCondition(Blocks.FLOWER_POT,
                        LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(Blocks.FLOWER_POT))))
                .withPool(this.applyExplosionCondition(flower,
                        LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(flower))));
    }

    protected static LootTable.Builder createSelfDropDispatchTable(Block block, LootItemCondition.Builder condition,
            LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(AlternativesEntry.alternatives(LootItem.lootTableItem(block).when(condition), otherwise)));
    }

    protected LootTable.Builder createSilkTouchDispatchTable(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return createSelfDropDispatchTable(block, this.hasSilkTouch(), otherwise);
    }

    protected LootTable.Builder createShearsOrSilkTouchDispatchTable(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return createSelfDropDispatchTable(block, this.hasShearsOrSilkTouch(), otherwise);
    }

    protected LootTable.Builder createLeavesDrops(Block leaves, Block sapling, float... chances) {
        return this.createShearsOrSilkTouchDispatchTable(leaves,
                        this.applyExplosionCondition(leaves, LootItem.lootTableItem(sapling))
                                .when(tableBonus("minecraft:fortune", chances)))
                .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                        .when(this.doesNotHaveShearsOrSilkTouch())
                        .add(this.applyExplosionDecay(leaves, LootItem.lootTableItem(
                                        net.minecraft.world.item.Items.STICK)
                                .apply(net.minecraft.world.level.storage.loot.functions.SetItemCountFunction.setCount(
                                        net.minecraft.world.level.storage.loot.providers.number.UniformGenerator.between(1.0F, 2.0F))))
                                .when(tableBonus("minecraft:fortune",
                                        0.02F, 0.022222223F, 0.025F, 0.033333335F, 0.1F))));
    }

    @SuppressWarnings("unchecked")
    protected <T extends LootPoolSingletonContainer.Builder<T>> T applyExplosionDecay(ItemLike item,
            LootPoolSingletonContainer.Builder<T> builder) {
        return this.explosionResistant.contains(item.asItem()) ? (T) builder : builder.apply(ApplyExplosionDecay.explosionDecay());
    }

    @SuppressWarnings("unchecked")
    protected <T extends LootPoolEntryContainer.Builder<T>> T applyExplosionCondition(ItemLike item,
            LootPoolEntryContainer.Builder<T> builder) {
        return this.explosionResistant.contains(item.asItem()) ? (T) builder : builder.when(ExplosionCondition.survivesExplosion());
    }

    protected LootPool.Builder applyExplosionCondition(ItemLike item, LootPool.Builder pool) {
        return this.explosionResistant.contains(item.asItem()) ? pool : pool.when(ExplosionCondition.survivesExplosion());
    }

    protected LootItemCondition.Builder hasSilkTouch() {
        return () -> () -> {
            JsonObject enchantment = new JsonObject();
            enchantment.addProperty("enchantments", "minecraft:silk_touch");
            JsonObject levels = new JsonObject();
            levels.addProperty("min", 1);
            enchantment.add("levels", levels);
            JsonArray enchantments = new JsonArray();
            enchantments.add(enchantment);
            JsonObject predicates = new JsonObject();
            predicates.add("minecraft:enchantments", enchantments);
            JsonObject predicate = new JsonObject();
            predicate.add("predicates", predicates);
            return matchTool(predicate);
        };
    }

    protected LootItemCondition.Builder hasShears() {
        return () -> () -> {
            JsonObject predicate = new JsonObject();
            predicate.addProperty("items", "minecraft:shears");
            return matchTool(predicate);
        };
    }

    protected LootItemCondition.Builder hasShearsOrSilkTouch() {
        return this.hasShears().or(this.hasSilkTouch());
    }

    protected LootItemCondition.Builder doesNotHaveShearsOrSilkTouch() {
        return this.hasShearsOrSilkTouch().invert();
    }

    private static JsonObject matchTool(JsonObject predicate) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:match_tool");
        json.add("predicate", predicate);
        return json;
    }

    private static LootItemCondition.Builder tableBonus(String enchantment, float... chances) {
        return () -> () -> {
            JsonObject json = new JsonObject();
            json.addProperty("condition", "minecraft:table_bonus");
            json.addProperty("enchantment", enchantment);
            JsonArray array = new JsonArray();
            for (float chance : chances) {
                array.add(chance);
            }
            json.add("chances", array);
            return json;
        };
    }
}
