/*
 * Builds the mod's advancement tree at data-generation time. The provider hands one sub-provider
 * to the vanilla AdvancementProvider, and that sub-provider's generate method builds each
 * advancement and passes it to the output consumer. Every entry hangs under a root that is earned
 * by holding omen essence, and the tree splits into an omen branch, a relic branch and a purity
 * chain. Most steps complete when the named item reaches the player's inventory. The rest use an
 * impossible-trigger criterion and complete only when granted directly. Parent holders are kept in
 * locals, so an advancement must be built before any child that names it.
 */
package net.cytetor.omenbound.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.criterion.ImpossibleTrigger;
import net.minecraft.advancements.criterion.InventoryChangeTrigger;
import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.advancements.AdvancementProvider;
import net.minecraft.data.advancements.AdvancementSubProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.cytetor.omenbound.block.ModBlocks;
import net.cytetor.omenbound.item.ModItems;

/**
 * Supplies advancements to the data generator; the vanilla base class runs each listed
 * sub-provider and writes the advancements it produces under the pack output.
 */
public class ModAdvancementsProvider extends AdvancementProvider {

    /**
     * The registries future is passed through so sub-providers receive a resolved lookup; the list
     * has a single entry, so every advancement here comes from OmenboundAdvancements.
     */
    public ModAdvancementsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, List.of(new OmenboundAdvancements()));
    }

    /**
     * Being a static nested class, it can be created inside the super call, where no enclosing
     * instance exists yet.
     */
    public static class OmenboundAdvancements implements AdvancementSubProvider {
        @Override
        public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> output) {
            // ItemPredicate.Builder.of needs this item registry lookup to resolve item holders;
            // lookupOrThrow stops generation with an exception if the item registry is absent
            // rather than returning an empty result.
            HolderLookup.RegistryLookup<Item> items = registries.lookupOrThrow(Registries.ITEM);

            // Root node and the only entry given a background texture, which the advancement
            // screen uses for the whole tab; the three trailing booleans are show toast, announce
            // to chat and hidden. It completes once omen essence is in the inventory, and its
            // holder is kept because four children name it as parent.
            AdvancementHolder root = Advancement.Builder.advancement()
                    .display(
                            ModItems.OMEN_ESSENCE.get(),
                            Component.translatable("advancements.omenbound.root.title"),
                            Component.translatable("advancements.omenbound.root.description"),
                            Identifier.withDefaultNamespace("gui/advancements/backgrounds/adventure"),
                            AdvancementType.TASK,
                            true,
                            true,
                            false
                    )
                    .addCriterion("has_omen_essence",
                            InventoryChangeTrigger.TriggerInstance.hasItems(
                                    ItemPredicate.Builder.item().of(items, ModItems.OMEN_ESSENCE.get())
                            )
                    )

                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/root"));

            // Child of root, completed by holding raw omen essence; nothing hangs below it, so its
            // holder is not stored. Non-root entries pass a null background and use the tab's.
            Advancement.Builder.advancement()
                    .parent(root)
                    .display(
                            ModItems.RAW_OMEN_ESSENCE.get(),
                            Component.translatable("advancements.omenbound.raw_omen_essence.title"),
                            Component.translatable("advancements.omenbound.raw_omen_essence.description"),
                            null,
                            AdvancementType.TASK,
                            true,
                            true,
                            false
                    )
                    .addCriterion("has_raw_omen_essence",
                            InventoryChangeTrigger.TriggerInstance.hasItems(
                                    ItemPredicate.Builder.item().of(items, ModItems.RAW_OMEN_ESSENCE.get())
                            )
                    )
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/raw_omen_essence"));

            // Completed by holding an omen bottle; the holder is kept as the parent of
            // become_omenbound, which starts the omen branch.
            AdvancementHolder omenBottle = Advancement.Builder.advancement()
                    .parent(root)
                    .display(
                            ModItems.OMEN_BOTTLE.get(),
                            Component.translatable("advancements.omenbound.omen_bottle.title"),
                            Component.translatable("advancements.omenbound.omen_bottle.description"),
                            null,
                            AdvancementType.TASK,
                            true,
                            true,
                            false
                    )
                    .addCriterion("has_omen_bottle",
                            InventoryChangeTrigger.TriggerInstance.hasItems(
                                    ItemPredicate.Builder.item().of(items, ModItems.OMEN_BOTTLE.get())
                            )
                    )
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/omen_bottle"));

            // Goal-framed relic entry; its holder becomes the parent of the gate advancement built
            // next.
            AdvancementHolder omenboundRelic = Advancement.Builder.advancement()
                    .parent(root)
                    .display(
                            ModItems.OMENBOUND_RELIC.get(),
                            Component.translatable("advancements.omenbound.omenbound_relic.title"),
                            Component.translatable("advancements.omenbound.omenbound_relic.description"),
                            null,
                            AdvancementType.GOAL,
                            true,
                            true,
                            false
                    )
                    .addCriterion("has_omenbound_relic",
                            InventoryChangeTrigger.TriggerInstance.hasItems(
                                    ItemPredicate.Builder.item().of(items, ModItems.OMENBOUND_RELIC.get())
                            )
                    )
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/omenbound_relic"));

            // Uses literal text rather than translation keys, so the title and description read
            // the same in every language. The id is a namespace:path string, which the string
            // overload of save parses into an identifier. Its only criterion is impossible, so it
            // completes only when granted directly.
            Advancement.Builder.advancement()
                    .parent(omenboundRelic)
                    .display(
                            ModBlocks.OMEN_GATE_ALTAR.get(),
                            Component.literal("The Wastes Open"),
                            Component.literal("Awaken the gate to the Woodland Wastes."),
                            null,
                            AdvancementType.GOAL,
                            true,
                            true,
                            false
                    )
                    .addCriterion("triggered", manualCriterion())
                    .save(output, "omenbound:omenbound/the_wastes_open");

            // Start of the purity chain: shard, essence, ingot and sigil, each the parent of the
            // next, so the tab draws them as one line below root.
            AdvancementHolder purityShard = Advancement.Builder.advancement()
                    .parent(root)
                    .display(
                            ModItems.PURITY_SHARD.get(),
                            Component.translatable("advancements.omenbound.purity_shard.title"),
                            Component.translatable("advancements.omenbound.purity_shard.description"),
                            null,
                            AdvancementType.TASK,
                            true,
                            true,
                            false
                    )
                    .addCriterion("has_purity_shard",
                            InventoryChangeTrigger.TriggerInstance.hasItems(
                                    ItemPredicate.Builder.item().of(items, ModItems.PURITY_SHARD.get())
                            )
                    )
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/purity_shard"));

            // Second purity step, parented to the shard, so it appears after the shard in the
            // tree.
            AdvancementHolder purityEssence = Advancement.Builder.advancement()
                    .parent(purityShard)
                    .display(
                            ModItems.PURITY_ESSENCE.get(),
                            Component.translatable("advancements.omenbound.purity_essence.title"),
                            Component.translatable("advancements.omenbound.purity_essence.description"),
                            null,
                            AdvancementType.TASK,
                            true,
                            true,
                            false
                    )
                    .addCriterion("has_purity_essence",
                            InventoryChangeTrigger.TriggerInstance.hasItems(
                                    ItemPredicate.Builder.item().of(items, ModItems.PURITY_ESSENCE.get())
                            )
                    )
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/purity_essence"));

            // From here on the purity chain uses the goal frame; the holder is kept as the parent
            // of the sigil.
            AdvancementHolder purityIngot = Advancement.Builder.advancement()
                    .parent(purityEssence)
                    .display(
                            ModItems.PURITY_INGOT.get(),
                            Component.translatable("advancements.omenbound.purity_ingot.title"),
                            Component.translatable("advancements.omenbound.purity_ingot.description"),
                            null,
                            AdvancementType.GOAL,
                            true,
                            true,
                            false
                    )
                    .addCriterion("has_purity_ingot",
                            InventoryChangeTrigger.TriggerInstance.hasItems(
                                    ItemPredicate.Builder.item().of(items, ModItems.PURITY_INGOT.get())
                            )
                    )
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/purity_ingot"));

            // Last inventory-based purity step; become_puritybound hangs below it.
            AdvancementHolder puritySigil = Advancement.Builder.advancement()
                    .parent(purityIngot)
                    .display(
                            ModItems.PURITY_SIGIL.get(),
                            Component.translatable("advancements.omenbound.purity_sigil.title"),
                            Component.translatable("advancements.omenbound.purity_sigil.description"),
                            null,
                            AdvancementType.GOAL,
                            true,
                            true,
                            false
                    )
                    .addCriterion("has_purity_sigil",
                            InventoryChangeTrigger.TriggerInstance.hasItems(
                                    ItemPredicate.Builder.item().of(items, ModItems.PURITY_SIGIL.get())
                            )
                    )
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/purity_sigil"));

            // Reuses the omen bottle icon but has no item test, only the impossible criterion, so
            // game code or a command must grant it. Its parent is the omen bottle entry.
            AdvancementHolder becomeOmenbound = Advancement.Builder.advancement()
                    .parent(omenBottle)
                    .display(
                            ModItems.OMEN_BOTTLE.get(),
                            Component.translatable("advancements.omenbound.become_omenbound.title"),
                            Component.translatable("advancements.omenbound.become_omenbound.description"),
                            null,
                            AdvancementType.GOAL,
                            true,
                            true,
                            false
                    )
                    .addCriterion("triggered", manualCriterion())
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/become_omenbound"));

            // Purity-side counterpart of become_omenbound, shown with the purity ingot icon and
            // parented to the sigil.
            AdvancementHolder becomePuritybound = Advancement.Builder.advancement()
                    .parent(puritySigil)
                    .display(
                            ModItems.PURITY_INGOT.get(),
                            Component.translatable("advancements.omenbound.become_puritybound.title"),
                            Component.translatable("advancements.omenbound.become_puritybound.description"),
                            null,
                            AdvancementType.GOAL,
                            true,
                            true,
                            false
                    )
                    .addCriterion("triggered", manualCriterion())
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/become_puritybound"));

            // Challenge frame with hidden set to true, so the entry stays off the advancement
            // screen until earned. It sits under become_omenbound and is granted only directly.
            Advancement.Builder.advancement()
                    .parent(becomeOmenbound)
                    .display(
                            ModItems.OMEN_AXE.get(),
                            Component.translatable("advancements.omenbound.defeat_purity_hunter.title"),
                            Component.translatable("advancements.omenbound.defeat_purity_hunter.description"),
                            null,
                            AdvancementType.CHALLENGE,
                            true,
                            true,
                            true
                    )
                    .addCriterion("triggered", manualCriterion())
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/defeat_purity_hunter"));

            // Purity counterpart of the previous challenge, also hidden, placed under
            // become_puritybound.
            Advancement.Builder.advancement()
                    .parent(becomePuritybound)
                    .display(
                            ModItems.PURITY_AXE.get(),
                            Component.translatable("advancements.omenbound.defeat_omen_sentry.title"),
                            Component.translatable("advancements.omenbound.defeat_omen_sentry.description"),
                            null,
                            AdvancementType.CHALLENGE,
                            true,
                            true,
                            true
                    )
                    .addCriterion("triggered", manualCriterion())
                    .save(output, Identifier.fromNamespaceAndPath("omenbound", "omenbound/defeat_omen_sentry"));
        }
    }

    /**
     * Builds a fresh criterion on the vanilla impossible trigger, which never fires from gameplay,
     * so advancements using it complete only when awarded directly, for example by the advancement
     * command. A new instance is made on each call, and every advancement that uses it names its
     * criterion triggered.
     */
    private static Criterion<ImpossibleTrigger.TriggerInstance> manualCriterion() {
        return CriteriaTriggers.IMPOSSIBLE.createCriterion(
                new ImpossibleTrigger.TriggerInstance()
        );
    }
}
