// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public BlockState state;

    public BlockEntity(BlockPos pos, BlockState state) { this.state = state; }
    /**
     * The level is ignored, while Minecraft's block entity stores it.
     */
    public void m_142339_(Level level) {}
    public void m_155250_(BlockState state) { this.state = state; }
}
