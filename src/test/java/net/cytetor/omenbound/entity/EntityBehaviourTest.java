/*
 * Runs the mod's creatures in a hosted server level and checks how they pick targets, fight, tame,
 * guard, save state, carry riders and breed. Each test spawns its entities through the spawn and
 * player helpers in its own strip of x, a hundred blocks or more from the others, then advances
 * the world with host.tick and reads the result. Afterwards cleanUp discards everything in those
 * strips, so no mob carries into the next test.
 */
package net.cytetor.omenbound.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.entity.custom.omen.OmenHoundEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenSentryEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenboundRavagerEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityChargerEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHoundEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EntityBehaviourTest {
    /**
     * Base x for every spawn. Tests add offsets from 0 to about 900 so each works in its own strip
     * of the world.
     */
    private static final int X = 31000;
    private final HostLauncher host = HostLauncher.start(Dist.CLIENT);
    private final ServerLevel level = host.level();

    @AfterEach
    void cleanUp() {
        // The box runs from X - 50 to X + 1000 on x and from -100 to 100 on z. That covers every
        // offset and the breeding search box used below, so anything spawned inside it is
        // discarded after each test.
        level.getEntities(null, new AABB(X - 50, -100, -100, X + 1000, 400, 100)).forEach(Entity::discard);
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x) {
        // The entity is created first, and snapTo places it at y 64, z 0 before it joins the
        // level, so all entities in a test stand on one line along x.
        T entity = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        entity.snapTo(x, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    private ServerPlayer player(double x, boolean omenbound) {
        ServerPlayer player = new ServerPlayer(level, "T3Player");
        player.snapTo(x, 64, 0);
        level.addFreshEntity(player);
        // Omenbound players get the curse at once through the attachment; the others start
        // unmarked.
        if (omenbound) player.getData(ModAttachments.OMEN_CURSE).becomeOmenbound();
        return player;
    }

    @Test
    void omenMobTargetsPurityHunterOverNearerOmenboundPlayer() {
        // The player stands 2 blocks from the raider and the hunter 6. The assertion therefore
        // shows the hunter is preferred over the nearer cursed player, not just picked as the
        // closest target.
        Mob raider = spawn(ModEntities.ASHEN_RAIDER.get(), X);
        player(X + 2, true);
        PurityHunterEntity hunter = spawn(ModEntities.PURITY_HUNTER.get(), X + 6);
        host.tick(3);
        assertSame(hunter, raider.getTarget());
    }

    @Test
    void purityHunterIgnoresPurityMobAndTargetsOmenboundPlayer() {
        Mob hunter = spawn(ModEntities.PURITY_HUNTER.get(), X + 100);
        spawn(ModEntities.PURITY_SENTRY.get(), X + 101);
        ServerPlayer player = player(X + 104, false);
        host.tick(3);
        // While the player is not yet omenbound and the only other mob is a purity sentry, the
        // hunter must have no target. Becoming omenbound then makes that same player its target
        // within three ticks.
        assertNull(hunter.getTarget());
        player.getData(ModAttachments.OMEN_CURSE).becomeOmenbound();
        host.tick(3);
        assertSame(player, hunter.getTarget());
    }

    @Test
    void marksmanShootsArrowAtItsTarget() {
        Mob marksman = spawn(ModEntities.PURITY_MARKSMAN.get(), X + 200);
        player(X + 208, true);
        host.tick(5);
        // Arrows are searched within 4 blocks of the marksman so one that has just left the bow is
        // still found.
        List<AbstractArrow> arrows = level.getEntitiesOfClass(AbstractArrow.class, marksman.getBoundingBox().inflate(4));
        assertFalse(arrows.isEmpty());
        assertSame(marksman, arrows.get(0).getOwner());
        Vec3 motion = arrows.get(0).getDeltaMovement();
        // The player is 8 blocks along +x with the same z, so the arrow must travel mostly along
        // x. For example, x 1.2 against z 0.2 passes, while x 0.6 against z 0.2 fails. On failure
        // the message prints the motion vector.
        assertTrue(motion.x > 4 * Math.abs(motion.z), motion.toString());
    }

    @Test
    void rotlingHitSlowsAndPaladinHitMakesGlow() {
        ServerPlayer player = player(X + 300, false);
        Mob rotling = spawn(ModEntities.ROTLING.get(), X + 301);
        Mob paladin = spawn(ModEntities.PURITY_PALADIN.get(), X + 302);
        // The hits are dealt directly through doHurtTarget rather than by ticking the AI, so the
        // effects come from the attack itself.
        rotling.doHurtTarget(level, player);
        paladin.doHurtTarget(level, rotling);
        assertTrue(player.hasEffect(MobEffects.SLOWNESS));
        assertTrue(rotling.hasEffect(MobEffects.GLOWING));
    }

    @Test
    void omenHoundTamedOnlyByOmenboundPlayer() {
        OmenHoundEntity hound = spawn(ModEntities.OMENHOUND.get(), X + 400);
        ServerPlayer stranger = player(X + 401, false);
        stranger.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OMEN_ESSENCE.get(), 64));
        stranger.interactOn(hound, InteractionHand.MAIN_HAND);
        assertFalse(hound.isTame());
        // Offering essence while not omenbound leaves the hound untamed and turns it against the
        // stranger.
        assertSame(stranger, hound.getTarget());
        ServerPlayer bound = player(X + 402, true);
        bound.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OMEN_ESSENCE.get(), 64));
        // The feed is repeated up to 64 times, one per essence in the stack, and stops as soon as
        // the hound is tame, so taming need not succeed on the first feed.
        for (int i = 0; i < 64 && !hound.isTame(); i++) bound.interactOn(hound, InteractionHand.MAIN_HAND);
        assertTrue(hound.isOwnedBy(bound));
    }

    @Test
    void omenSentryHeadsBackToGuardPost() {
        OmenSentryEntity sentry = spawn(ModEntities.OMEN_SENTRY.get(), X + 500);
        // One tick lets the sentry settle before its position is read as its post. It is then
        // moved 20 blocks away and must be navigating back to that block two ticks later.
        host.tick(1);
        BlockPos post = sentry.blockPosition();
        sentry.snapTo(X + 520, 64, 0);
        host.tick(2);
        assertEquals(post, sentry.getNavigation().getTargetBlockPos());
    }

    @Test
    void purityHoundDyedCollarSurvivesSaveAndLoad() {
        PurityHoundEntity hound = spawn(ModEntities.PURITY_HOUND.get(), X + 600);
        ServerPlayer owner = player(X + 601, false);
        hound.tame(owner);
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BLUE_DYE));
        owner.interactOn(hound, InteractionHand.MAIN_HAND);
        TagValueOutput out = TagValueOutput.create();
        hound.saveWithoutId(out);
        // A fresh hound created with LOAD reads the saved tag, so the blue collar can only come
        // from the save data.
        PurityHoundEntity loaded = ModEntities.PURITY_HOUND.get().create(level, EntitySpawnReason.LOAD);
        loaded.load(TagValueInput.create(out.buildResult()));
        assertEquals(DyeColor.BLUE, loaded.getCollarColor());
    }

    @Test
    void omenboundRavagerTakesItsNaturalRiders() {
        for (EntityType<?> riderType : List.of(ModEntities.ASHEN_RAIDER.get(), ModEntities.OMEN_SENTRY.get())) {
            // A new ravager is spawned for each rider type because the previous one already
            // carries a rider.
            Entity ravager = spawn(ModEntities.OMENBOUND_RAVAGER.get(), X + 700);
            Entity rider = spawn(riderType, X + 700);
            assertTrue(rider.startRiding(ravager));
            assertSame(ravager, rider.getVehicle());
        }
    }

    @Test
    void tamedPurityHoundNeverTakesUpItsOwnersFightWithACreeper() {
        PurityHoundEntity hound = spawn(ModEntities.PURITY_HOUND.get(), X + 800);
        ServerPlayer owner = player(X + 801, false);
        hound.tame(owner);
        Mob creeper = spawn(EntityType.CREEPER, X + 803);
        // The tick lets hound and creeper settle before the owner takes damage from the creeper's
        // attack source.
        host.tick(1);
        owner.hurtServer(level, level.damageSources().mobAttack(creeper), 1);
        host.tick(3);
        assertNull(hound.getTarget());
    }

    @Test
    void trustedRavagerSparesItsOwnerFromItsStomp() {
        OmenboundRavagerEntity ravager = spawn(ModEntities.OMENBOUND_RAVAGER.get(), X + 850);
        ServerPlayer owner = player(X + 852, true);
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OMEN_ESSENCE.get(), 64));
        // Trust is offered up to 64 times and stops once gained, as with the hound.
        for (int i = 0; i < 64 && !ravager.isTrusted(); i++) owner.interactOn(ravager, InteractionHand.MAIN_HAND);
        assertTrue(ravager.isTrustedBy(owner));
        // Both creepers stand at the owner's x, so a stomp from the hit on enemy reaches the owner
        // and beside alike. The owner keeping full health while beside is hurt shows that the
        // stomp spares only the trusting owner.
        Mob enemy = spawn(EntityType.CREEPER, X + 852), beside = spawn(EntityType.CREEPER, X + 852);
        ravager.doHurtTarget(level, enemy);
        assertEquals(owner.getMaxHealth(), owner.getHealth());
        assertTrue(beside.getHealth() < beside.getMaxHealth());
    }

    @Test
    void purityShardTamesChargersThenPutsThemInLoveForAFoal() {
        ServerPlayer owner = player(X + 900, false);
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PURITY_SHARD.get(), 4));
        // Four shards cover two uses on each of two chargers. By the assertion, the two uses leave
        // a charger tamed and in love, without the owner riding it.
        for (int x : new int[] {X + 901, X + 902}) {
            PurityChargerEntity charger = spawn(ModEntities.PURITY_CHARGER.get(), x);
            owner.interactOn(charger, InteractionHand.MAIN_HAND);
            owner.interactOn(charger, InteractionHand.MAIN_HAND);
            assertTrue(charger.isTamed() && charger.isInLove() && owner.getVehicle() == null);
        }
        // After 80 ticks, the two chargers in love must have produced exactly one baby in the box
        // around them.
        host.tick(80);
        assertEquals(1, level.getEntitiesOfClass(PurityChargerEntity.class, new AABB(X + 890, 0, -20, X + 910, 128, 20),
                AgeableMob::isBaby).size());
    }
}
