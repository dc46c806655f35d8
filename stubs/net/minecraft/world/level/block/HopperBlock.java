// Stand-in for Minecraft's HopperBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class HopperBlock extends Block {
    public static final Property<Direction> f_54021_ = new Property<>("facing", Direction.DOWN);

    /**
     * Minecraft's hopper also has an enabled property.
     */
    public HopperBlock(String name) { super(name, f_54021_); }
}
