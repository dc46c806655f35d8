// Stand-in for Forge's SimpleChannel: encodes each message, decodes it and handles it on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        ids.put(type, id);
        messages.put(id, new Message<>(encoder, decoder, handler));
    }

    /**
     * Nothing crosses a network: the message is encoded, decoded and handled within this same
     * call.
     */
    public <M> void sendToServer(M message) { deliver(message, Minecraft.m_91087_().serverPlayer); }
    /**
     * Ignores the target; handlers see a null sender.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { deliver(message, null); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        int id = ids.get(message.getClass());
        buffer.writeInt(id);
        ((Message<M>) messages.get(id)).encoder.accept(message, buffer);
        Message<Object> received = (Message<Object>) messages.get(buffer.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler.accept(received.decoder.apply(buffer), () -> context);
    }
}
