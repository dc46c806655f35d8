// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block implements EntityBlock {
    public static final Property<ChestType> f_51479_ = BlockStateProperties.f_61392_;

    /**
     * Minecraft's chest also has a waterlogged property.
     */
    public ChestBlock(String name) { super(name, BlockStateProperties.f_61374_, f_51479_); }
}
