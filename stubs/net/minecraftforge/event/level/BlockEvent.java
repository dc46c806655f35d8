// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class EntityPlaceEvent extends BlockEvent {
        private final BlockSnapshot snapshot;
        private final Entity entity;

        public EntityPlaceEvent(BlockSnapshot snapshot, Entity entity) {
            this.snapshot = snapshot;
            this.entity = entity;
        }

        public Entity getEntity() { return entity; }
        public Level getLevel() { return snapshot.level(); }
        public BlockState getPlacedBlock() { return snapshot.level().m_8055_(snapshot.pos()); }
        public BlockPos getPos() { return snapshot.pos(); }
    }

    public static class EntityMultiPlaceEvent extends EntityPlaceEvent {
        /**
         * Keeps only the first snapshot; Forge's event also keeps the whole list for
         * getReplacedBlockSnapshots.
         */
        public EntityMultiPlaceEvent(List<BlockSnapshot> snapshots, Entity entity) { super(snapshots.get(0), entity); }
    }
}
