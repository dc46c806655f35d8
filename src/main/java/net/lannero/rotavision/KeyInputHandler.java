/*
 * Lets a key mapping, bound to H by default, flip the per-player enable flag on the client. Each
 * press inverts RotaVision.isEnabledFor for the UUID from m_20148_, stores the result in
 * RotaVision.PLAYER_ENABLED, sends it to the server as a ToggleSyncPacket and shows the new state
 * through m_5661_.
 */
package net.lannero.rotavision;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "rotavision", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyInputHandler {
    public static final KeyMapping TOGGLE_KEY = new KeyMapping(
            "key.rotavision.toggle",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "key.categories.rotavision"
    );

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;

        // Loops while m_90859_ returns true, so several queued presses in one event each flip the
        // flag once, and an even count leaves it where it started.
        while (TOGGLE_KEY.m_90859_()) {
            boolean newState = !RotaVision.isEnabledFor(mc.f_91074_.m_20148_());
            RotaVision.PLAYER_ENABLED.put(mc.f_91074_.m_20148_(), newState);
            
            RotaVision.PACKET_HANDLER.sendToServer(new ToggleSyncPacket(newState));

            mc.f_91074_.m_5661_(Component.m_237113_("§7[§6RotaVision§7] §rGhost is now " + (newState ? "§aON" : "§cOFF")), true);
        }
    }
}
