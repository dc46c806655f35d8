/*
 * Sets one block state property from a rotation index, choosing the property by a fixed order of
 * checks. The absolute index is reduced modulo the number of choices for that property: 4
 * directions with 2 halves, 2 slab types, 3 axes, 5 hopper directions, or 6 or 4 directions.
 */
package net.lannero.rotavision;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;

public class RotationUtils {
    public static BlockState applyRotation(BlockState state, int index) {
        int idx = Math.abs(index);
        // This branch needs both properties and comes before the plain f_61374_ branch. Index 5
        // gives m_122407_(1) and, because 5 % 8 = 5 is at least 4, Half.TOP.
        if (state.m_61138_(BlockStateProperties.f_61402_) && state.m_61138_(BlockStateProperties.f_61374_)) {
            Direction dir = Direction.m_122407_(idx % 4);
            Half half = (idx % 8 >= 4) ? Half.TOP : Half.BOTTOM;
            return state.m_61124_(BlockStateProperties.f_61374_, dir).m_61124_(BlockStateProperties.f_61402_, half);
        } else if (state.m_61138_(BlockStateProperties.f_61397_)) {
            // Even indices give BOTTOM and odd ones give TOP; for example, 3 gives TOP.
            return state.m_61124_(BlockStateProperties.f_61397_, (idx % 2 == 0) ? SlabType.BOTTOM : SlabType.TOP);
        } else if (state.m_61138_(BlockStateProperties.f_61365_)) {
            // 4 % 3 = 1 gives X, and multiples of 3 give Y.
            Direction.Axis axis = switch (idx % 3) {
                case 1 -> Direction.Axis.X;
                case 2 -> Direction.Axis.Z;
                default -> Direction.Axis.Y;
            };
            return state.m_61124_(BlockStateProperties.f_61365_, axis);
        } else if (state.m_60734_() instanceof HopperBlock) {
            // Index 7 gives 7 % 5 = 2, which is EAST. This branch comes before the f_61372_
            // branch, so hoppers use this five-entry list.
            Direction[] hopperDirs = { Direction.DOWN, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST };
            return state.m_61124_(HopperBlock.f_54021_, hopperDirs[idx % 5]);
        } else if (state.m_61138_(BlockStateProperties.f_61372_)) {
            return state.m_61124_(BlockStateProperties.f_61372_, Direction.m_122376_(idx % 6));
        } else if (state.m_61138_(BlockStateProperties.f_61374_)) {
            return state.m_61124_(BlockStateProperties.f_61374_, Direction.m_122407_(idx % 4));
        }
        return state;
    }
}
