// Stand-in for Minecraft's ShulkerBoxBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class ShulkerBoxBlock extends Block implements EntityBlock {
    /**
     * This defaults to north, while Minecraft's shulker box defaults to up.
     */
    public static final Property<Direction> f_56183_ = BlockStateProperties.f_61372_;

    public ShulkerBoxBlock(String name) { super(name, f_56183_); }
}
