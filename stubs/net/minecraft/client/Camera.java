// Stand-in for Minecraft's Camera.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 position;

    public Vec3 m_90583_() { return position; }
}
