// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        private final Level level;
        private final BlockState placed;
        private final BlockPos pos;

        public EntityPlaceEvent(Entity entity, Level level, BlockState placed, BlockPos pos) {
            this.entity = entity;
            this.level = level;
            this.placed = placed;
            this.pos = pos;
        }

        public Entity getEntity() { return entity; }
        public Level getLevel() { return level; }
        public BlockState getPlacedBlock() { return placed; }
        public BlockPos getPos() { return pos; }
    }
}
