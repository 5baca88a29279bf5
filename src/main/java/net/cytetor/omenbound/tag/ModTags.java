/*
 * Declares tag keys in the omenbound namespace for items, blocks, entity types and structures,
 * grouped into nested classes by registry. Only the keys live here; what each tag holds comes from
 * data pack tag JSON, so a key with no matching file matches nothing. Each group has its own
 * createTag because the item, block and entity registries need different factory calls.
 */
package net.cytetor.omenbound.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ModTags {

    public static class Items {
        public static final TagKey<Item> OMEN_ESSENCES = createTag("omen_essences");
        public static final TagKey<Item> OMEN_REPAIRABLE = createTag("omen_repairable");
        public static final TagKey<Item> PURITY_REPAIRABLE = createTag("purity_repairable");
        public static final TagKey<Item> OMENWOOD_LOGS = createTag("omenwood_logs");
        /**
         * The tag path is purity_logs, so its data file must use that name rather than one based
         * on the field name.
         */
        public static final TagKey<Item> PURITYWOOD_LOGS = createTag("purity_logs");

        /**
         * Resolves a name to omenbound:<name> in the item registry, so createTag("omen_essences")
         * gives omenbound:omen_essences.
         */
        private static TagKey<Item> createTag(String name) {
            return ItemTags.create(Identifier.fromNamespaceAndPath("omenbound", name));
        }
    }

    public static class Blocks {
        public static final TagKey<Block> OMEN_STONES = createTag("omen_stones");

        // Omen Path Mining Tiers
        public static final TagKey<Block> NEEDS_OMEN_TOOL = createTag("needs_omen_tool");
        public static final TagKey<Block> INCORRECT_FOR_OMEN_TOOL = createTag("incorrect_for_omen_tool");

        // Purity Path Mining Tiers
        public static final TagKey<Block> NEEDS_PURITY_TOOL = createTag("needs_purity_tool");
        public static final TagKey<Block> INCORRECT_FOR_PURITY_TOOL = createTag("incorrect_for_purity_tool");


        /**
         * Same namespace rule as the item helper, but the key is bound to the block registry, so a
         * block tag and an item tag may share a path without clashing.
         */
        private static TagKey<Block> createTag(String name) {
            return BlockTags.create(Identifier.fromNamespaceAndPath("omenbound", name));
        }
    }

    public static class Entities {

        public static final TagKey<EntityType<?>> PURITY_MOBS = createTag("purity_mobs");
        public static final TagKey<EntityType<?>> OMEN_MOBS = createTag("omen_mobs");
        public static final TagKey<EntityType<?>> VILLAGE_DEFENDERS = createTag("village_defenders");

        /**
         * This helper builds the key directly against Registries.ENTITY_TYPE with TagKey.create.
         */
        private static TagKey<EntityType<?>> createTag(String name) {
            return TagKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("omenbound", name));
        }

    }

    public static class Structures {
        /**
         * The single structure key is built inline against Registries.STRUCTURE rather than
         * through a helper.
         */
        public static final TagKey<Structure> SEALED_OMEN_GATE = TagKey.create(Registries.STRUCTURE,
                Identifier.fromNamespaceAndPath("omenbound", "sealed_omen_gate"));
    }
}
