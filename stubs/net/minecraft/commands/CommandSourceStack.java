// Stand-in for Minecraft's CommandSourceStack: who runs a command.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public ServerPlayer m_81375_() {
        // This throws IllegalStateException, where Minecraft throws a CommandSyntaxException.
        if (player == null) throw new IllegalStateException("A player is required to run this command here");
        return player;
    }

    public void m_288197_(Supplier<Component> feedback, boolean broadcastToOps) {
        m_81375_().m_5661_(feedback.get(), false);
    }
}
