package net.lannero.rotavision;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

class RotationPacketTest {
    @Test
    void rotationPacketReachesTheServerForItsSender() {
        new RotaVision(new FMLJavaModLoadingContext());
        ServerPlayer player = new ServerPlayer(UUID.randomUUID(), new Level(false, new HashMap<>()));
        Minecraft.m_91087_().serverPlayer = player;
        RotaVision.PACKET_HANDLER.sendToServer(new RotationPacket(7));
        assertEquals(7, RotaVision.PLAYER_ROTATIONS.get(player.m_20148_()));
    }
}
