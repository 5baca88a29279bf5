// Stand-in for Minecraft's EntityRendererProvider: makes a renderer from the resource context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        private final EntityModelSet modelSet;
        private final ItemModelResolver itemModelResolver;
        private final EquipmentLayerRenderer equipmentRenderer;

        public Context(EntityModelSet modelSet, ItemModelResolver itemModelResolver, EquipmentLayerRenderer equipmentRenderer) {
            this.modelSet = modelSet;
            this.itemModelResolver = itemModelResolver;
            this.equipmentRenderer = equipmentRenderer;
        }

        public ModelPart bakeLayer(ModelLayerLocation location) {
            return this.modelSet.bakeLayer(location);
        }

        public EntityModelSet getModelSet() {
            return this.modelSet;
        }

        public ItemModelResolver getItemModelResolver() {
            return this.itemModelResolver;
        }

        public EquipmentLayerRenderer getEquipmentRenderer() {
            return this.equipmentRenderer;
        }
    }
}
