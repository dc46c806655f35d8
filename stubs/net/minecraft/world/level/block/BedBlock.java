// Stand-in for Minecraft's BedBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BedBlock extends Block implements EntityBlock {
    public BedBlock(String name) { super(name, BlockStateProperties.f_61374_, BlockStateProperties.f_61391_); }
}
