/*
 * Carries one rotation index from client to server as a single int, which the buffer constructor
 * reads back in the order toBytes writes it. On arrival, handle stores the index in
 * RotaVision.PLAYER_ROTATIONS under the sender's m_20148_ key.
 */
package net.lannero.rotavision;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class RotationPacket {
    private final int rotationIndex;

    public RotationPacket(int rotationIndex) { this.rotationIndex = rotationIndex; }
    public RotationPacket(FriendlyByteBuf buffer) { this.rotationIndex = buffer.readInt(); }

    public void toBytes(FriendlyByteBuf buffer) { buffer.writeInt(rotationIndex); }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The map is written later on the main thread, after the packet has already been marked
        // handled below; a context with no sender leaves the map untouched.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                RotaVision.PLAYER_ROTATIONS.put(sender.m_20148_(), rotationIndex);
            }
        });
        context.setPacketHandled(true);
    }
}
