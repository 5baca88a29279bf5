// Stand-in for Minecraft's BuiltInRegistries: the code-defined registries, listed in the order the host fills them.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.<Registry<?>>createRegistryKey(Registries.ROOT_REGISTRY_NAME));

    /**
     * In Minecraft BLOCK, ITEM and ENTITY_TYPE are defaulted registries, with air, air and pig as
     * their default entries. Here they are plain MappedRegistry instances with no default entry.
     */
    public static final Registry<Block> BLOCK = registerSimple(Registries.BLOCK);
    public static final Registry<Item> ITEM = registerSimple(Registries.ITEM);
    public static final Registry<SoundEvent> SOUND_EVENT = registerSimple(Registries.SOUND_EVENT);
    public static final Registry<MobEffect> MOB_EFFECT = registerSimple(Registries.MOB_EFFECT);
    public static final Registry<Attribute> ATTRIBUTE = registerSimple(Registries.ATTRIBUTE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = registerSimple(Registries.PARTICLE_TYPE);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = registerSimple(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = registerSimple(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registerSimple(Registries.CREATIVE_MODE_TAB);

    private BuiltInRegistries() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        ((WritableRegistry<Registry<?>>) REGISTRY).register(ResourceKey.create(REGISTRY.key(), key.location()), registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        NeoForgeRegistries.ATTACHMENT_TYPES.size();
        return (Registry<T>) REGISTRY.getValue(key.location());
    }

    public static List<Registry<?>> inLoadOrder() {
        NeoForgeRegistries.ATTACHMENT_TYPES.size();
        List<Registry<?>> out = new ArrayList<>(List.of(SOUND_EVENT, MOB_EFFECT, ATTRIBUTE, PARTICLE_TYPE, DATA_COMPONENT_TYPE, BLOCK, ENTITY_TYPE, ITEM));
        for (Registry<?> r : REGISTRY) {
            if (!out.contains(r)) {
                out.add(r);
            }
        }
        return out;
    }

    public static Registry<?> byId(Identifier id) {
        NeoForgeRegistries.ATTACHMENT_TYPES.size();
        return REGISTRY.getValue(id);
    }
}
