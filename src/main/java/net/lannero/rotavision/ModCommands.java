/*
 * Registers a command node named rotavision with a toggle child, plus an rv alias that redirects
 * to it. Running toggle flips the caller's entry in RotaVision.PLAYER_ENABLED, keyed by UUID, and
 * sends the new value to that player alone as a ToggleSyncPacket. It then replies to the source
 * with the new state.
 */
package net.lannero.rotavision;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class ModCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> rvCommand = Commands.m_82127_("rotavision")
            .then(Commands.m_82127_("toggle")
                .executes(ctx -> {
                    // The ServerPlayer from m_81375_ both keys the state and is captured as the
                    // only PacketDistributor target.
                    ServerPlayer player = ctx.getSource().m_81375_();
                    UUID uuid = player.m_20148_();
                    boolean newState = !RotaVision.isEnabledFor(uuid);
                    RotaVision.PLAYER_ENABLED.put(uuid, newState);
                    // Sync the state to the client
                    RotaVision.PACKET_HANDLER.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new ToggleSyncPacket(newState)
                    );
                    
                    String status = newState ? "§aENABLED" : "§cDISABLED";
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§7[§6RotaVision§7] §rGhost is now " + status + " §7for you."), false);
                    // Returning 1 reports a single success to Brigadier.
                    return 1;
                })
            );

        LiteralCommandNode<CommandSourceStack> registeredCommand = dispatcher.register(rvCommand);
        // The redirect makes rv a second name for the registered node, so rv toggle runs the same
        // executes block.
        dispatcher.register(Commands.m_82127_("rv").redirect(registeredCommand));
    }
}
