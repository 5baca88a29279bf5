/*
 * Adds the purity charger entity to two vanilla entity type tags, so that vanilla checks for
 * saddles and horse armour accept it.
 */
package net.cytetor.omenbound.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.tags.EntityTypeTags;
import net.cytetor.omenbound.entity.ModEntities;

public class ModEntityTypeTagProvider extends EntityTypeTagsProvider {
    public ModEntityTypeTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "omenbound");
    }

    /**
     * Called by the base provider once registries are resolved; both tags receive the same single
     * entity, the purity charger.
     */
    protected void addTags(HolderLookup.Provider registries) {
        // Use vanilla tag explicitly
        this.tag(EntityTypeTags.CAN_EQUIP_SADDLE)
                .add(ModEntities.PURITY_CHARGER.get());

        this.tag(EntityTypeTags.CAN_WEAR_HORSE_ARMOR)
                .add(ModEntities.PURITY_CHARGER.get());

    }
}
