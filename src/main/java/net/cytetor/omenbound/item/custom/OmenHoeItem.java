/*
 * A hoe whose tilling and on-hit effects depend on the wielder's omen rank, with bonus damage and
 * status effects that grow with that rank. useOn runs the visible gear check before vanilla
 * tilling. getAttackDamageBonus and hurtEnemy use the silent check, then read the rank from the
 * player's OMEN_CURSE attachment. hurtEnemy hands off to applyOmenHoeBlight, which rolls each
 * unlocked effect tier in rising rank order, and each tier reads its numbers from the per-rank
 * tables below. Village-side targets (iron golems, villagers and entities tagged as village
 * defenders) raise every roll's chance, are the only ones that take bonus damage, and are the only
 * ones the spread tier reaches.
 */
package net.cytetor.omenbound.item.custom;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;
import net.cytetor.omenbound.tag.ModTags;

import org.jspecify.annotations.NonNull;

public class OmenHoeItem extends HoeItem implements OmenRankLockedItem {
   public OmenHoeItem(
      ToolMaterial material,
      float attackDamageBaseline,
      float attackSpeedBaseline,
      Item.Properties properties
   ) {
      super(material, attackDamageBaseline, attackSpeedBaseline, properties);
   }

   @Override
   public OmenRank getRequiredOmenRank() {
      return OmenRank.WAR_TOUCHED;
   }

   @Override
   public String getOmenItemName() {
      return "Omen Hoe";
   }

   @Override
   public @NonNull InteractionResult useOn(@NonNull UseOnContext context) {
      // Only a server-side player is checked. With no player, or on the client, tilling falls
      // straight through to vanilla behavior.
      if (context.getPlayer() instanceof ServerPlayer player) {
         // Returning FAIL here skips super.useOn, so no block is tilled for a player below the
         // required rank.
         if (!OmenGearHelper.canUseOmenGear(player, this.getRequiredOmenRank(), this.getOmenItemName())) {
            return InteractionResult.FAIL;
         }
      }

      return super.useOn(context);
   }

   /**
    * Adds flat damage on top of the hit, but only when the damage source's entity is a server
    * player who passes the silent rank check, holds a rank, and is hitting a village-side target.
    * Every other case adds 0. For example, a CURSEBEARER hitting an iron golem gets 1.00 extra
    * damage.
    */
   public float getAttackDamageBonus(Entity target, float damage, DamageSource damageSource) {
      if (!(damageSource.getEntity() instanceof ServerPlayer player)) {
         return 0.0F;
      }

      if (!OmenGearHelper.silentlyCanUseOmenGear(player, this.getRequiredOmenRank())) {
         return 0.0F;
      }

      OmenCurseData omenData = player.getData(ModAttachments.OMEN_CURSE);
      OmenRank rank = omenData.getOmenRank();
      // A player whose curse data holds no rank gets no bonus. This also keeps the switch in
      // getVillageSideDamageBonus from receiving null.
      if (rank == null) {
         return 0.0F;
      }

      if (isVillageSideEnemy(target)) {
         return getVillageSideDamageBonus(rank);
      }

      return 0.0F;
   }

   @Override
   public void hurtEnemy(
      @NonNull ItemStack stack,
      @NonNull LivingEntity target,
      @NonNull LivingEntity attacker
   ) {
      // Vanilla hit handling runs first and always, so the base behavior stays the same even when
      // the omen checks below fail.
      super.hurtEnemy(stack, target, attacker);

      if (!(attacker instanceof ServerPlayer player)) {
         return;
      }

      if (!OmenGearHelper.silentlyCanUseOmenGear(player, this.getRequiredOmenRank())) {
         return;
      }

      OmenCurseData omenData = player.getData(ModAttachments.OMEN_CURSE);
      OmenRank rank = omenData.getOmenRank();
      if (rank == null) {
         return;
      }

      applyOmenHoeBlight(player, target, rank);
   }

