// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> {
    private final LiteralCommandNode<S> node;

    public LiteralArgumentBuilder(String literal) { node = new LiteralCommandNode<>(literal); }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        node.children.put(child.node.literal, child.node);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        node.command = command;
        return this;
    }

    /**
     * Brigadier forbids mixing children with a redirect; this stub has no such check.
     */
    public LiteralArgumentBuilder<S> redirect(LiteralCommandNode<S> target) {
        node.redirect = target;
        return this;
    }

    public LiteralCommandNode<S> build() { return node; }
}
