// Stand-in for Minecraft's Item: the properties an item is built with and the use, attack, tick and tooltip hooks items override.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");

    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public Map<DataComponentType<?>, Object> defaultComponents() {
        return properties.components;
    }

    public int getMaxDamage() {
        return (Integer) properties.components.getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    public Rarity getRarity() {
        return (Rarity) properties.components.getOrDefault(DataComponents.RARITY, Rarity.COMMON);
    }

    public EntityType<?> getSpawnEggType() {
        return properties.spawnEggType;
    }

    public Identifier getId() {
        return BuiltInRegistries.ITEM.getKey(this);
    }

    public String getDescriptionId() {
        Identifier id = getId();
        // An item with no registry id gets a fixed placeholder key here; Minecraft's Item takes
        // its key from the id set in its properties.
        if (id == null) {
            return "item.unregistered";
        }
        return (properties.blockDescriptionPrefix ? "block." : "item.") + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Consumables start using without any can-consume check, such as hunger for food, and
        // equippable items are never swapped into their slot as Minecraft's Item does.
        if (stack.has(DataComponents.CONSUMABLE) || stack.has(DataComponents.BLOCKS_ATTACKS)) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!stack.has(DataComponents.CONSUMABLE)) {
            return stack;
        }
        // Only the count changes: no food, effects or sounds apply, and a converted item is
        // returned only once the stack is empty, whereas Minecraft otherwise adds it to the
        // inventory.
        if (!(livingEntity instanceof Player player && player.isCreative())) {
            stack.shrink(1);
        }
        if (stack.isEmpty() && properties.usingConvertsTo != null) {
            return new ItemStack(properties.usingConvertsTo);
        }
        return stack;
    }

    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remainingUseDuration) {
        return false;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        if (consumable != null) {
            return consumable.animation();
        }
        return stack.has(DataComponents.BLOCKS_ATTACKS) ? ItemUseAnimation.BLOCK : ItemUseAnimation.NONE;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        if (consumable != null) {
            return consumable.consumeTicks();
        }
        return stack.has(DataComponents.BLOCKS_ATTACKS) ? 72000 : 0;
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
    }

    /** Extra melee damage this weapon adds against the target; Player#attack adds it. */
    public float getAttackDamageBonus(Entity target, float damage, net.minecraft.world.damagesource.DamageSource damageSource) {
        return 0.0F;
    }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Any item with a tool material loses exactly 1 durability per hit here; in Minecraft the
        // amount comes from the item's weapon component.
        if (properties.toolMaterial != null) {
            stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        }
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
    }

    @Override
    public String toString() {
        Identifier id = getId();
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        boolean fireResistant;
        boolean blockDescriptionPrefix;
        int enchantable;
        TagKey<Item> repairItems;
        Item usingConvertsTo;
        EntityType<?> spawnEggType;
        EquipmentSlot equipSlot;
        ArmorMaterial armorMaterial;
        ToolMaterial toolMaterial;
        ResourceKey<Item> id;
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
            components.put(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public ResourceKey<Item> getId() {
            return id;
        }

        public Properties stacksTo(int maxStackSize) {
            return component(DataComponents.MAX_STACK_SIZE, maxStackSize);
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }

        public Properties enchantable(int enchantmentValue) {
            this.enchantable = enchantmentValue;
            return this;
        }

        public Properties repairable(TagKey<Item> repairItems) {
            this.repairItems = repairItems;
            return this;
        }

        public Properties usingConvertsTo(Item item) {
            this.usingConvertsTo = item;
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEggType = type;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties attributes(ItemAttributeModifiers attributes) {
            return component(DataComponents.ATTRIBUTE_MODIFIERS, attributes);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage, attackSpeed);
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage, attackSpeed);
        }

        /**
         * Sets only the material and attack attributes; Minecraft's tool properties also add a
         * tool component with mining rules, and swords and pickaxes get their own rules.
         */
        public Properties tool(ToolMaterial material, float attackDamage, float attackSpeed) {
            material(material);
            return attributes(ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                            attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE),
                            EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,
                            attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build());
        }

        public Properties spear(ToolMaterial material, float attackDuration, float damageMultiplier, float delay,
                                float dismountTime, float dismountThreshold, float knockbackTime,
                                float knockbackThreshold, float damageTime, float damageThreshold) {
            // The timing and threshold arguments are ignored; only the material is applied.
            return material(material);
        }

        private Properties material(ToolMaterial material) {
            this.toolMaterial = material;
            durability(material.durability());
            repairable(material.repairItems());
            return enchantable(material.enchantmentValue());
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            this.armorMaterial = material;
            this.equipSlot = type.getSlot();
            // Adds no armor or toughness attributes and no equippable component as Minecraft does;
            // only durability, repair tag and enchantability follow the material.
            durability(type.getDurability(material.durability()));
            repairable(material.repairIngredient());
            return enchantable(material.enchantmentValue());
        }

        public Properties horseArmor(ArmorMaterial material) {
            this.armorMaterial = material;
            // Likewise no attributes or equippable component here; only the slot, material and
            // stack size are set.
            this.equipSlot = EquipmentSlot.BODY;
            return stacksTo(1);
        }
    }
}
