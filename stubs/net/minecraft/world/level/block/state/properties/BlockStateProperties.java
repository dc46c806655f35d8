// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    /**
     * Any direction is accepted here, while Minecraft's horizontal facing allows only north,
     * south, west and east.
     */
    public static final Property<Direction> f_61374_ = new Property<>("facing", Direction.NORTH);
    public static final Property<Direction> f_61372_ = new Property<>("facing", Direction.NORTH);
    public static final Property<Direction.Axis> f_61365_ = new Property<>("axis", Direction.Axis.Y);
    public static final Property<SlabType> f_61397_ = new Property<>("type", SlabType.BOTTOM);
    public static final Property<Half> f_61402_ = new Property<>("half", Half.BOTTOM);
    public static final Property<AttachFace> f_61376_ = new Property<>("face", AttachFace.WALL);
    public static final Property<BedPart> f_61391_ = new Property<>("part", BedPart.FOOT);
    public static final Property<ChestType> f_61392_ = new Property<>("type", ChestType.SINGLE);
    public static final Property<DoubleBlockHalf> f_61401_ = new Property<>("half", DoubleBlockHalf.LOWER);
}
