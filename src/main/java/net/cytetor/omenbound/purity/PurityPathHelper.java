/*
 * Server-side entry points for the Purity path that read and write each player's PurityPathData
 * attachment and respond with messages, syncing, sounds, particles and effects. Purification
 * starts in tryBeginPurification, which refuses players who are bound, already purifying or
 * affected by the Omen curse. Each tickPurification call then advances it until finishPurification
 * marks the player bound. While the player is bound, tickPurityPerks counts down all perk
 * cooldowns and fires the cleanse perk, while the ward and resolve perks fire from their own
 * trigger methods. Perk access comes from the rank derived from purity points, and changed data is
 * written back through saveData.
 */
package net.cytetor.omenbound.purity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.cytetor.omenbound.advancement.ModAdvancementHelper;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.network.PuritySyncHelper;
import net.cytetor.omenbound.omen.OmenCurseData;

public class PurityPathHelper {
    /**
     * Countdown length passed to beginPurification: tickPurification must run this many times
     * before the player becomes bound.
     */
    public static final int PURIFICATION_DURATION_TICKS = 100;

    /**
     * Each cooldown drops by one on every tickPurityPerks call while the player is bound.
     */
    private static final int PURITY_CLEANSE_COOLDOWN_TICKS = 600;
    private static final int PURITY_WARD_COOLDOWN_TICKS = 400;
    private static final int PURITY_RESOLVE_COOLDOWN_TICKS = 900;


    private PurityPathHelper() {
    }

    public static int getPerkCooldown(ServerPlayer player, String perkId) {
        return getData(player).getCooldown(perkId);
    }

    /**
     * The checks run in order, and each refusal sends its own overlay message. The countdown is
     * started and saved only when all checks pass. Returns whether purification started.
     */
    public static boolean tryBeginPurification(ServerPlayer player) {
        if (isPuritybound(player)) {
            player.sendSystemMessage(Component.literal("You are already Puritybound."), true);
            return false;
        }

        if (isPurifying(player)) {
            player.sendSystemMessage(Component.literal("Purification is already flowing through you..."), true);
            return false;
        }

        OmenCurseData omenData = player.getData(ModAttachments.OMEN_CURSE);

        if (omenData.isOmenbound()) {
            player.sendSystemMessage(Component.literal("The Omen curse rejects Purity. Cure yourself first."), true);
            return false;
        }

        if (omenData.isBinding()) {
            player.sendSystemMessage(Component.literal("You cannot begin purification while the Omen is binding to you."), true);
            return false;
        }

        PurityPathData data = getData(player);
        data.beginPurification(PURIFICATION_DURATION_TICKS);
        saveData(player, data);

        player.sendSystemMessage(Component.literal("Purity begins to flow through your body..."), true);
        return true;
    }

    /**
     * Every read goes through the player's attachment, and saveData sets the object back on the
     * player after each change.
     */
    private static PurityPathData getData(ServerPlayer player) {
        return player.getData(ModAttachments.PURITY_PATH);
    }

    private static void saveData(ServerPlayer player, PurityPathData data) {
        player.setData(ModAttachments.PURITY_PATH, data);
    }

    public static boolean isPuritybound(ServerPlayer player) {
        return getData(player).isPuritybound();
    }

    public static boolean isPurifying(ServerPlayer player) {
        return getData(player).isPurifying();
    }

    public static int getPurificationTimer(ServerPlayer player) {
        return getData(player).getPurificationTimer();
    }

    /**
     * Applies the same conditions as tryBeginPurification but sends no messages and changes
     * nothing, for callers that only need the answer.
     */
    public static boolean canBeginPurification(ServerPlayer player) {
        if (isPuritybound(player)) {
            return false;
        }

        if (isPurifying(player)) {
            return false;
        }

        OmenCurseData omenData = player.getData(ModAttachments.OMEN_CURSE);
        return !omenData.isBinding() && !omenData.isOmenbound();
    }

    /**
     * Discards the result of tryBeginPurification, though any refusal is still reported to the
     * player.
     */
    public static void beginPurification(ServerPlayer player) {
        tryBeginPurification(player);
    }

