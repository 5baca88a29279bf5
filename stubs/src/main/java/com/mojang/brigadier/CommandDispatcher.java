// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses a command line word by word and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String trimmed = input.trim();
        if (trimmed.isEmpty()) {
            throw unknown(input);
        }
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        // Each argument here takes exactly one space-separated word, because parse gets a String.
        // Brigadier parses from a StringReader, so a greedy or quoted string argument can span
        // spaces there.
        for (String word : trimmed.split(" +")) {
            CommandNode<S> literal = node.getChild(word);
            if (literal instanceof LiteralCommandNode<S>) {
                if (!literal.canUse(source)) {
                    throw noPermission();
                }
                node = literal;
                continue;
            }
            CommandNode<S> next = null;
            CommandSyntaxException argumentError = null;
            boolean denied = false;
            for (CommandNode<S> child : node.getChildren()) {
                if (!(child instanceof ArgumentCommandNode<S, ?> argument)) {
                    continue;
                }
                if (!argument.canUse(source)) {
                    denied = true;
                    continue;
                }
                try {
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    next = argument;
                    break;
                } catch (CommandSyntaxException e) {
                    argumentError = e;
                }
            }
            if (next == null) {
                throw argumentError != null ? argumentError : denied ? noPermission() : unknown(input);
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw unknown(input);
        }
        return node.getCommand().run(new CommandContext<>(source, trimmed, arguments));
    }

    private static CommandSyntaxException unknown(String input) {
        String command = input.trim();
        return new CommandSyntaxException("Unknown or incomplete command" + (command.isEmpty() ? "" : ": " + command));
    }

    /**
     * Brigadier skips nodes the source can't use and reports the command as unknown; this stub
     * throws a separate no-permission error instead.
     */
    private static CommandSyntaxException noPermission() {
        return new CommandSyntaxException("You do not have permission to use this command");
    }
}
