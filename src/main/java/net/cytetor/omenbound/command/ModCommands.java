/*
 * Builds the /omenbound command tree and carries out each subcommand for the player who runs it.
 * Every handler reads that player's OmenCurseData attachment, the PurityPathHelper state, or both.
 * It then either prints a status report or changes the state. Changes to the curse are made on the
 * attachment object and written back with setData, and purity changes go through PurityPathHelper.
 * Help and the status commands need no permission, while every subcommand that changes state needs
 * the gamemaster level. Apart from help, each handler gets the sender through
 * getPlayerOrException, so running one from the console fails with a command syntax error.
 */
package net.cytetor.omenbound.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.omen.OmenRank;
import net.cytetor.omenbound.purity.PurityPathData;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.cytetor.omenbound.purity.PurityRank;

/**
 * Holds only static members. Each handler returns 1, the success count Brigadier expects, even
 * when it ends early with a refusal message.
 */
public class ModCommands {
    /**
     * Length in ticks of the weakness and slowness given after a full cure. At 20 ticks per
     * second, 900 ticks is 45 seconds. The same value starts the purity message timer, so the
     * timer and these effects run for the same span.
     */
    private static final int FULL_PURGE_SIDE_EFFECT_DURATION = 900;

    /**
     * Each subcommand that changes curse or purity state is gated by this check through
     * Commands.hasPermission. Players below this level do not see those branches.
     */
    private static final PermissionCheck ADMIN_PERMISSION =
            Commands.LEVEL_GAMEMASTERS;

    /**
     * Nausea length in ticks shared by both cure branches: 160 ticks is 8 seconds.
     */
    private static final int SHORT_NAUSEA_DURATION = 160;

    /**
     * Handles RegisterCommandsEvent and passes its dispatcher on, so the tree is registered each
     * time this event fires.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        registerRoot(dispatcher);
    }

    /**
     * Registers one literal root, "omenbound", with its branches. A requires() placed on a "power"
     * node covers both its add and set children.
     */
    private static void registerRoot(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The "add" arguments use IntegerArgumentType.integer(1), so zero or a negative value is
        // rejected while the command is parsed and the handler never sees it. The "set" arguments
        // use integer(0), which allows zero. Under "purity", the plain "set" literal is separate
        // from "power set". It forces the Puritybound state and takes no number.
        dispatcher.register(
                Commands.literal("omenbound")

                        // /omenbound help
                        .then(Commands.literal("help")
                                .executes(context -> showHelp(context.getSource()))
                        )

                        // /omenbound status
                        .then(Commands.literal("status")
                                .executes(context -> showOverviewStatus(context.getSource()))
                        )

                        // /omenbound curse ...
                        .then(Commands.literal("curse")

                                .then(Commands.literal("status")
                                        .executes(context -> showOmenStatus(context.getSource()))
                                )

                                .then(Commands.literal("become")
                                        .requires(Commands.hasPermission(ADMIN_PERMISSION))
                                        .executes(context -> becomeOmenbound(context.getSource()))
                                )

                                .then(Commands.literal("cure")
                                        .requires(Commands.hasPermission(ADMIN_PERMISSION))
                                        .executes(context -> cureOmenbound(context.getSource()))
                                )

                                // /omenbound curse power add <points>
                                .then(Commands.literal("power")
                                        .requires(Commands.hasPermission(ADMIN_PERMISSION))
                                        .then(Commands.literal("add")
                                                .then(Commands.argument("points", IntegerArgumentType.integer(1))
                                                        .executes(context -> addOmenPoints(
                                                                context.getSource(),
                                                                IntegerArgumentType.getInteger(context, "points")
                                                        ))
                                                )
                                        )
                                        // /omenbound curse power set <points>
                                        .then(Commands.literal("set")
                                                .then(Commands.argument("points", IntegerArgumentType.integer(0))
                                                        .executes(context -> setOmenPoints(
                                                                context.getSource(),
                                                                IntegerArgumentType.getInteger(context, "points")
                                                        ))
                                                )
                                        )
                                )
                        )

                        // /omenbound purity ...
                        .then(Commands.literal("purity")

                                .then(Commands.literal("status")
                                        .executes(context -> showPurityStatus(context.getSource()))
                                )

                                // /omenbound purity begin
                                .then(Commands.literal("begin")
                                        .requires(Commands.hasPermission(ADMIN_PERMISSION))
                                        .executes(context -> beginPurification(context.getSource()))
                                )

                                // /omenbound purity power ...
                                .then(Commands.literal("power")
                                        .requires(Commands.hasPermission(ADMIN_PERMISSION))
                                        .then(Commands.literal("add")
                                                .then(Commands.argument("points", IntegerArgumentType.integer(1))
                                                        .executes(context -> addPurityPoints(
                                                                context.getSource(),
                                                                IntegerArgumentType.getInteger(context, "points")
                                                        ))
                                                )
                                        )
                                        .then(Commands.literal("set")
                                                .then(Commands.argument("points", IntegerArgumentType.integer(0))
                                                        .executes(context -> setPurityPoints(
                                                                context.getSource(),
                                                                IntegerArgumentType.getInteger(context, "points")
                                                        ))
                                                )
                                        )
                                )

                                // /omenbound purity set
                                .then(Commands.literal("set")
                                        .requires(Commands.hasPermission(ADMIN_PERMISSION))
                                        .executes(context -> setPuritybound(context.getSource()))
                                )

                                // /omenbound purity remove
                                .then(Commands.literal("remove")
                                        .requires(Commands.hasPermission(ADMIN_PERMISSION))
                                        .executes(context -> removePuritybound(context.getSource()))
                                )

                                // /omenbound purity cancel
                                .then(Commands.literal("cancel")
                                        .requires(Commands.hasPermission(ADMIN_PERMISSION))
                                        .executes(context -> cancelPurification(context.getSource()))
                                )
                        )
        );
    }

