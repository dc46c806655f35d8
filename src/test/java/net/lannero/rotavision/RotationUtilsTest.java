/*
 * Checks that RotationUtils.applyRotation maps an index to the expected state for each kind of
 * block, and that the client's and the server's isRotatable give the same verdicts.
 */
package net.lannero.rotavision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class RotationUtilsTest {
    private static BlockState state(String name) {
        return Blocks.BY_NAME.get(name).m_49966_();
    }

    private static String rotated(String name, int index) {
        return RotationUtils.applyRotation(state(name), index).toString();
    }

    @Test
    void applyRotationTurnsEachKindOfBlockByTheIndex() {
        assertEquals("minecraft:oak_stairs[facing=north,half=bottom]", rotated("oak_stairs", 2));
        // Index 5 changes both facing and half, and the trapdoor shows that a negative index is
        // accepted.
        assertEquals("minecraft:oak_stairs[facing=west,half=top]", rotated("oak_stairs", 5));
        assertEquals("minecraft:oak_trapdoor[facing=east,half=top]", rotated("oak_trapdoor", -7));
        // Slabs and logs cycle through their values with the index: slab 1 top and 2 bottom; log 1
        // x, 2 z and 3 y.
        assertEquals("minecraft:oak_slab[type=top]", rotated("oak_slab", 1));
        assertEquals("minecraft:oak_slab[type=bottom]", rotated("oak_slab", 2));
        assertEquals("minecraft:oak_log[axis=x]", rotated("oak_log", 1));
        assertEquals("minecraft:oak_log[axis=z]", rotated("oak_log", 2));
        assertEquals("minecraft:oak_log[axis=y]", rotated("oak_log", 3));
        assertEquals("minecraft:hopper[facing=east]", rotated("hopper", 2));
        assertEquals("minecraft:hopper[facing=down]", rotated("hopper", 5));
        assertEquals("minecraft:observer[facing=up]", rotated("observer", 7));
        assertEquals("minecraft:furnace[facing=west]", rotated("furnace", 1));
        // A block with nothing to turn comes back as the very same state object, not an equal
        // copy.
        assertSame(state("stone"), RotationUtils.applyRotation(state("stone"), 3));
    }

    @Test
    void bothSidesRotateTheSameBlocks() {
        // Both rules go through the same cases, so changing one without the other fails here.
        List<Predicate<BlockState>> rules = List.of(ClientEvents.ClientForgeEvents::isRotatable, PlacementHandler::isRotatable);
        for (Predicate<BlockState> isRotatable : rules) {
            for (String refused : List.of("bell", "lantern", "player_head", "stone")) assertFalse(isRotatable.test(state(refused)), refused);
            for (String accepted : List.of("hopper", "furnace", "observer", "oak_log", "oak_slab")) assertTrue(isRotatable.test(state(accepted)), accepted);
            // Blocks made here with one property check that f_61402_ alone or f_61376_ alone is
            // enough, while a block named zombie_head with f_61374_ is refused like player_head.
            assertTrue(isRotatable.test(new Block("half_only", BlockStateProperties.f_61402_).m_49966_()));
            assertTrue(isRotatable.test(new Block("face_only", BlockStateProperties.f_61376_).m_49966_()));
            assertFalse(isRotatable.test(new Block("zombie_head", BlockStateProperties.f_61374_).m_49966_()));
        }
    }
}
