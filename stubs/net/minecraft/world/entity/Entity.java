// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid;
    private final Level level;

    public Entity(UUID uuid, Level level) {
        this.uuid = uuid;
        this.level = level;
    }

    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
}