    /**
     * Sends a fixed list of lines to the source rather than to a player. This is the only handler
     * that also works from a non-player source.
     */
    private static int showHelp(CommandSourceStack source) {
        source.sendSystemMessage(Component.literal("=== Omenbound Commands ==="));
        source.sendSystemMessage(Component.literal("/omenbound status - Shows both Curse and Purity status"));
        source.sendSystemMessage(Component.literal("--- Curse Path ---"));
        source.sendSystemMessage(Component.literal("/omenbound curse status - Shows detailed curse status"));
        source.sendSystemMessage(Component.literal("/omenbound curse become - Instantly become Omenbound"));
        source.sendSystemMessage(Component.literal("/omenbound curse cure - Cure the Omen curse"));
        source.sendSystemMessage(Component.literal("/omenbound curse power add <points> - Add Omen Points"));
        source.sendSystemMessage(Component.literal("/omenbound curse power set <points> - Set Omen Points"));
        source.sendSystemMessage(Component.literal("--- Purity Path ---"));
        source.sendSystemMessage(Component.literal("/omenbound purity status - Shows detailed Purity status"));
        source.sendSystemMessage(Component.literal("/omenbound purity begin - Begin purification"));
        source.sendSystemMessage(Component.literal("/omenbound purity set - Instantly become Puritybound"));
        source.sendSystemMessage(Component.literal("/omenbound purity remove - Remove Purity state"));
        source.sendSystemMessage(Component.literal("/omenbound purity cancel - Cancel purification"));
        source.sendSystemMessage(Component.literal("/omenbound purity power add <points> - Add Purity Points"));
        source.sendSystemMessage(Component.literal("/omenbound purity power set <points> - Set Purity Points"));

        return 1;
    }

