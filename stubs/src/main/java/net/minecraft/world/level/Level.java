// Stand-in for Minecraft's Level: the entity list with box queries, a block-state map, time, difficulty and randomness.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import org.jspecify.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    public static final int TICKS_PER_DAY = 24000;

    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean isClientSide;
    private final DamageSources damageSources = new DamageSources();
    public final RandomSource random = RandomSource.create();
    private long gameTime;
    private long dayTime = 1000L;
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return new ArrayList<>(entities);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        if (entity.level() != this) {
            entity.setLevel(this);
        }
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public @Nullable Entity getEntity(int id) {
        for (Entity entity : getAllEntities()) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity)) {
                T cast = type.cast(entity);
                if (entity.getBoundingBox().intersects(area) && predicate.test(cast)) {
                    result.add(cast);
                }
            }
        }
        return result;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, e -> !e.isSpectator());
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> predicate) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity != except && entity.getBoundingBox().intersects(area) && predicate.test(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB area) {
        return getEntities(except, area, e -> true);
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    public @Nullable Player getNearestPlayer(double x, double y, double z, double maxDistance,
            @Nullable Predicate<Entity> predicate) {
        Player nearest = null;
        double best = -1.0;
        for (Player player : players()) {
            if (predicate != null && !predicate.test(player)) {
                continue;
            }
            double d = player.distanceToSqr(x, y, z);
            if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && (best < 0.0 || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public @Nullable Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean creativeToo) {
        return getNearestPlayer(x, y, z, maxDistance,
                e -> creativeToo || !(e instanceof Player p) || !p.isCreative() && !p.isSpectator());
    }

    public @Nullable Player getNearestPlayer(Entity entity, double maxDistance) {
        return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), maxDistance, false);
    }

    /**
     * Handles the event on the same entity at once, whereas Minecraft's server level sends it as a
     * packet to the clients that track the entity.
     */
    public void broadcastEntityEvent(Entity entity, byte id) {
        entity.handleEntityEvent(id);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos.immutable());
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here, so neighbour updates and client syncing never happen, unlike
        // Minecraft's setBlock.
        if (state == null || state.isAir()) {
            return blocks.remove(pos.immutable()) != null;
        }
        blocks.put(pos.immutable(), state);
        return true;
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return blocks.remove(pos.immutable()) != null;
    }

    @Override
    public boolean canSeeSky(BlockPos pos) {
        // Any stored non-air block higher in the same column counts as blocking, where Minecraft
        // tests sky light, which blocks such as glass let through.
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY() && !e.getValue().isAir()) {
                return false;
            }
        }
        return true;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.dayTime += gameTime - this.gameTime;
        this.gameTime = gameTime;
    }

    public boolean isBrightOutside() {
        long time = dayTime % TICKS_PER_DAY;
        return time < 12542L || time > 23460L;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * Each playSound overload has an empty body in this stub, while Minecraft plays the sound or
     * sends it to nearby players.
     */
    public void playSound(@Nullable Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
    }

    public void playSound(@Nullable Entity except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }

    public void playSound(@Nullable Entity except, double x, double y, double z, Holder<SoundEvent> sound,
            SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Entity except, BlockPos pos, Holder<SoundEvent> sound, SoundSource source,
            float volume, float pitch) {
    }
}
