/*
 * Checks the mod's entity registrations as a whole. The omenbound namespace must hold twenty
 * types, each with default attributes. Eight of them have natural spawn placements, whose rules
 * need solid ground, air and a non-peaceful world. Every type must also spawn from its matching
 * spawn egg. cleanUp discards whatever is left in the strip at X.
 */
package net.cytetor.omenbound.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import net.cytetor.omenbound.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModEntitiesTest {
    private static final int X = 30000;
    private final ServerLevel level = HostLauncher.start(Dist.CLIENT).level();

    @AfterEach
    void cleanUp() {
        level.getEntities(null, new AABB(X - 50, -100, -100, X + 1000, 400, 100)).forEach(Entity::discard);
    }

    private static List<EntityType<?>> modTypes() {
        // Types are selected by registry namespace, so the list follows whatever the mod registers
        // rather than a fixed set.
        return BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("omenbound"))
                .<EntityType<?>>map(BuiltInRegistries.ENTITY_TYPE::getValue).toList();
    }

    @Test
    void twentyTypesRegisterWithAttributesAndOmenSpawnPlacements() {
        Set<String> placed = new TreeSet<>();
        for (EntityType<?> type : modTypes()) {
            assertTrue(DefaultAttributes.hasSupplier(type), type.toString());
            if (SpawnPlacements.hasPlacement(type)) {
                // Storing the registry path, such as ashen_raider, lets the set be compared with
                // plain names. The TreeSet keeps them sorted for a readable failure.
                placed.add(BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath());
            }
        }
        assertEquals(20, modTypes().size());
        assertEquals(Set.of("omen_wretch", "ashen_raider", "rotling", "voidleech", "storm_warden", "woodland_stalker",
                "omenheart_sentinel", "omenbound_ravager"), placed);
    }

    /** Omen spawn rules want a non-peaceful world, solid ground and air above. */
    @Test
    void omenSpawnRulesNeedGroundAirAndDifficulty() {
        BlockPos pos = new BlockPos(X + 100, 64, 0);
        // Flag 3 notifies neighbours and sends the change to clients. The stone gives the spawn
        // point solid ground.
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        Difficulty difficulty = level.getDifficulty();
        try {
            for (EntityType<?> type : modTypes()) {
                if (!SpawnPlacements.hasPlacement(type)) continue;
                assertTrue(canSpawn(type, pos), type.toString());
                // Ten blocks up there is no ground below, so every placed type must fail there.
                assertFalse(canSpawn(type, pos.above(10)), type.toString());
                // Each type is also checked at PEACEFUL, then the level goes back to NORMAL so the
                // next type starts from a spawnable world.
                level.setDifficulty(Difficulty.PEACEFUL);
                assertFalse(canSpawn(type, pos), type.toString());
                level.setDifficulty(Difficulty.NORMAL);
            }
        } finally {
            // The original difficulty and the air block are restored even when an assertion fails,
            // because other tests share this level.
            level.setDifficulty(difficulty);
            level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), 3);
        }
    }

    private boolean canSpawn(EntityType<?> type, BlockPos pos) {
        return SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, pos, level.getRandom());
    }

    @Test
    void eachSpawnEggSpawnsItsType() {
        ServerPlayer player = new ServerPlayer(level, "EggUser");
        level.addFreshEntity(player);
        int x = X + 200;
        for (EntityType<?> type : modTypes()) {
            // Each egg is used 20 blocks further along x than the last, so the 5-block search
            // below sees only this egg's entity. Starting at X + 220, the twenty types end at X +
            // 600, inside the cleanup box.
            x += 20;
            player.snapTo(x, 64, 0, 0, 0);
            Identifier egg = BuiltInRegistries.ENTITY_TYPE.getKey(type).withSuffix("_spawn_egg");
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(egg));
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            stack.use(level, player, InteractionHand.MAIN_HAND);
            // Passing the player as the excluded entity keeps the egg user out of the count.
            List<Entity> spawned = level.getEntities(player, player.getBoundingBox().inflate(5));
            assertEquals(1, spawned.size(), egg.toString());
            assertEquals(type, spawned.get(0).getType());
            // Purity sentries from an egg must also come armed: the spear in the main hand and the
            // sentry shield in the off hand.
            if (type == ModEntities.PURITY_SENTRY.get()) {
                Mob sentry = (Mob) spawned.get(0);
                assertEquals(ModItems.PURITY_SPEAR.get(), sentry.getMainHandItem().getItem());
                assertEquals(ModItems.PURITY_SENTRY_SHIELD.get(), sentry.getOffhandItem().getItem());
            }
        }
    }
}