    /**
     * Gives a two-line summary, one for each path. All three purity values are read up front,
     * before any message is sent.
     */
    private static int showOverviewStatus(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        boolean puritybound = PurityPathHelper.isPuritybound(player);
        boolean purifying = PurityPathHelper.isPurifying(player);
        int purityTimer = PurityPathHelper.getPurificationTimer(player);

        player.sendSystemMessage(Component.literal("=== Omenbound Overview ==="));

        // Omen summary
        if (curseData.isBinding()) {
            // Turns ticks into seconds and rounds up, so a part-second still counts as a whole
            // second. For example, 21 ticks gives (21+19)/20 = 2, 20 ticks gives 39/20 = 1, and 0
            // ticks gives 0.
            int secondsLeft = (curseData.getBindingTicks() + 19) / 20;
            player.sendSystemMessage(Component.literal("Omen Path: Binding (" + secondsLeft + "s left)"));
        } else if (curseData.isOmenbound()) {
            OmenRank rank = curseData.getOmenRank();
            player.sendSystemMessage(Component.literal("Omen Path: Omenbound - " + rank.getDisplayName()));
            player.sendSystemMessage(Component.literal("Omen Power: " + curseData.getWholeOmenPower()));
        } else {
            player.sendSystemMessage(Component.literal("Omen Path: Unbound"));
        }

        // Purity summary
        if (purifying) {
            int secondsLeft = (purityTimer + 19) / 20;
            player.sendSystemMessage(Component.literal("Purity Path: Purifying (" + secondsLeft + "s left)"));
        } else if (puritybound) {
            PurityRank purityRank = PurityPathHelper.getPurityRank(player);
            // When the helper returns no rank, the state line is shown without a rank or power.
            if (purityRank != null) {
                player.sendSystemMessage(Component.literal("Purity Path: Puritybound - " + purityRank.getDisplayName()));
                player.sendSystemMessage(Component.literal("Purity Power: " + PurityPathHelper.getWholePurityPower(player)));
            } else {
                player.sendSystemMessage(Component.literal("Purity Path: Puritybound"));
            }
        } else {
            player.sendSystemMessage(Component.literal("Purity Path: Unbound"));
        }

        player.sendSystemMessage(Component.literal("Use /omenbound help for commands."));
        return 1;
    }

    /**
     * Prints the detailed curse report and returns as soon as the state is known. Binding shows
     * the time left, Unbound shows a short line, and only Omenbound goes on to rank, reputation,
     * surge and progress.
     */
    private static int showOmenStatus(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        player.sendSystemMessage(Component.literal("=== Omen Status ==="));

        if (curseData.isBinding()) {
            int secondsLeft = (curseData.getBindingTicks() + 19) / 20;

            player.sendSystemMessage(Component.literal("State: Binding"));
            player.sendSystemMessage(Component.literal("Time Remaining: " + secondsLeft + " seconds"));
            player.sendSystemMessage(Component.literal("Survive until the Omen fully binds itself to you."));
            return 1;
        }

        if (!curseData.isOmenbound()) {
            player.sendSystemMessage(Component.literal("State: Unbound"));
            player.sendSystemMessage(Component.literal("The Omen has not claimed you."));
            return 1;
        }

        OmenRank currentRank = curseData.getOmenRank();
        OmenRank nextRank = currentRank.getNextRank();
        int currentPoints = curseData.getOmenPoints();
        int currentWholePower = curseData.getWholeOmenPower();

        player.sendSystemMessage(Component.literal("State: Omenbound"));
        player.sendSystemMessage(Component.literal("Rank: " + currentRank.getDisplayName()));
        player.sendSystemMessage(Component.literal("Omen Reputation: " + curseData.getOmenReputation()));

        // A cooldown above zero is shown as seconds rounded up, the same way as formatCooldown.
        // Zero or less is shown as "Ready".
        if (curseData.getOmenSurgeCooldownTicks() > 0) {
            int surgeSeconds = (curseData.getOmenSurgeCooldownTicks() + 19) / 20;
            player.sendSystemMessage(Component.literal("Omen Surge: " + surgeSeconds + " seconds until ready"));
        } else {
            player.sendSystemMessage(Component.literal("Omen Surge: Ready"));
        }

        // A null next rank means there is no higher rank. In that case only the current power is
        // shown, with no target, and the method returns before any threshold arithmetic.
        if (nextRank == null) {
            player.sendSystemMessage(Component.literal("Omen Power: " + currentWholePower));
            player.sendSystemMessage(Component.literal("Next Rank: None"));
            player.sendSystemMessage(Component.literal("You have reached the highest known Omen rank."));
            return 1;
        }

        int nextRankPoints = nextRank.getRequiredPoints();
        // Integer division rounds the target power down, so a threshold that is not a whole
        // multiple of POINTS_PER_OMEN_POWER shows the lower whole power.
        int nextRankPower = nextRankPoints / OmenCurseData.POINTS_PER_OMEN_POWER;

        // Clamped at zero, because points can already be past the next threshold, for example
        // after a "power set". With 120 points and a threshold of 100, this shows 0 instead of
        // -20.
        int neededPoints = Math.max(0, nextRankPoints - currentPoints);

        player.sendSystemMessage(Component.literal(
                "Omen Power: " + currentWholePower + " / " + nextRankPower
        ));

        player.sendSystemMessage(Component.literal(
                "Progress: " + currentPoints + " / " + nextRankPoints
        ));

        player.sendSystemMessage(Component.literal("Next Rank: " + nextRank.getDisplayName()));
        player.sendSystemMessage(Component.literal("Needed: " + neededPoints + " Omen Points"));

        return 1;
    }