    /**
     * Does nothing unless the player is purifying. When this call brings the timer to zero, the
     * player is finished in the same call. finishPurification reads the data again and saves it,
     * so the save below only runs on earlier ticks. With 100 ticks, the 100th call finishes.
     */
    public static void tickPurification(ServerPlayer player) {
        PurityPathData data = getData(player);

        if (!data.isPurifying()) {
            return;
        }

        data.tickPurification();

        if (data.isPurificationReadyToFinish()) {
            finishPurification(player);
            return;
        }

        saveData(player, data);
    }

    /**
     * Sets the bound state and syncs it, then plays effects, messages the player and grants the
     * advancement. It does not check that a countdown was running.
     */
    public static void finishPurification(ServerPlayer player) {
        PurityPathData data = getData(player);

        data.finishPurification();
        saveData(player, data);

        PuritySyncHelper.syncPurityState(player);
        playPurityTransformationEffect(player);

        player.sendSystemMessage(Component.literal("You have become Puritybound."));
        ModAdvancementHelper.award(player, ModAdvancementHelper.BECOME_PURITYBOUND);
    }

    /**
     * Wipes the whole Purity state, including points and cooldowns, and syncs the result to the
     * player.
     */
    public static void removePuritybound(ServerPlayer player) {
        PurityPathData data = getData(player);

        data.clear();
        saveData(player, data);

        PuritySyncHelper.syncPurityState(player);

        player.sendSystemMessage(Component.literal("The blessing of Purity fades from your body."));
    }

    /**
     * Works like finishPurification with a different message, and points are still raised to at
     * least 1.
     */
    public static void forceSetPuritybound(ServerPlayer player) {
        PurityPathData data = getData(player);

        data.forceSetPuritybound();
        saveData(player, data);

        PuritySyncHelper.syncPurityState(player);
        playPurityTransformationEffect(player);

        player.sendSystemMessage(Component.literal("You have been marked as Puritybound."));
        ModAdvancementHelper.award(player, ModAdvancementHelper.BECOME_PURITYBOUND);
    }

    /**
     * Stops the countdown and leaves the bound flag as it is, then syncs the change and tells the
     * player.
     */
    public static void cancelPurification(ServerPlayer player) {
        PurityPathData data = getData(player);

        data.setPurifying(false);
        data.setPurificationTimer(0);
        saveData(player, data);

        PuritySyncHelper.syncPurityState(player);

        player.sendSystemMessage(Component.literal("Your purification has been interrupted."));
    }

