// Stand-in for Minecraft's TrapDoorBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.Property;

public class TrapDoorBlock extends Block {
    public static final Property<Direction> f_54117_ = BlockStateProperties.f_61374_;
    public static final Property<Half> f_57515_ = BlockStateProperties.f_61402_;

    /**
     * Minecraft's trapdoor also has open, powered and waterlogged properties.
     */
    public TrapDoorBlock(String name) { super(name, f_54117_, f_57515_); }
}
