// Stand-in for Forge's BlockSnapshot: the state a block had, to put back.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record BlockSnapshot(Level level, BlockPos pos, BlockState state) {
    public static BlockSnapshot create(ResourceKey<Level> dimension, Level level, BlockPos pos) {
        return new BlockSnapshot(level, pos, level.m_8055_(pos));
    }

    /**
     * Ignores both arguments, unlike Forge.
     */
    public boolean restore(boolean force, boolean notifyNeighbors) { return level.m_7731_(pos, state, 3); }
}