   /**
    * The tiers stack, because isAtLeast lets a higher rank roll every lower tier too, each with
    * its own random roll. For example, a DREAD_HERALD hitting a villager rolls Weakness at 0.65,
    * Slowness at 0.53, vitality at 0.28 and spread at 0.18. The eight smoke particles spawn
    * whether or not any roll succeeds.
    */
   private static void applyOmenHoeBlight(ServerPlayer player, LivingEntity target, OmenRank rank) {
      // The village-side test is computed once and passed to each tier, which uses it to raise its
      // chance.
      boolean villageSideEnemy = isVillageSideEnemy(target);

      // Blood Raid:
      // Chance to apply Weakness.
      if (rank.isAtLeast(OmenRank.BLOOD_RAID)) {
         tryApplyWeakness(player, target, rank, villageSideEnemy);
      }

      // Raidbound:
      // Chance to apply Slowness.
      if (rank.isAtLeast(OmenRank.RAIDBOUND)) {
         tryApplyBlightSlowness(player, target, rank, villageSideEnemy);
      }

      // Cursebearer:
      // Chance to heal the player and apply Weakness to the target.
      if (rank.isAtLeast(OmenRank.CURSEBEARER)) {
         tryHarvestOmenVitality(player, target, rank, villageSideEnemy);
      }

      // Dread Herald:
      // Chance to spread Weakness and Slowness to nearby village enemies.
      if (rank.isAtLeast(OmenRank.DREAD_HERALD) && villageSideEnemy) {
         trySpreadBlight(player, target, rank);
      }

      spawnBlightParticles(player, target, 8);
   }

   private static void tryApplyWeakness(
      ServerPlayer player,
      LivingEntity target,
      OmenRank rank,
      boolean villageSideEnemy
   ) {
      float chance = getWeaknessChance(rank);

      if (villageSideEnemy) {
         chance += 0.10F;
      }

      // nextFloat returns a value in [0, 1), and the effect lands when the roll is at or below the
      // chance. For example, BLOOD_RAID against a villager has a chance of 0.25 + 0.10 = 0.35, so
      // a roll of 0.30 applies 60 ticks of Weakness at amplifier 0.
      if (player.getRandom().nextFloat() > chance) {
         return;
      }

      target.addEffect(
         new MobEffectInstance(
            MobEffects.WEAKNESS,
            getWeaknessDurationTicks(rank),
            getWeaknessAmplifier(rank)
         )
      );

      // Passing a null player makes the server send this sound to every nearby player, the
      // attacker included.
      player.level().playSound(
         null,
         target.blockPosition(),
         SoundEvents.WITCH_DRINK,
         SoundSource.PLAYERS,
         0.35F,
         0.75F
      );
   }

   private static void tryApplyBlightSlowness(
      ServerPlayer player,
      LivingEntity target,
      OmenRank rank,
      boolean villageSideEnemy
   ) {
      float chance = getSlownessChance(rank);

      if (villageSideEnemy) {
         chance += 0.08F;
      }

      // Slowness always uses amplifier 0, and only its duration grows with rank. For example,
      // RAIDBOUND has a 0.25 chance (0.33 against village-side targets) of 40 ticks.
      if (player.getRandom().nextFloat() > chance) {
         return;
      }

      target.addEffect(
         new MobEffectInstance(
            MobEffects.SLOWNESS,
            getSlownessDurationTicks(rank),
            0
         )
      );
   }

   private static void tryHarvestOmenVitality(
      ServerPlayer player,
      LivingEntity target,
      OmenRank rank,
      boolean villageSideEnemy
   ) {
      float chance = getVitalityHarvestChance(rank);

      if (villageSideEnemy) {
         chance += 0.06F;
      }

      if (player.getRandom().nextFloat() > chance) {
         return;
      }

      float healAmount = getVitalityHealAmount(rank);

      // Healing is skipped at full health, but the target still receives the 60-tick Weakness
      // below.
      if (player.getHealth() < player.getMaxHealth()) {
         player.heal(healAmount);
      }

      target.addEffect(
         new MobEffectInstance(
            MobEffects.WEAKNESS,
            60,
            0
         )
      );

      // The particles are sent from the server level so that clients see them. If the level is not
      // a ServerLevel, the particles are skipped while the heal, effect and sound still happen.
      if (player.level() instanceof ServerLevel serverLevel) {
         serverLevel.sendParticles(
            ParticleTypes.HAPPY_VILLAGER,
            player.getX(),
            player.getY() + 1.0D,
            player.getZ(),
            4,
            0.25D,
            0.35D,
            0.25D,
            0.01D
         );
      }

      player.level().playSound(
         null,
         player.blockPosition(),
         SoundEvents.EXPERIENCE_ORB_PICKUP,
         SoundSource.PLAYERS,
         0.35F,
         0.65F
      );
   }

