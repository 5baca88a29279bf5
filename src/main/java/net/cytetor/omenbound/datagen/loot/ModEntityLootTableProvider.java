/*
 * Builds entity loot tables for data generation. Every purity creature and most omenic creatures
 * get an empty table, so killing them drops nothing through a table. The omen sentry has two
 * independent single-roll pools. The first always gives 1 or 2 omen essence. The second passes a
 * 35% chance check for one raw omen essence, so roughly one kill in three yields both kinds.
 * getKnownEntityTypes gives the base class every type in the mod's entity register, and the base
 * class checks those types against the tables added in generate.
 */
package net.cytetor.omenbound.datagen.loot;

import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.item.ModItems;

import org.jspecify.annotations.NonNull;

public class ModEntityLootTableProvider extends EntityLootSubProvider {

    public ModEntityLootTableProvider(HolderLookup.Provider registries) {
        // Enabling every feature flag means no entity type is skipped as disabled.
        super(FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    public void generate() {

        // -------------------------
        // Purity Creatures (no drops)
        // -------------------------
        add(ModEntities.PURITY_HUNTER.get(), LootTable.lootTable());
        add(ModEntities.PURITY_SENTRY.get(), LootTable.lootTable());
        add(ModEntities.PURITY_WARDEN.get(), LootTable.lootTable());
        add(ModEntities.PURITY_CLERIC.get(), LootTable.lootTable());

        add(ModEntities.PURITY_HOUND.get(), LootTable.lootTable());
        add(ModEntities.PURITY_CHARGER.get(), LootTable.lootTable());
        add(ModEntities.PURITY_MARKSMAN.get(), LootTable.lootTable());
        add(ModEntities.PURITY_PALADIN.get(), LootTable.lootTable());
        add(ModEntities.PURITY_CHAMPION.get(), LootTable.lootTable());
        add(ModEntities.PURITY_HERALD.get(), LootTable.lootTable());

        // -------------------------
        // Omenic Creatures
        // -------------------------
        add(ModEntities.OMEN_SENTRY.get(),
                LootTable.lootTable()
                        .withPool(LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(ModItems.OMEN_ESSENCE.get())
                                        .apply(SetItemCountFunction.setCount(
                                                UniformGenerator.between(1, 2))))
                        )
                        .withPool(LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .when(LootItemRandomChanceCondition.randomChance(0.35f))
                                .add(LootItem.lootTableItem(ModItems.RAW_OMEN_ESSENCE.get()))
                        )
        );

        // Like the purity creatures, these omenic creatures get empty tables.
        add(ModEntities.OMEN_WRETCH.get(), LootTable.lootTable());
        add(ModEntities.ASHEN_RAIDER.get(), LootTable.lootTable());
        add(ModEntities.ROTLING.get(), LootTable.lootTable());
        add(ModEntities.VOIDLEECH.get(), LootTable.lootTable());
        add(ModEntities.STORM_WARDEN.get(), LootTable.lootTable());
        add(ModEntities.WOODLAND_STALKER.get(), LootTable.lootTable());
        add(ModEntities.OMENHEART_SENTINEL.get(), LootTable.lootTable());
        add(ModEntities.OMENHOUND.get(), LootTable.lootTable());
        add(ModEntities.OMENBOUND_RAVAGER.get(), LootTable.lootTable());


    }

    /**
     * Each holder is resolved with get(), so the stream must be consumed after registration. The
     * base class then requires a table for each returned type that can have one, and generation
     * stops with an error if one is missing.
     */
    protected @NonNull Stream<EntityType<?>> getKnownEntityTypes() {
        return ModEntities.ENTITY_TYPES.getEntries().stream().map((holder) -> {
            return holder.get();
        });
    }
}
