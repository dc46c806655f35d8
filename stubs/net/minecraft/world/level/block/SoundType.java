// Stand-in for Minecraft's SoundType: volume, pitch and place sound.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public record SoundType(float m_56773_, float m_56774_, SoundEvent m_56777_) {}
