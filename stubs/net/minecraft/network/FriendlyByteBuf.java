// Stand-in for Minecraft's FriendlyByteBuf, over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf bytes;

    public FriendlyByteBuf(ByteBuf bytes) { this.bytes = bytes; }
    public void writeBoolean(boolean value) { bytes.writeBoolean(value); }
    public boolean readBoolean() { return bytes.readBoolean(); }
    public void writeInt(int value) { bytes.writeInt(value); }
    public int readInt() { return bytes.readInt(); }
}
