// Stand-in for Minecraft's SignBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class SignBlock extends Block implements EntityBlock {
    public SignBlock(String name) { super(name, BlockStateProperties.f_61374_); }
}
