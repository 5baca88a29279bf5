// Stand-in for Minecraft's Entity: position, rotation, motion, persistent and synched data, attachments, passengers and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import org.jspecify.annotations.Nullable;

public abstract class Entity extends AttachmentHolder implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private final CompoundTag persistentData = new CompoundTag();
    private final Set<String> tags = new HashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable Entity vehicle;
    private double x;
    private double y;
    private double z;
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private @Nullable RemovalReason removalReason;
    private @Nullable Component customName;
    /**
     * Starts true, whereas a vanilla entity starts with it false.
     */
    private boolean onGround = true;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean invulnerable;
    private boolean silent;
    private boolean noGravity;
    private int remainingFireTicks;
    public int tickCount;
    public int invulnerableTime;
    public boolean hurtMarked;
    public boolean hasImpulse;
    public byte lastEntityEvent = -1;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public Component getName() {
        return customName != null ? customName : getTypeName();
    }

    protected Component getTypeName() {
        return type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public String getScoreboardName() {
        return getStringUUID();
    }

    public @Nullable Component getCustomName() {
        return customName;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getY(double heightFraction) {
        return y + getBbHeight() * heightFraction;
    }

    public double getX(double widthFraction) {
        return x + getBbWidth() * widthFraction;
    }

    public double getZ(double widthFraction) {
        return z + getBbWidth() * widthFraction;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void setOldPosAndRot() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void snapTo(double x, double y, double z) {
        snapTo(x, y, z, yRot, xRot);
    }

    public void snapTo(Vec3 pos) {
        snapTo(pos.x, pos.y, pos.z);
    }

    public void snapTo(BlockPos pos, float yRot, float xRot) {
        snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        snapTo(x, y, z, yRot, xRot);
    }

    public void moveTo(double x, double y, double z) {
        snapTo(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = Float.isFinite(yRot) ? yRot % 360.0F : this.yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = Float.isFinite(xRot) ? Math.max(-90.0F, Math.min(90.0F, xRot % 360.0F)) : this.xRot;
    }

    protected void setRot(float yRot, float xRot) {
        setYRot(yRot);
        setXRot(xRot);
    }

    /**
     * Returns the body yaw, whereas vanilla's base Entity returns 0 here.
     */
    public float getYHeadRot() {
        return yRot;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(xRot, yRot);
    }

    /**
     * Ignores partialTick, so it does not blend old and current rotation as vanilla does.
     */
    public Vec3 getViewVector(float partialTick) {
        return calculateViewVector(xRot, yRot);
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosYaw = Math.cos(yaw);
        double sinYaw = Math.sin(yaw);
        double cosPitch = Math.cos(pitch);
        double sinPitch = Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    /**
     * Fixed at 85% of the type height, whereas vanilla takes eye height from the entity's current
     * dimensions.
     */
    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public double getEyeY() {
        return y + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, getEyeY(), z);
    }

    /**
     * partialTick is ignored, whereas vanilla interpolates from xo, yo and zo.
     */
    public Vec3 getEyePosition(float partialTick) {
        return getEyePosition();
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public boolean closerThan(Entity other, double distance) {
        return distanceToSqr(other) < distance * distance;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    public void push(double x, double y, double z) {
        this.deltaMovement = deltaMovement.add(x, y, z);
        this.hasImpulse = true;
    }

    public void push(Vec3 vec) {
        push(vec.x, vec.y, vec.z);
    }

    public boolean onGround() {
        return onGround;
    }

    /**
     * Water and lava contact are always false here, whereas vanilla tracks fluids each tick.
     */
    public boolean isInWater() {
        return false;
    }

    public boolean isInLava() {
        return false;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    /**
     * Reads the shift-key flag, whereas vanilla checks for the crouching pose.
     */
    public boolean isCrouching() {
        return shiftKeyDown;
    }

    public boolean isSecondaryUseActive() {
        return shiftKeyDown;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    /**
     * Always false, whereas vanilla compares scoreboard teams.
     */
    public boolean isAlliedTo(Entity other) {
        return false;
    }

    public boolean attackable() {
        return true;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    public void tick() {
        baseTick();
    }

    /**
     * Does less than vanilla, which also handles fluids, fire damage and portals.
     */
    public void baseTick() {
        setOldPosAndRot();
        tickCount++;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }

    /**
     * Omits vanilla's bypasses_invulnerability damage tag check and its fire immunity check.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return isRemoved() || invulnerable && !source.isCreativePlayer();
    }

    public void kill(ServerLevel level) {
        remove(RemovalReason.KILLED);
    }

    public void handleEntityEvent(byte id) {
        // Only records the id, whereas vanilla reacts to particular event ids.
        lastEntityEvent = id;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public @Nullable RemovalReason getRemovalReason() {
        return removalReason;
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    /**
     * Unlike vanilla, no level callback is told of the removal; only the first reason is kept.
     */
    public void setRemoved(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        if (reason.shouldDestroy()) {
            ejectPassengers();
        }
        stopRiding();
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public List<Entity> getPassengers() {
        return Collections.unmodifiableList(passengers);
    }

    public @Nullable Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public @Nullable LivingEntity getControllingPassenger() {
        return null;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    public boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    public boolean canRide(Entity vehicle) {
        return true;
    }

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false, true);
    }

    /**
     * Lacks vanilla's check that the vehicle's own chain of vehicles never leads back to this
     * entity.
     */
    public boolean startRiding(Entity vehicle, boolean force, boolean sendEventAndTriggers) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        if (!force && (!canRide(vehicle) || !vehicle.canAddPassenger(this))) {
            return false;
        }
        if (isPassenger()) {
            stopRiding();
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : new ArrayList<>(passengers)) {
            passenger.stopRiding();
        }
    }

    /**
     * Both overloads play nothing, whereas vanilla plays the sound at the entity unless it is
     * silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public void playSound(SoundEvent sound) {
    }

    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        return spawnAtLocation(level, stack, 0.0F);
    }

    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemLike item) {
        return spawnAtLocation(level, new ItemStack(item), 0.0F);
    }

    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack, float yOffset) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack.copy());
        level.addFreshEntity(item);
        return item;
    }

    protected void applyImplicitComponents(DataComponentGetter components) {
    }

    protected final <T> void applyImplicitComponentIfPresent(DataComponentGetter components, DataComponentType<T> type) {
        T value = components.get(type);
        if (value != null) {
            applyImplicitComponent(type, value);
        }
    }

    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T castComponentValue(DataComponentType<T> type, Object value) {
        return (T) value;
    }

    /**
     * Writes X, Y and Z, YRot and XRot as separate keys, the UUID as a string and tags as one
     * comma-joined string. Vanilla writes Pos and Rotation lists, an int-array UUID and a string
     * list of tags, along with motion and other fields that are not saved here.
     */
    public void saveWithoutId(ValueOutput output) {
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        output.putFloat("YRot", yRot);
        output.putFloat("XRot", xRot);
        output.putString("UUID", uuid.toString());
        output.putInt("Fire", remainingFireTicks);
        output.putBoolean("Invulnerable", invulnerable);
        output.putBoolean("Silent", silent);
        output.putBoolean("NoGravity", noGravity);
        output.putString("Tags", String.join(",", tags));
        if (!persistentData.isEmpty()) {
            writeTag(output.child("NeoForgeData"), persistentData);
        }
        saveAttachments(output);
        addAdditionalSaveData(output);
    }

    /**
     * Only compounds, numbers, booleans, strings and int arrays are written, and other values are
     * skipped, whereas NeoForge keeps the whole compound.
     */
    private static void writeTag(ValueOutput out, CompoundTag tag) {
        for (String key : tag.keySet()) {
            Object value = tag.getValue(key);
            if (value instanceof CompoundTag nested) {
                writeTag(out.child(key), nested);
            } else if (value instanceof Integer v) {
                out.putInt(key, v);
            } else if (value instanceof Long v) {
                out.putLong(key, v);
            } else if (value instanceof Short v) {
                out.putShort(key, v);
            } else if (value instanceof Byte v) {
                out.putByte(key, v);
            } else if (value instanceof Float v) {
                out.putFloat(key, v);
            } else if (value instanceof Double v) {
                out.putDouble(key, v);
            } else if (value instanceof Boolean v) {
                out.putBoolean(key, v);
            } else if (value instanceof String v) {
                out.putString(key, v);
            } else if (value instanceof int[] v) {
                out.putIntArray(key, v);
            }
        }
    }

    private static void readTag(ValueInput in, CompoundTag tag) {
        for (String key : in.keySet()) {
            java.util.Optional<ValueInput> child = in.child(key);
            if (child.isPresent()) {
                CompoundTag nested = new CompoundTag();
                readTag(child.get(), nested);
                tag.put(key, nested);
                continue;
            }
            java.util.Optional<String> string = in.getString(key);
            if (string.isPresent()) {
                tag.putString(key, string.get());
                continue;
            }
            java.util.Optional<int[]> ints = in.getIntArray(key);
            if (ints.isPresent()) {
                tag.putIntArray(key, ints.get());
                continue;
            }
            // When getLong finds a value, a differing double read stores a double. Otherwise an
            // int is stored if the value fits, else a long; for example, 5000000000 is kept as a
            // long. Written byte, short, float or boolean types are not restored as such.
            java.util.Optional<Long> number = in.getLong(key);
            if (number.isPresent()) {
                double d = in.getDoubleOr(key, number.get());
                if (d != (double) number.get()) {
                    tag.putDouble(key, d);
                } else if (number.get() == (int) (long) number.get()) {
                    tag.putInt(key, (int) (long) number.get());
                } else {
                    tag.putLong(key, number.get());
                }
            }
        }
    }

    public void load(ValueInput input) {
        setPos(input.getDoubleOr("X", x), input.getDoubleOr("Y", y), input.getDoubleOr("Z", z));
        setYRot(input.getFloatOr("YRot", yRot));
        setXRot(input.getFloatOr("XRot", xRot));
        String id = input.getStringOr("UUID", "");
        if (!id.isEmpty()) {
            uuid = UUID.fromString(id);
        }
        remainingFireTicks = input.getIntOr("Fire", 0);
        invulnerable = input.getBooleanOr("Invulnerable", false);
        silent = input.getBooleanOr("Silent", false);
        noGravity = input.getBooleanOr("NoGravity", false);
        tags.clear();
        for (String tag : input.getStringOr("Tags", "").split(",")) {
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        input.child("NeoForgeData").ifPresent(data -> readTag(data, persistentData));
        loadAttachments(input);
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " @ " + x + ", " + y + ", " + z + "]";
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() {
            return destroy;
        }

        public boolean shouldSave() {
            return save;
        }
    }
}