    /**
     * Prints the detailed purity report. The order is Purifying, then Puritybound, then Unbound,
     * and the first match returns.
     */
    private static int showPurityStatus(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        boolean puritybound = PurityPathHelper.isPuritybound(player);
        boolean purifying = PurityPathHelper.isPurifying(player);
        int timer = PurityPathHelper.getPurificationTimer(player);

        player.sendSystemMessage(Component.literal("=== Purity Status ==="));

        if (purifying) {
            int secondsLeft = (timer + 19) / 20;

            player.sendSystemMessage(Component.literal("State: Purifying"));
            player.sendSystemMessage(Component.literal("Time Remaining: " + secondsLeft + " seconds"));
            player.sendSystemMessage(Component.literal("Purity is entering your body..."));
            return 1;
        }

        if (puritybound) {
            PurityRank currentRank = PurityPathHelper.getPurityRank(player);

            player.sendSystemMessage(Component.literal("State: Puritybound"));
            player.sendSystemMessage(Component.literal("The Omen curse cannot bind to you."));

            // Rank and progress lines are skipped when the rank is null, but the perk section
            // below is still printed for any Puritybound player.
            if (currentRank != null) {
                PurityRank nextRank = currentRank.getNextRank();
                int currentPoints = PurityPathHelper.getPurityPoints(player);
                int currentWholePower = PurityPathHelper.getWholePurityPower(player);

                player.sendSystemMessage(Component.literal("Rank: " + currentRank.getDisplayName()));

                if (nextRank == null) {
                    player.sendSystemMessage(Component.literal("Purity Power: " + currentWholePower));
                    player.sendSystemMessage(Component.literal("Next Rank: None"));
                    player.sendSystemMessage(Component.literal("You have reached the highest known Purity rank."));
                } else {
                    int nextRankPoints = nextRank.getRequiredPoints();
                    int nextRankPower = nextRankPoints / PurityPathData.POINTS_PER_PURITY_POWER;
                    // Clamped at zero for the same reason as the Omen progress: points set above
                    // the next threshold would otherwise give a negative count.
                    int neededPoints = Math.max(0, nextRankPoints - currentPoints);

                    player.sendSystemMessage(Component.literal(
                            "Purity Power: " + currentWholePower + " / " + nextRankPower
                    ));

                    player.sendSystemMessage(Component.literal(
                            "Progress: " + currentPoints + " / " + nextRankPoints
                    ));

                    player.sendSystemMessage(Component.literal("Next Rank: " + nextRank.getDisplayName()));
                    player.sendSystemMessage(Component.literal("Needed: " + neededPoints + " Purity Points"));
                }
            }

            // Each perk line shows "Locked", "Ready" or a rounded-up seconds count, chosen by
            // formatPurityPerkStatus.
            player.sendSystemMessage(Component.literal("--- Purity Perks ---"));
            player.sendSystemMessage(Component.literal(
                    "Purity Cleanse: " + formatPurityPerkStatus(player, PurityPathData.PERK_CLEANSE)
            ));
            player.sendSystemMessage(Component.literal(
                    "Purity Ward: " + formatPurityPerkStatus(player, PurityPathData.PERK_WARD)
            ));
            player.sendSystemMessage(Component.literal(
                    "Purity Resolve: " + formatPurityPerkStatus(player, PurityPathData.PERK_RESOLVE)
            ));

            return 1;
        }

        player.sendSystemMessage(Component.literal("State: Unbound"));
        player.sendSystemMessage(Component.literal("Purity has not claimed you."));

        // Only reached when there is no purity state. It points out a curse that is already in
        // progress or complete.
        if (curseData.isBinding()) {
            player.sendSystemMessage(Component.literal("Warning: You are currently undergoing Omen Binding."));
        } else if (curseData.isOmenbound()) {
            player.sendSystemMessage(Component.literal("Warning: You are currently Omenbound."));
        }

        return 1;
    }

