/*
 * Defines a wearable armor piece that requires the BLOOD_RAID rank and is checked on the server
 * each inventory tick. When a player below that rank wears it, the piece is taken off, put back in
 * the inventory or dropped, and a message names the required rank. Only the chest piece drives the
 * full-set bonus, so a set of four applies its effects once rather than four times. Every 40 ticks
 * that bonus checks all four Omen slots and grants effects that grow with the wearer's current
 * rank.
 */
package net.cytetor.omenbound.item.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;

import org.jspecify.annotations.NonNull;

public class OmenArmorItem extends Item implements OmenRankLockedItem {
    /**
     * Set per registered item; it picks both the display name and the one equipment slot in which
     * this piece acts.
     */
    private final ArmorType armorType;

    public OmenArmorItem(Properties properties, ArmorType armorType) {
        super(properties);
        this.armorType = armorType;
    }

    @Override
    public OmenRank getRequiredOmenRank() {
        return OmenRank.BLOOD_RAID;
    }

    @Override
    public String getOmenItemName() {
        return switch (this.armorType) {
            case HELMET -> "Omen Helmet";
            case CHESTPLATE -> "Omen Chestplate";
            case LEGGINGS -> "Omen Leggings";
            case BOOTS -> "Omen Boots";
            case BODY -> "Omen Armor";
        };
    }

    /**
     * Only a ServerPlayer is rank-checked, and silently, so repeated attempts send no chat spam;
     * any other entity, including a client-side player, gets true.
     */
    public boolean canEquip(@NonNull ItemStack stack, @NonNull EquipmentSlot armorType, @NonNull LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            return OmenGearHelper.silentlyCanUseOmenGear(player, this.getRequiredOmenRank());
        }

        return true;
    }

    @Override
    public void inventoryTick(@NonNull ItemStack stack, @NonNull ServerLevel level, @NonNull Entity owner, EquipmentSlot slot) {
        super.inventoryTick(stack, level, owner, slot);
        if (!(owner instanceof ServerPlayer player)) {
            return;
        }

        // inventoryTick fires for the stack in any slot, so a helmet carried in the inventory or
        // held in a hand stops here and does nothing.
        EquipmentSlot armorSlot = getEquipmentSlotForArmorType();
        if (slot != armorSlot) {
            return;
        }

        // Re-checked every tick, so a player who loses rank after equipping is stripped on the
        // next tick.
        if (!OmenGearHelper.silentlyCanUseOmenGear(player, this.getRequiredOmenRank())) {
            forceUnequipInvalidArmor(player, slot);
            return;
        }

        // Only the chestplate's tick goes on to the set bonus; without this gate each worn piece
        // would apply the effects on its own.
        if (slot != EquipmentSlot.CHEST) {
            return;
        }

        if (!hasFullOmenArmorSet(player)) {
            return;
        }

        // Effects last 320 ticks and are refreshed every 40, so they never lapse while the set
        // stays on; applied at tick 40, they are renewed at tick 80, long before they would end at
        // tick 360.
        if (player.tickCount % 40 != 0) {
            return;
        }

        applyFullSetBonus(player);
    }

    private EquipmentSlot getEquipmentSlotForArmorType() {
        return switch (this.armorType) {
            case HELMET -> EquipmentSlot.HEAD;
            case CHESTPLATE -> EquipmentSlot.CHEST;
            case LEGGINGS -> EquipmentSlot.LEGS;
            case BOOTS -> EquipmentSlot.FEET;
            case BODY -> EquipmentSlot.BODY;
        };
    }

    /**
     * The empty check avoids a message when nothing is there. The slot is cleared before add so
     * the stack is not both worn and stored, and when add reports no room the stack is dropped at
     * the player instead.
     */
    private void forceUnequipInvalidArmor(ServerPlayer player, EquipmentSlot slot) {
        ItemStack equippedStack = player.getItemBySlot(slot);
        if (equippedStack.isEmpty()) {
            return;
        }

        player.setItemSlot(slot, ItemStack.EMPTY);

        if (!player.getInventory().add(equippedStack)) {
            player.drop(equippedStack, false);
        }

        player.sendSystemMessage(Component.literal(
                this.getOmenItemName() + " rejects the unworthy. Required rank: "
                        + this.getRequiredOmenRank().getDisplayName() + "."
        ));
    }

    /**
     * Matches items by identity against the registered Omen items; the BODY slot is not part of
     * the set.
     */
    private static boolean hasFullOmenArmorSet(ServerPlayer player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.OMEN_HELMET.get())
                && player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.OMEN_CHESTPLATE.get())
                && player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.OMEN_LEGGINGS.get())
                && player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.OMEN_BOOTS.get());
    }

    /**
     * Reads the rank again and stops on null or below BLOOD_RAID. Each later threshold is tested
     * on its own, so higher ranks stack more effects, all at level I. For example, a RAIDBOUND
     * player gets Resistance and Night Vision, while a DREAD_HERALD player also gets Speed and
     * Absorption.
     */
    private static void applyFullSetBonus(ServerPlayer player) {
        OmenRank rank = OmenCurseHelper.getOmenRank(player);

        if (rank == null || !rank.isAtLeast(OmenRank.BLOOD_RAID)) {
            return;
        }

        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 320, 0));

        if (rank.isAtLeast(OmenRank.RAIDBOUND)) {
            player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 320, 0));
        }

        if (rank.isAtLeast(OmenRank.CURSEBEARER)) {
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, 320, 0));
        }

        if (rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 320, 0));
        }
    }
}
