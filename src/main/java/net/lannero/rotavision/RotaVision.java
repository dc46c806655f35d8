/*
 * Mod entry point that registers the common config, opens a network channel for two packet types
 * and hooks command registration. It also holds per-player state shared by the other classes.
 * PLAYER_ROTATIONS and PLAYER_ENABLED are keyed by player UUID; PlacementHandler reads them and
 * ToggleSyncPacket writes PLAYER_ENABLED. ConcurrentHashMap lets them be accessed from more than
 * one thread.
 */
package net.lannero.rotavision;

import com.mojang.logging.LogUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

@Mod(RotaVision.MODID)
public class RotaVision {
    public static final String MODID = "rotavision";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Assigned in the constructor and null before it runs.
     */
    public static SimpleChannel PACKET_HANDLER;
    /**
     * Each registerMessage call takes the current value and then increments it, so registration
     * order fixes the ids: RotationPacket gets 0 and ToggleSyncPacket gets 1. Both sides must
     * register in this same order.
     */
    private static int packetId = 0;

    public static final Map<UUID, Integer> PLAYER_ROTATIONS = new ConcurrentHashMap<>();
    public static final Map<UUID, Boolean> PLAYER_ENABLED = new ConcurrentHashMap<>();

    public RotaVision(FMLJavaModLoadingContext context) {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        
        // Each side offers "1.0" and accepts only an exact "1.0" from the other, so any other
        // version string fails the handshake.
        PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
                ResourceLocation.fromNamespaceAndPath(MODID, "main"),
                () -> "1.0",
                version -> "1.0".equals(version),
                version -> "1.0".equals(version)
        );
        PACKET_HANDLER.registerMessage(packetId++, RotationPacket.class, RotationPacket::toBytes, RotationPacket::new, RotationPacket::handle);
        PACKET_HANDLER.registerMessage(packetId++, ToggleSyncPacket.class, ToggleSyncPacket::toBytes, ToggleSyncPacket::new, ToggleSyncPacket::handle);

        // Registering the instance connects onRegisterCommands, a non-static @SubscribeEvent
        // method, to the Forge bus.
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("RotaVision: Fully initialized with Pro-Multiplayer Sync!");
    }

    /**
     * Players with no explicit entry fall back to Config.defaultEnabled, which is read on every
     * call.
     */
    public static boolean isEnabledFor(UUID uuid) {
        return PLAYER_ENABLED.getOrDefault(uuid, Config.defaultEnabled);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }
}
