// Stand-in for Brigadier's CommandDispatcher: registers commands and runs typed ones.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    public final Map<String, LiteralCommandNode<S>> roots = new LinkedHashMap<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        roots.put(node.literal, node);
        return node;
    }

    public int execute(String line, S source) {
        String[] words = line.trim().split(" +");
        LiteralCommandNode<S> node = roots.get(words[0]);
        for (int i = 1; node != null && i < words.length; i++) {
            node = (node.redirect != null ? node.redirect : node).children.get(words[i]);
        }
        // Brigadier throws a checked CommandSyntaxException here; this stub throws
        // IllegalArgumentException, which Main.run catches.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + line);
        return node.command.run(new CommandContext<>(source));
    }
}