   private static void trySpreadBlight(ServerPlayer player, LivingEntity mainTarget, OmenRank rank) {
      if (!(player.level() instanceof ServerLevel serverLevel)) return;
      // A single roll gates the whole spread, and it runs before the entity search so that a
      // failed roll costs no lookup.
      if (player.getRandom().nextFloat() > getSpreadBlightChance(rank)) return;

      double radius = getSpreadBlightRadius(rank);
      int maxTargets = getSpreadBlightMaxTargets(rank);

      // The search box is the main target's bounding box grown by the radius on every side, for
      // example 2.5 blocks at DREAD_HERALD. The filter drops the attacker, the main target, dead
      // or removed entities, and anything that is not village-side.
      List<LivingEntity> nearbyTargets = serverLevel.getEntitiesOfClass(
         LivingEntity.class,
         mainTarget.getBoundingBox().inflate(radius),
         entity ->
            entity.isAlive()
            && !entity.isRemoved()
            && entity != player
            && entity != mainTarget
            && isVillageSideEnemy(entity)
      );

      int hitCount = 0;

      for (LivingEntity nearbyTarget : nearbyTargets) {
         // At most maxTargets entities are affected, taken in the order the list returns them. For
         // example, with five golems in range at HERALD_OF_THE_OMEN, only the first three are
         // blighted.
         if (hitCount >= maxTargets) break;

         nearbyTarget.addEffect(
            new MobEffectInstance(
               MobEffects.WEAKNESS,
               80,
               0
            )
         );

         nearbyTarget.addEffect(
            new MobEffectInstance(
               MobEffects.SLOWNESS,
               60,
               0
            )
         );

         spawnBlightParticles(player, nearbyTarget, 10);
         hitCount++;
      }

      // The extra sound and smoke burst only play when at least one nearby entity was actually
      // blighted.
      if (hitCount > 0) {
         serverLevel.playSound(
            null,
            mainTarget.blockPosition(),
            SoundEvents.WITCH_CELEBRATE,
            SoundSource.PLAYERS,
            0.45F,
            0.75F
         );

         serverLevel.sendParticles(
            ParticleTypes.SMOKE,
            mainTarget.getX(),
            mainTarget.getY() + 0.8D,
            mainTarget.getZ(),
            18,
            0.45D,
            0.35D,
            0.45D,
            0.025D
         );
      }
   }

   private static void spawnBlightParticles(
      ServerPlayer player,
      LivingEntity target,
      int count
   ) {
      if (!(player.level() instanceof ServerLevel serverLevel)) return;

      serverLevel.sendParticles(
         ParticleTypes.SMOKE,
         target.getX(),
         target.getY() + 0.75D,
         target.getZ(),
         count,
         0.25D,
         0.30D,
         0.25D,
         0.02D
      );

      // The witch particle count is a third of count with integer division, but never below 2. So
      // 8 gives 2 and 10 gives 3.
      serverLevel.sendParticles(
         ParticleTypes.WITCH,
         target.getX(),
         target.getY() + 0.90D,
         target.getZ(),
         Math.max(2, count / 3),
         0.20D,
         0.25D,
         0.20D,
         0.01D
      );
   }