    /**
     * Makes the sender Omenbound right away. Purity checks come first, so Puritybound or Purifying
     * players are refused. Only isOmenbound is then tested, so a player who is still Binding is
     * moved straight to Omenbound.
     */
    private static int becomeOmenbound(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        if (PurityPathHelper.isPuritybound(player)) {
            player.sendSystemMessage(Component.literal("The blessing of Purity rejects the Omen curse."));
            return 1;
        }

        if (PurityPathHelper.isPurifying(player)) {
            player.sendSystemMessage(Component.literal("Purity is already flowing through your body. The Omen cannot bind."));
            return 1;
        }

        if (curseData.isOmenbound()) {
            player.sendSystemMessage(Component.literal("You are already Omenbound."));
            return 1;
        }

        // The attachment object is changed in place and then stored again with setData, so the new
        // state is saved on the player.
        curseData.becomeOmenbound();
        player.setData(ModAttachments.OMEN_CURSE, curseData);

        // Removes these four effects whatever their source, so no debuff stays on once the curse
        // has completed.
        player.removeEffect(MobEffects.DARKNESS);
        player.removeEffect(MobEffects.NAUSEA);
        player.removeEffect(MobEffects.SLOWNESS);
        player.removeEffect(MobEffects.WEAKNESS);

        player.sendSystemMessage(Component.literal("You are now Omenbound."));
        return 1;
    }