    /**
     * Grants short regeneration, resistance and glowing along with two sounds. Particles spawn
     * around body height only when the level is a ServerLevel.
     */
    private static void playPurityTransformationEffect(ServerPlayer player) {
        player.playSound(SoundEvents.BEACON_ACTIVATE, 0.85F, 1.35F);
        player.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.75F, 1.65F);

        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0));
        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 100, 0));
        player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));

        if (player.level() instanceof ServerLevel serverLevel) {
            // The arguments after the position are particle count, x/y/z spread and speed.
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    36,
                    0.45D,
                    0.75D,
                    0.45D,
                    0.035D
            );

            serverLevel.sendParticles(
                    ParticleTypes.ENCHANT,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    42,
                    0.65D,
                    0.9D,
                    0.65D,
                    0.08D
            );

            serverLevel.sendParticles(
                    ParticleTypes.POOF,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D
            );
        }
    }

    /**
     * Protection depends only on being bound and needs no rank or perk.
     */
    public static boolean isProtectedFromOmenCurse(ServerPlayer player) {
        return isPuritybound(player);
    }

    /**
     * Any bound player gets a flat 7.5% reduction, whatever their rank.
     */
    public static float getOmenDamageReduction(ServerPlayer player) {
        if (!isPuritybound(player)) {
            return 0.0F;
        }

        return 0.075F;
    }

    /**
     * 1 - 0.075 = 0.925, so 20 damage becomes 18.5 for a bound player and stays 20 otherwise.
     */
    public static float getOmenDamageMultiplier(ServerPlayer player) {
        return 1.0F - getOmenDamageReduction(player);
    }

    /**
     * Cooldowns are ticked before the cleanse check, so a cooldown that reaches zero on this call
     * allows a cleanse in the same call. Cleanse goes on cooldown only when it actually removed an
     * effect, and otherwise it is tried again on the next call. Data is saved only when something
     * changed.
     */
    public static void tickPurityPerks(ServerPlayer player) {
        if (!isPuritybound(player)) {
            return;
        }

        PurityPathData data = getData(player);
        boolean changed = false;

        if (data.tickCleanseCooldown()) {
            changed = true;
        }

        if (data.tickWardCooldown()) {
            changed = true;
        }

        // Resolve has no named wrapper methods, so it is ticked by its id.
        if (data.tickCooldown(PurityPathData.PERK_RESOLVE)) {
            changed = true;
        }

        if (hasPerk(player, PurityPathData.PERK_CLEANSE) && data.getCleanseCooldown() <= 0) {
            if (tryCleanseHarmfulEffect(player)) {
                data.setCleanseCooldown(PURITY_CLEANSE_COOLDOWN_TICKS);
                changed = true;
            }
        }

        if (changed) {
            saveData(player, data);
        }
    }
    /**
     * Loops over a copy because removeEffect changes the player's active effects during the loop.
     * Only the first harmful effect found is removed on each call, and beneficial or neutral
     * effects are skipped.
     */
    private static boolean tryCleanseHarmfulEffect(ServerPlayer player) {
        List<MobEffectInstance> activeEffects = new ArrayList<>(player.getActiveEffects());

        for (MobEffectInstance effectInstance : activeEffects) {
            Holder<MobEffect> effect = effectInstance.getEffect();

            if (effect.value().getCategory() != MobEffectCategory.HARMFUL) {
                continue;
            }

            player.removeEffect(effect);

            player.sendSystemMessage(
                    Component.literal("Purity cleanses an impurity from your body.")
                            .withStyle(ChatFormatting.AQUA),
                    true
            );

            playPurityCleanseEffect(player);
            return true;
        }

        return false;
    }

    private static void playPurityCleanseEffect(ServerPlayer player) {
        player.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.45F, 1.80F);

        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    12,
                    0.35D,
                    0.45D,
                    0.35D,
                    0.02D
            );
        }
    }

    /**
     * Needs the player to be bound, the ward off cooldown and the ward perk, which comes at
     * WARDEN_OF_LIGHT or higher. The 400-tick cooldown is set and saved before the attacker
     * receives glowing and weakness, so the ward fires at most once per cooldown.
     */
    public static void tryTriggerPurityWard(ServerPlayer player, LivingEntity attacker) {
        if (!isPuritybound(player)) {
            return;
        }

        PurityPathData data = getData(player);

        if (data.getWardCooldown() > 0) {
            return;
        }

        if (!hasPerk(player, PurityPathData.PERK_WARD)) {
            return;
        }

        data.setWardCooldown(PURITY_WARD_COOLDOWN_TICKS);
        saveData(player, data);

        attacker.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0));
        attacker.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));

        player.sendSystemMessage(
                Component.literal("Purity wards off the Omen.")
                        .withStyle(ChatFormatting.AQUA),
                true
        );

        playPurityWardEffect(player);
    }

    private static void playPurityWardEffect(ServerPlayer player) {
        player.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.55F, 1.45F);

        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    18,
                    0.45D,
                    0.55D,
                    0.45D,
                    0.025D
            );

            serverLevel.sendParticles(
                    ParticleTypes.POOF,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    8,
                    0.35D,
                    0.45D,
                    0.35D,
                    0.015D
            );
        }
    }

    /**
     * Follows the ward's pattern, but the resistance and absorption go to the player. It uses the
     * resolve cooldown of 900 ticks and needs SANCTIFIED or higher.
     */
    public static void tryTriggerPurityResolve(ServerPlayer player) {
        if (!isPuritybound(player)) {
            return;
        }

        if (!hasPerk(player, PurityPathData.PERK_RESOLVE)) {
            return;
        }

        PurityPathData data = getData(player);

        if (data.hasCooldown(PurityPathData.PERK_RESOLVE)) {
            return;
        }

        data.setCooldown(PurityPathData.PERK_RESOLVE, PURITY_RESOLVE_COOLDOWN_TICKS);
        saveData(player, data);

        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 80, 0));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 120, 0));

        player.sendSystemMessage(
                Component.literal("Purity strengthens your resolve.")
                        .withStyle(ChatFormatting.AQUA),
                true
        );

        playPurityResolveEffect(player);
    }

    private static void playPurityResolveEffect(ServerPlayer player) {
        player.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.55F, 1.25F);

        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    16,
                    0.45D,
                    0.55D,
                    0.45D,
                    0.02D
            );

            serverLevel.sendParticles(
                    ParticleTypes.ENCHANT,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    18,
                    0.55D,
                    0.65D,
                    0.55D,
                    0.04D
            );
        }
    }

    public static PurityRank getPurityRank(ServerPlayer player) {
        return getData(player).getPurityRank();
    }

    public static int getPurityPoints(ServerPlayer player) {
        return getData(player).getPurityPoints();
    }

    public static int getWholePurityPower(ServerPlayer player) {
        return getData(player).getWholePurityPower();
    }

    public static int getPointsUntilNextRank(ServerPlayer player) {
        return getData(player).getPointsUntilNextRank();
    }

    /**
     * Refuses with a message unless the player is bound. The ranks before and after the change are
     * compared by identity, which works because enum constants are singletons, and a rank message
     * follows only when the rank changed.
     */
    public static void addPurityPoints(ServerPlayer player, int points) {
        if (!isPuritybound(player)) {
            player.sendSystemMessage(Component.literal("You must be Puritybound to gain Purity Power."));
            return;
        }

        PurityPathData data = getData(player);
        PurityRank oldRank = data.getPurityRank();

        data.addPurityPoints(points);

        PurityRank newRank = data.getPurityRank();

        saveData(player, data);

        player.sendSystemMessage(Component.literal("Purity grows stronger. +" + points + " Purity Point" + (points == 1 ? "" : "s") + "."));

        if (oldRank != newRank && newRank != null) {
            player.sendSystemMessage(Component.literal("Your Purity rank has risen: " + newRank.getDisplayName()));
        }
    }

    /**
     * Unlike addPurityPoints, this can lower the rank, so the message says the rank changed rather
     * than rose. Negative values are stored as 0.
     */
    public static void setPurityPoints(ServerPlayer player, int points) {
        if (!isPuritybound(player)) {
            player.sendSystemMessage(Component.literal("You must be Puritybound to set Purity Power."));
            return;
        }

        PurityPathData data = getData(player);
        PurityRank oldRank = data.getPurityRank();

        data.setPurityPoints(points);

        PurityRank newRank = data.getPurityRank();

        saveData(player, data);

        player.sendSystemMessage(Component.literal("Set Purity Points to " + points + "."));

        if (oldRank != newRank && newRank != null) {
            player.sendSystemMessage(Component.literal("Your Purity rank has changed: " + newRank.getDisplayName()));
        }
    }

    /**
     * Each perk unlocks at a rank threshold: cleanse at CLEANSED_SOUL (30 points), ward at
     * WARDEN_OF_LIGHT (80) and resolve at SANCTIFIED (150). Unknown ids return false. Because
     * isAtLeast compares ordinals, higher ranks keep every lower perk.
     */
    public static boolean hasPerk(ServerPlayer player, String perkId) {
        if (!isPuritybound(player)) {
            return false;
        }

        PurityRank rank = getPurityRank(player);

        if (rank == null) {
            return false;
        }

        return switch (perkId) {
            case PurityPathData.PERK_CLEANSE -> rank.isAtLeast(PurityRank.CLEANSED_SOUL);
            case PurityPathData.PERK_WARD -> rank.isAtLeast(PurityRank.WARDEN_OF_LIGHT);
            case PurityPathData.PERK_RESOLVE -> rank.isAtLeast(PurityRank.SANCTIFIED);
            default -> false;
        };
    }
}
