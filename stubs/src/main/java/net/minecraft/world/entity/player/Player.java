// Stand-in for Minecraft's Player: inventory, abilities, game mode, attacking and using entities, attack strength.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.jspecify.annotations.Nullable;

public abstract class Player extends Avatar {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private GameType gameMode = GameType.SURVIVAL;
    protected int attackStrengthTicker = 100;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED)
                .add(Attributes.LUCK)
                .add(Attributes.BLOCK_INTERACTION_RANGE, 4.5)
                .add(Attributes.ENTITY_INTERACTION_RANGE, 3.0)
                .add(Attributes.BLOCK_BREAK_SPEED)
                .add(Attributes.SUBMERGED_MINING_SPEED)
                .add(Attributes.SNEAKING_SPEED)
                .add(Attributes.MINING_EFFICIENCY)
                .add(Attributes.SWEEPING_DAMAGE_RATIO)
                .add(Attributes.WAYPOINT_RECEIVE_RANGE);
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    @Override
    public String getScoreboardName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public GameType gameMode() {
        return gameMode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public boolean mayBuild() {
        return abilities.mayBuild;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) {
            return inventory.getSelectedItem();
        }
        return super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            applyItemModifiers(inventory.getSelectedItem(), slot, false);
            inventory.setRaw(inventory.getSelectedSlot(), stack);
            applyItemModifiers(inventory.getSelectedItem(), slot, true);
            return;
        }
        super.setItemSlot(slot, stack);
    }

    /**
     * Does nothing here; Minecraft's server player sends the message to its client.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
    }

    public void sendSystemMessage(Component message) {
    }

    public float getCurrentItemAttackStrengthDelay() {
        return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0);
    }

    public float getAttackStrengthScale(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay()));
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    /**
     * Unlike Minecraft's, no critical hits, sweep attacks, enchantment effects or attacker
     * slowdown happen here; only base damage scaled by attack strength, item bonus, knockback and
     * item hooks.
     */
    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) {
            return;
        }
        if (!target.attackable() || !(level() instanceof ServerLevel serverLevel)) {
            return;
        }
        float strength = getAttackStrengthScale(0.5F);
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2F + strength * strength * 0.8F);
        DamageSource source = damageSources().playerAttack(this);
        damage += getMainHandItem().getItem().getAttackDamageBonus(target, damage, source);
        boolean hurt = target.hurtServer(serverLevel, source, damage);
        if (hurt) {
            ItemStack weapon = getMainHandItem();
            if (target instanceof LivingEntity living) {
                float knockback = (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK) + (isSprinting() ? 1.0F : 0.0F);
                if (knockback > 0.0F) {
                    double yaw = Math.toRadians(getYRot());
                    living.knockback(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
                }
                if (!weapon.isEmpty()) {
                    weapon.getItem().hurtEnemy(weapon, living, this);
                    weapon.getItem().postHurtEnemy(weapon, living, this);
                }
            }
            setLastHurtMob(target);
        }
        resetAttackStrengthTicker();
    }

    /**
     * The hit position is always zero, and only the target's interact runs; Minecraft also handles
     * spectators and lets the held item act on a living target.
     */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        Vec3 local = Vec3.ZERO;
        PlayerInteractEvent.EntityInteractSpecific event =
                NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(this, hand, target, local));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        return target.interact(this, hand);
    }

    /**
     * includeThrowerName is ignored and the item gets no throw velocity; Minecraft tosses it
     * forward and can record the thrower.
     */
    public @Nullable ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty() || !(level() instanceof ServerLevel serverLevel)) {
            return null;
        }
        ItemEntity item = new ItemEntity(serverLevel, getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        serverLevel.addFreshEntity(item);
        return item;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Minecraft also scales mob damage by difficulty (none on Peaceful, less on Easy, 1.5
        // times on Hard); here the amount passes unchanged.
        if (abilities.invulnerable && !source.is("outOfWorld")) {
            return false;
        }
        return super.hurtServer(level, source, amount);
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return !abilities.invulnerable && super.canBeSeenAsEnemy();
    }

    @Override
    public void tick() {
        attackStrengthTicker++;
        cooldowns.tick();
        if (level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                ItemStack stack = inventory.getItem(i);
                if (!stack.isEmpty()) {
                    stack.inventoryTick(serverLevel, this, i == inventory.getSelectedSlot() ? EquipmentSlot.MAINHAND : null);
                }
            }
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot == EquipmentSlot.MAINHAND) {
                    continue;
                }
                ItemStack stack = getItemBySlot(slot);
                if (!stack.isEmpty()) {
                    stack.inventoryTick(serverLevel, this, slot);
                }
            }
        }
        super.tick();
    }
}