   /**
    * These switches have no default and cover the seven ranks, so adding a rank to OmenRank breaks
    * compilation until each of these tables gets a case.
    */
   private static float getVillageSideDamageBonus(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0.25F;
         case WAR_TOUCHED -> 0.25F;
         case BLOOD_RAID -> 0.50F;
         case RAIDBOUND -> 0.75F;
         case CURSEBEARER -> 1.00F;
         case DREAD_HERALD -> 1.25F;
         case HERALD_OF_THE_OMEN -> 1.50F;
      };
   }

   private static float getWeaknessChance(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0.0F;
         case WAR_TOUCHED -> 0.0F;
         case BLOOD_RAID -> 0.25F;
         case RAIDBOUND -> 0.35F;
         case CURSEBEARER -> 0.45F;
         case DREAD_HERALD -> 0.55F;
         case HERALD_OF_THE_OMEN -> 0.70F;
      };
   }

   /**
    * Durations are in game ticks at 20 per second, so BLOOD_RAID's 60 ticks last 3 seconds. The
    * zero entries match ranks whose Weakness chance is also 0.
    */
   private static int getWeaknessDurationTicks(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0;
         case WAR_TOUCHED -> 0;
         case BLOOD_RAID -> 60;
         case RAIDBOUND -> 80;
         case CURSEBEARER -> 100;
         case DREAD_HERALD -> 120;
         case HERALD_OF_THE_OMEN -> 140;
      };
   }

   /**
    * Amplifier 1 is Weakness II. Every other rank gets level I.
    */
   private static int getWeaknessAmplifier(OmenRank rank) {
      return switch (rank) {
         case HERALD_OF_THE_OMEN -> 1;
         default -> 0;
      };
   }

   private static float getSlownessChance(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0.0F;
         case WAR_TOUCHED -> 0.0F;
         case BLOOD_RAID -> 0.0F;
         case RAIDBOUND -> 0.25F;
         case CURSEBEARER -> 0.35F;
         case DREAD_HERALD -> 0.45F;
         case HERALD_OF_THE_OMEN -> 0.60F;
      };
   }

   private static int getSlownessDurationTicks(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0;
         case WAR_TOUCHED -> 0;
         case BLOOD_RAID -> 0;
         case RAIDBOUND -> 40;
         case CURSEBEARER -> 60;
         case DREAD_HERALD -> 80;
         case HERALD_OF_THE_OMEN -> 100;
      };
   }

   private static float getVitalityHarvestChance(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0.0F;
         case WAR_TOUCHED -> 0.0F;
         case BLOOD_RAID -> 0.0F;
         case RAIDBOUND -> 0.0F;
         case CURSEBEARER -> 0.15F;
         case DREAD_HERALD -> 0.22F;
         case HERALD_OF_THE_OMEN -> 0.30F;
      };
   }

   /**
    * The default of 0 covers ranks below CURSEBEARER, whose harvest chance is 0 anyway.
    */
   private static float getVitalityHealAmount(OmenRank rank) {
      return switch (rank) {
         case CURSEBEARER -> 1.0F;
         case DREAD_HERALD -> 1.5F;
         case HERALD_OF_THE_OMEN -> 2.0F;
         default -> 0.0F;
      };
   }

   private static float getSpreadBlightChance(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0.0F;
         case WAR_TOUCHED -> 0.0F;
         case BLOOD_RAID -> 0.0F;
         case RAIDBOUND -> 0.0F;
         case CURSEBEARER -> 0.0F;
         case DREAD_HERALD -> 0.18F;
         case HERALD_OF_THE_OMEN -> 0.28F;
      };
   }

   private static double getSpreadBlightRadius(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0.0D;
         case WAR_TOUCHED -> 0.0D;
         case BLOOD_RAID -> 0.0D;
         case RAIDBOUND -> 0.0D;
         case CURSEBEARER -> 0.0D;
         case DREAD_HERALD -> 2.5D;
         case HERALD_OF_THE_OMEN -> 3.0D;
      };
   }

   /**
    * The cap is applied after the search, so the radius decides which entities are candidates and
    * this number decides how many of them are affected.
    */
   private static int getSpreadBlightMaxTargets(OmenRank rank) {
      return switch (rank) {
         case OMENBOUND -> 0;
         case WAR_TOUCHED -> 0;
         case BLOOD_RAID -> 0;
         case RAIDBOUND -> 0;
         case CURSEBEARER -> 0;
         case DREAD_HERALD -> 2;
         case HERALD_OF_THE_OMEN -> 3;
      };
   }

   /**
    * The tag check reaches entity types beyond the two class checks, namely whatever the
    * VILLAGE_DEFENDERS entity tag lists.
    */
   private static boolean isVillageSideEnemy(Entity entity) {
      return entity instanceof IronGolem
         || entity instanceof AbstractVillager
         || entity.getType().builtInRegistryHolder().is(ModTags.Entities.VILLAGE_DEFENDERS);
   }
}
