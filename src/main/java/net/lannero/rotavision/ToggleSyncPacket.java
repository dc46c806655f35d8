/*
 * Carries one enabled flag and stores it in RotaVision.PLAYER_ENABLED on the side that receives
 * it. On a server the key is the sending player, and on a client it is the local player. The
 * buffer constructor reads back the single boolean that toBytes writes.
 */
package net.lannero.rotavision;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ToggleSyncPacket {
    private final boolean enabled;

    public ToggleSyncPacket(boolean enabled) { this.enabled = enabled; }
    public ToggleSyncPacket(FriendlyByteBuf buffer) { this.enabled = buffer.readBoolean(); }

    public void toBytes(FriendlyByteBuf buffer) { buffer.writeBoolean(enabled); }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The map update is queued through enqueueWork, and setPacketHandled is called right after
        // queuing rather than after the work finishes.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                RotaVision.PLAYER_ENABLED.put(sender.m_20148_(), enabled);
            } else {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    Minecraft mc = Minecraft.m_91087_();
                    // If there is no local player yet, the flag is dropped.
                    if (mc.f_91074_ != null) {
                        RotaVision.PLAYER_ENABLED.put(mc.f_91074_.m_20148_(), enabled);
                    }
                });
            }
        });
        context.setPacketHandled(true);
    }
}
