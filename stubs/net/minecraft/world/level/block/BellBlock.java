// Stand-in for Minecraft's BellBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BellBlock extends Block {
    public BellBlock(String name) { super(name, BlockStateProperties.f_61374_); }
}
