/*
 * Runs the omenbound command tree through the server dispatcher as players with chosen permission
 * levels, and compares the exact chat lines each command sends. The run helper counts the player's
 * sent messages before dispatch and returns only the new lines, so each assertion sees the output
 * of that one command. The tests cover help, becoming Omenbound and adding power with rank-change
 * messages, setting and removing Purity, and refusals for bad arguments, out-of-range integers and
 * missing permission. After each refusal the test checks that the player's state did not change.
 */
package net.cytetor.omenbound.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.Test;

class ModCommandsTest {
    private static final HostLauncher HOST = HostLauncher.start(Dist.CLIENT);

    @Test
    void helpListsTheCommands() {
        // Runs without a player source. The help output is exactly 16 lines, headed by the title
        // line.
        List<String> help = HOST.run("omenbound help");
        assertEquals(16, help.size());
        assertEquals("[chat] === Omenbound Commands ===", help.getFirst());
    }

    @Test
    void curseBecomeAndPowerReportRanks() {
        // Level 2 is enough for every command in this test.
        ServerPlayer p = player("t4Curse", 2);
        assertEquals(List.of("[chat] You are now Omenbound."), run(p, "omenbound curse become"));
        assertEquals(List.of("[chat] You are already Omenbound."), run(p, "omenbound curse become"));
        // 40 points from 0 lift the rank to War-Touched. One more point adds no rank line.
        assertEquals(List.of("[chat] Added 40 Omen Points.", "[chat] Your Omen rank has risen: War-Touched"),
                run(p, "omenbound curse power add 40"));
        assertEquals(List.of("[chat] Added 1 Omen Points."), run(p, "omenbound curse power add 1"));
        // The leading slash is accepted as well. Setting a value reports the rank as changed,
        // where adding reports it as risen.
        assertEquals(List.of("[chat] Set Omen Points to 100.", "[chat] Your Omen rank has changed: Blood-Raid"),
                run(p, "/omenbound curse power set 100"));
        List<String> status = run(p, "omenbound status");
        assertTrue(status.contains("[chat] Omen Path: Omenbound - Blood-Raid"));
        // Status shows power 25 for 100 points, so the power figure is not the raw point count.
        assertTrue(status.contains("[chat] Omen Power: 25"));
        assertTrue(status.contains("[chat] Purity Path: Unbound"));
    }

    @Test
    void puritySetClearsCurseAndRemoveUndoesIt() {
        ServerPlayer p = player("t4Purity", 2);
        run(p, "omenbound curse become");
        // On an Omenbound player, the curse is cleared first, then the Purity mark is set and the
        // advancement is announced, in that order.
        assertEquals(List.of("[chat] The Omen has been cleared for Purity testing.", "[chat] You have been marked as Puritybound.",
                "[chat] t4Purity has reached the goal [Puritybound]"),
                run(p, "omenbound purity set"));
        assertFalse(p.getData(ModAttachments.OMEN_CURSE).isOmenbound());
        assertTrue(run(p, "omenbound status").contains("[chat] Purity Path: Puritybound - Puritybound"));
        assertEquals(List.of("[chat] The blessing of Purity fades from your body."), run(p, "omenbound purity remove"));
        assertFalse(PurityPathHelper.isPuritybound(p));
        // A second remove finds nothing to undo and says so.
        assertEquals(List.of("[chat] There is no Purity state to remove."), run(p, "omenbound purity remove"));
    }

    @Test
    void badCommandsAreRefusedWithoutChanges() {
        // The bare curse node is incomplete and is refused by the dispatcher.
        assertEquals(List.of("[chat] Unknown or incomplete command: omenbound curse"), HOST.run("omenbound curse"));
        ServerPlayer gm = player("t4Errors", 2);
        assertEquals(List.of("[chat] Invalid integer 'ten'"), run(gm, "omenbound curse power add ten"));
        // Adding needs at least 1 and setting purity power needs at least 0. Both are rejected
        // while the command is parsed.
        assertEquals(List.of("[chat] Integer must not be less than 1, found 0"), run(gm, "omenbound curse power add 0"));
        assertEquals(List.of("[chat] Integer must not be less than 0, found -1"), run(gm, "omenbound purity power set -1"));
        // None of the refused commands changed the player's Omen points.
        assertEquals(0, gm.getData(ModAttachments.OMEN_CURSE).getOmenPoints());
        ServerPlayer user = player("t4User", 0);
        List<String> denied = List.of("[chat] You do not have permission to use this command");
        assertEquals(denied, run(user, "omenbound curse become"));
        assertEquals(denied, run(user, "omenbound purity power add 5"));
        assertFalse(user.getData(ModAttachments.OMEN_CURSE).isOmenbound());
        // Status is still allowed at permission 0. Its second line gives the state.
        assertEquals("[chat] State: Unbound", run(user, "omenbound curse status").get(1));
    }

    private static ServerPlayer player(String name, int permission) {
        ServerPlayer p = new ServerPlayer(HOST.level(), name);
        p.setPermissionLevel(permission);
        return p;
    }

    private static List<String> run(ServerPlayer p, String line) {
        // Remembers how many messages the player had, so only this command's replies are returned.
        int before = p.sentMessages.size();
        HOST.server().getCommands().performPrefixedCommand(
                new CommandSourceStack(HOST.server(), HOST.level(), p, p.getPermissionLevel()), line);
        // Copies the sublist so the returned lines stay fixed if the player receives more messages
        // later.
        return List.copyOf(p.sentMessages.subList(before, p.sentMessages.size()));
    }
}
