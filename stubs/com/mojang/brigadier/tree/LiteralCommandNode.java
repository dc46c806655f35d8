// Stand-in for Brigadier's LiteralCommandNode: one word of a command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.HashMap;
import java.util.Map;

public class LiteralCommandNode<S> {
    public final String literal;
    public final Map<String, LiteralCommandNode<S>> children = new HashMap<>();
    public Command<S> command;
    public LiteralCommandNode<S> redirect;

    public LiteralCommandNode(String literal) { this.literal = literal; }
}