    /**
     * Removes the curse, whether it is still binding or already complete, and gives side effects
     * that depend on which state it was in.
     */
    private static int cureOmenbound(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        // Both flags are read before clearCurse, so the branch below follows the state before the
        // cure.
        boolean wasBinding = curseData.isBinding();
        boolean wasOmenbound = curseData.isOmenbound();

        if (!wasBinding && !wasOmenbound) {
            player.sendSystemMessage(Component.literal("There is no Omen curse to purge."));
            return 1;
        }

        curseData.clearCurse();

        // The old instances are removed before new ones are added. Otherwise an existing longer or
        // stronger effect would merge with the new one and keep its own values instead of the
        // fixed durations below.
        player.removeEffect(MobEffects.DARKNESS);
        player.removeEffect(MobEffects.NAUSEA);
        player.removeEffect(MobEffects.SLOWNESS);
        player.removeEffect(MobEffects.WEAKNESS);

        if (wasBinding) {
            // Cutting a binding short gives milder effects: weakness and slowness at amplifier 0
            // for 400 ticks (20 seconds), plus the short nausea.
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 400, 0));
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 400, 0));
            player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, SHORT_NAUSEA_DURATION, 0));

            player.sendSystemMessage(Component.literal("The Binding has been interrupted by purity."));
        } else {
            // A full purge gives weakness at amplifier 1 (level II) and slowness at amplifier 0
            // for 45 seconds. The message timer below uses the same duration.
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, FULL_PURGE_SIDE_EFFECT_DURATION, 1));
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, FULL_PURGE_SIDE_EFFECT_DURATION, 0));
            player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, SHORT_NAUSEA_DURATION, 0));
            curseData.startPurityMessageTimer(FULL_PURGE_SIDE_EFFECT_DURATION);

            player.sendSystemMessage(Component.literal("Purity burns through the Omen..."));
        }

        // Written back only at the end, so both clearCurse and startPurityMessageTimer are saved
        // together.
        player.setData(ModAttachments.OMEN_CURSE, curseData);
        return 1;
    }
    /**
     * Adds points whatever the curse state. The rank is read before and after the change and
     * compared by reference.
     */
    private static int addOmenPoints(CommandSourceStack source, int points) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        OmenRank oldRank = curseData.getOmenRank();

        curseData.addOmenPoints(points);

        OmenRank newRank = curseData.getOmenRank();

        // The data is stored before the messages are sent, so the points are saved even if the
        // rank lookup ends up giving no message.
        player.setData(ModAttachments.OMEN_CURSE, curseData);

        player.sendSystemMessage(Component.literal("Added " + points + " Omen Points."));

        // A rank message appears only when the player is Omenbound, the rank changed, and the new
        // rank is not null. Points added to an unbound player never give a rank message.
        if (curseData.isOmenbound() && oldRank != newRank && newRank != null) {
            player.sendSystemMessage(Component.literal("Your Omen rank has risen: " + newRank.getDisplayName()));
        }

        return 1;
    }

    /**
     * Works like addOmenPoints but replaces the total, so the rank can also drop. That is why the
     * message says "changed" rather than "risen".
     */
    private static int setOmenPoints(CommandSourceStack source, int points) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        OmenRank oldRank = curseData.getOmenRank();

        // Zero is allowed by the argument type, so this can set the total back to the start.
        curseData.setOmenPoints(points);

        OmenRank newRank = curseData.getOmenRank();

        player.setData(ModAttachments.OMEN_CURSE, curseData);

        player.sendSystemMessage(Component.literal("Set Omen Points to " + points + "."));

        if (curseData.isOmenbound() && oldRank != newRank && newRank != null) {
            player.sendSystemMessage(Component.literal("Your Omen rank has changed: " + newRank.getDisplayName()));
        }

        return 1;
    }

    /**
     * Starts purification only for a player with no purity state and no curse. Any message when it
     * starts comes from PurityPathHelper.
     */
    private static int beginPurification(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        if (PurityPathHelper.isPuritybound(player)) {
            player.sendSystemMessage(Component.literal("You are already Puritybound."));
            return 1;
        }

        if (PurityPathHelper.isPurifying(player)) {
            player.sendSystemMessage(Component.literal("You are already being purified."));
            return 1;
        }

        // Both Binding and Omenbound block this. The curse has to be removed first, for example
        // with "curse cure".
        if (curseData.isBinding() || curseData.isOmenbound()) {
            player.sendSystemMessage(Component.literal("The Omen must be cured before Purity can safely enter your body."));
            return 1;
        }

        PurityPathHelper.beginPurification(player);
        return 1;
    }

    /**
     * Forces the Puritybound state with no check that it is already set. Any curse is removed
     * silently first, without the side effects that cureOmenbound gives.
     */
    private static int setPuritybound(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

        // The curse is removed and saved before forceSetPuritybound runs, so both paths are never
        // active together.
        if (curseData.isBinding() || curseData.isOmenbound()) {
            curseData.clearCurse();
            player.setData(ModAttachments.OMEN_CURSE, curseData);

            // Clears the same four effects as becomeOmenbound. Unlike cureOmenbound, it adds no
            // new ones.
            player.removeEffect(MobEffects.DARKNESS);
            player.removeEffect(MobEffects.NAUSEA);
            player.removeEffect(MobEffects.SLOWNESS);
            player.removeEffect(MobEffects.WEAKNESS);

            player.sendSystemMessage(Component.literal("The Omen has been cleared for Purity testing."));
        }

        PurityPathHelper.forceSetPuritybound(player);
        return 1;
    }

    /**
     * Accepts either a finished Puritybound state or a purification in progress. Both are handed
     * to removePuritybound.
     */
    private static int removePuritybound(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();

        if (!PurityPathHelper.isPuritybound(player) && !PurityPathHelper.isPurifying(player)) {
            player.sendSystemMessage(Component.literal("There is no Purity state to remove."));
            return 1;
        }

        PurityPathHelper.removePuritybound(player);
        return 1;
    }

    /**
     * Acts only while purification is in progress. A Puritybound player who is no longer purifying
     * gets the refusal message.
     */
    private static int cancelPurification(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();

        if (!PurityPathHelper.isPurifying(player)) {
            player.sendSystemMessage(Component.literal("You are not currently being purified."));
            return 1;
        }

        PurityPathHelper.cancelPurification(player);
        return 1;
    }

    /**
     * Hands the points straight to PurityPathHelper with no state check and no message here. The
     * argument type ensures points is at least 1.
     */
    private static int addPurityPoints(CommandSourceStack source, int points) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();

        PurityPathHelper.addPurityPoints(player, points);
        return 1;
    }

    /**
     * Like addPurityPoints but replaces the total. Zero is allowed by its argument type.
     */
    private static int setPurityPoints(CommandSourceStack source, int points) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();

        PurityPathHelper.setPurityPoints(player, points);
        return 1;
    }

    /**
     * Formats a cooldown in ticks. Zero or a negative value gives "Ready"; anything else is whole
     * seconds rounded up, so 41 ticks gives (41+19)/20 = 3 and returns "3s".
     */
    private static String formatCooldown(int ticks) {
        if (ticks <= 0) return "Ready";

        int seconds = (ticks + 19) / 20;
        return seconds + "s";
    }

    /**
     * Shows "Locked" when the player lacks the perk. Otherwise the perk's cooldown is formatted by
     * formatCooldown.
     */
    private static String formatPurityPerkStatus(ServerPlayer player, String perkId) {
        if (!PurityPathHelper.hasPerk(player, perkId)) {
            return "Locked";
        }

        return formatCooldown(PurityPathHelper.getPerkCooldown(player, perkId));
    }
}
