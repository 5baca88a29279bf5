// Stand-in for Minecraft's LivingEntity: health, effects, attributes, equipment, item use, the damage flow with its hurt cooldown, and the death hooks.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import org.jspecify.annotations.Nullable;

/**
 * Runs damage through NeoForge's incoming, shield-block, pre and post damage events, and keeps
 * health, effects, equipment and item use in plain fields; movement, sounds and loot are left
 * empty.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    protected float lastHurt;
    private float speed;
    protected boolean dead;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private int useItemDuration;
    private @Nullable InteractionHand usedHand;
    private @Nullable LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private @Nullable Entity lastHurtMob;
    private int lastHurtMobTimestamp;
    public float yBodyRot;
    public float yHeadRot;
    public float xxa;
    public float zza;
    public int hurtTime;
    public int deathTime;
    public boolean swinging;
    public @Nullable InteractionHand swingingArm;
    protected boolean jumping;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) type));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot, ItemStack.EMPTY);
        }
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.MAX_ABSORPTION)
                .add(Attributes.STEP_HEIGHT)
                .add(Attributes.SCALE)
                .add(Attributes.GRAVITY)
                .add(Attributes.SAFE_FALL_DISTANCE)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER)
                .add(Attributes.JUMP_STRENGTH)
                .add(Attributes.OXYGEN_BONUS)
                .add(Attributes.BURNING_TIME)
                .add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY)
                .add(Attributes.MOVEMENT_EFFICIENCY)
                .add(Attributes.ATTACK_KNOCKBACK)
                .add(Attributes.CAMERA_DISTANCE)
                .add(Attributes.WAYPOINT_TRANSMIT_RANGE);
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public @Nullable AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        // No NeoForge heal event is posted here, unlike the real method, so listeners can't change
        // or cancel the amount.
        if (health > 0.0F && amount > 0.0F) {
            setHealth(health + amount);
        }
    }

    public boolean isBaby() {
        return false;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    public void setAbsorptionAmount(float amount) {
        // Only the lower bound is kept here, while Minecraft also caps absorption at the
        // MAX_ABSORPTION attribute.
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return Collections.unmodifiableCollection(activeEffects.values());
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public @Nullable MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean canBeAffected(MobEffectInstance instance) {
        // Every effect is accepted in this stub, whereas Minecraft and NeoForge can refuse some
        // effects for some entities.
        return true;
    }

    public final boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    /**
     * No NeoForge effect events fire here, so listeners can neither veto nor observe added
     * effects.
     */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        if (!canBeAffected(instance)) {
            return false;
        }
        MobEffect effect = instance.getEffect().value();
        if (effect.isInstantenous()) {
            if (level() instanceof ServerLevel serverLevel) {
                effect.applyInstantenousEffect(serverLevel, this, instance.getAmplifier());
            }
            return true;
        }
        MobEffectInstance existing = activeEffects.get(instance.getEffect());
        if (existing == null) {
            MobEffectInstance added = new MobEffectInstance(instance);
            activeEffects.put(instance.getEffect(), added);
            addEffectModifiers(added);
            return true;
        }
        int oldAmplifier = existing.getAmplifier();
        boolean changed = existing.update(instance);
        if (changed && existing.getAmplifier() != oldAmplifier) {
            removeEffectModifiers(existing);
            addEffectModifiers(existing);
        }
        return changed;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            removeEffectModifiers(removed);
            return true;
        }
        return false;
    }

    public boolean removeAllEffects() {
        if (activeEffects.isEmpty()) {
            return false;
        }
        for (Holder<MobEffect> effect : new ArrayList<>(activeEffects.keySet())) {
            removeEffect(effect);
        }
        return true;
    }

    private void addEffectModifiers(MobEffectInstance instance) {
        instance.getEffect().value().createModifiers(instance.getAmplifier(), (attribute, modifier) -> {
            AttributeInstance attr = getAttribute(attribute);
            if (attr != null) {
                attr.addOrUpdateTransientModifier(modifier);
            }
        });
        if (health > getMaxHealth()) {
            setHealth(getMaxHealth());
        }
    }

    private void removeEffectModifiers(MobEffectInstance instance) {
        instance.getEffect().value().createModifiers(instance.getAmplifier(), (attribute, modifier) -> {
            AttributeInstance attr = getAttribute(attribute);
            if (attr != null) {
                attr.removeModifier(modifier.id());
            }
        });
        if (health > getMaxHealth()) {
            setHealth(getMaxHealth());
        }
    }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.getEffect()) != instance) {
                continue;
            }
            MobEffect effect = instance.getEffect().value();
            boolean keep = true;
            if (level() instanceof ServerLevel serverLevel
                    && effect.shouldApplyEffectTickThisTick(instance.getDuration(), instance.getAmplifier())) {
                keep = effect.applyEffectTick(serverLevel, this, instance.getAmplifier());
            }
            if (!instance.tickDown() || !keep) {
                if (activeEffects.get(instance.getEffect()) == instance) {
                    removeEffect(instance.getEffect());
                }
            }
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        ItemStack stack = equipment.get(slot);
        return stack == null ? ItemStack.EMPTY : stack;
    }

    /**
     * Item modifiers are swapped at once on each set, while Minecraft applies equipment changes
     * during the entity's tick.
     */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        applyItemModifiers(old, slot, false);
        equipment.put(slot, stack == null ? ItemStack.EMPTY : stack);
        applyItemModifiers(getItemBySlot(slot), slot, true);
    }

    protected void applyItemModifiers(ItemStack stack, EquipmentSlot slot, boolean add) {
        if (stack.isEmpty()) {
            return;
        }
        ItemAttributeModifiers modifiers = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            if (!entry.slot().test(slot)) {
                continue;
            }
            AttributeInstance instance = getAttribute(entry.attribute());
            if (instance != null) {
                if (add) {
                    instance.addOrUpdateTransientModifier(entry.modifier());
                } else {
                    instance.removeModifier(entry.modifier().id());
                }
            }
        }
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getWeaponItem() {
        return getMainHandItem();
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemDuration = stack.getUseDuration(this);
            useItemRemaining = useItemDuration;
            usedHand = hand;
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand == null ? InteractionHand.MAIN_HAND : usedHand;
    }

    public int getTicksUsingItem() {
        return isUsingItem() ? useItemDuration - useItemRemaining : 0;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
        useItemDuration = 0;
        usedHand = null;
    }

    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (usedHand == null || getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        if (--useItemRemaining <= 0) {
            completeUsingItem();
        }
    }

    protected void completeUsingItem() {
        InteractionHand hand = getUsedItemHand();
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) {
            setItemInHand(hand, result);
        }
        stopUsingItem();
    }

    public boolean isBlocking() {
        return isUsingItem() && (useItem.getItem() instanceof ShieldItem || useItem.has(DataComponents.BLOCKS_ATTACKS));
    }

    public void swing(InteractionHand hand) {
        swing(hand, false);
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    /**
     * NeoForge's knockback event is not posted here, so listeners can't change the strength.
     */
    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) {
            return;
        }
        hasImpulse = true;
        double length = Math.sqrt(x * x + z * z);
        // A near-zero direction ends here with no motion, whereas Minecraft picks a tiny random
        // direction instead.
        if (length < 1.0E-5) {
            return;
        }
        double kx = x / length * strength;
        double kz = z / length * strength;
        Vec3 old = getDeltaMovement();
        setDeltaMovement(old.x / 2.0 - kx, onGround() ? Math.min(0.4, old.y / 2.0 + strength) : old.y, old.z / 2.0 - kz);
    }

    public boolean hasLineOfSight(Entity other) {
        // No ray is cast, so any entity in the same level within 128 blocks counts as visible,
        // unlike Minecraft's block-clip check.
        return other.level() == level() && distanceToSqr(other) < 128.0 * 128.0;
    }

    public boolean canAttack(LivingEntity target) {
        if (target instanceof Player && level().getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return !isInvulnerable() && isAlive() && !isSpectator();
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        setLastHurtMob(target);
        return false;
    }

    public @Nullable LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public @Nullable Entity getLastHurtMob() {
        return lastHurtMob;
    }

    public void setLastHurtMob(Entity target) {
        this.lastHurtMob = target;
        this.lastHurtMobTimestamp = tickCount;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }

    /**
     * Empty in this stub, so the entity never moves itself, unlike in Minecraft.
     */
    public void travel(Vec3 travelVector) {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    @Override
    public void setYHeadRot(float rot) {
        this.yHeadRot = rot;
    }

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    /**
     * Returns null where Minecraft gives the generic hurt sound, and getDeathSound likewise gives
     * null instead of the generic death sound.
     */
    protected @Nullable SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected @Nullable SoundEvent getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        tickEffects();
        updatingUsingItem();
        if (!isRemoved()) {
            aiStep();
        }
        swinging = false;
    }

    public void aiStep() {
        if (level() instanceof ServerLevel && !isDeadOrDying()) {
            serverAiStep();
        }
    }

    protected void serverAiStep() {
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) {
            return false;
        }
        // Fire is matched by the message id text, whereas Minecraft tests the damage type's
        // is_fire tag.
        if (source.getMsgId().contains("Fire") && hasEffect(MobEffects.FIRE_RESISTANCE)) {
            return false;
        }
        DamageContainer container = new DamageContainer(source, amount);
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, container));
        if (incoming.isCanceled()) {
            return false;
        }
        amount = container.getNewDamage();
        if (amount > 0.0F && isBlocking() && !source.bypassesShield()) {
            LivingShieldBlockEvent block = NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, container, true));
            if (!block.isCanceled() && block.getBlocked()) {
                float blocked = Math.min(amount, block.getBlockedDamage());
                container.setBlockedDamage(blocked);
                amount -= blocked;
                container.setNewDamage(amount);
                if (amount <= 0.0F) {
                    return false;
                }
            }
        }
        // Unlike in Minecraft, no damage type skips this cooldown here; within the cooldown only
        // the excess over lastHurt lands, so a hit of 6 after a hit of 4 deals 2.
        boolean fresh = invulnerableTime <= 10;
        if (!fresh) {
            if (amount <= lastHurt) {
                return false;
            }
            float taken = amount;
            amount -= lastHurt;
            lastHurt = taken;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
        }
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = getDamageAfterMagicAbsorb(source, amount);
        float absorbed = Math.min(absorptionAmount, amount);
        setAbsorptionAmount(absorptionAmount - absorbed);
        amount -= absorbed;
        container.setNewDamage(amount);
        LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container));
        amount = Math.max(0.0F, pre.getNewDamage());
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        if (amount > 0.0F) {
            setHealth(health - amount);
            if (fresh) {
                hurtTime = 10;
            }
        }
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.bypassesArmor()) {
            return amount;
        }
        float armor = getArmorValue();
        float toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        // Toughness weighs a quarter as much as in Minecraft, which divides the damage by 2 plus
        // toughness/4: with armor 10, toughness 8 and damage 8, the reduction is 6.8 here but 8
        // there, and no armor wear is applied.
        float reduction = Math.max(armor / 5.0F, armor - 4.0F * amount / (toughness / 4.0F + 8.0F));
        reduction = Math.min(20.0F, Math.max(0.0F, reduction));
        return amount * (1.0F - reduction / 25.0F);
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        // Enchantment protection isn't applied here, and resistance is skipped only for outOfWorld
        // rather than by damage type tag.
        MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
        if (resistance != null && !source.is("outOfWorld")) {
            int factor = 25 - (resistance.getAmplifier() + 1) * 5;
            amount = Math.max(amount * factor / 25.0F, 0.0F);
        }
        return amount;
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            dropAllDeathLoot(serverLevel, source);
        }
        // Non-players are removed at once, while Minecraft keeps the body through its death
        // animation before removal.
        if (!(this instanceof Player)) {
            remove(RemovalReason.KILLED);
        }
    }

    /**
     * No loot table, experience or NeoForge drops event is used here, and both drop hooks are
     * empty.
     */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        boolean recentlyHit = source.getEntity() instanceof Player;
        dropCustomDeathLoot(level, source, recentlyHit);
        dropEquipment(level);
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    protected void dropEquipment(ServerLevel level) {
    }
}
