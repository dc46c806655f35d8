// Stand-in for Minecraft's Blocks: the blocks of the stand-in world, by name, with the properties they have in the game.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    /**
     * Each block carries only some of the game's properties: for example, the game's furnace also
     * has lit, and its stairs also have shape and waterlogged.
     */
    public static final Map<String, Block> BY_NAME = Stream.of(AIR, STONE,
            new Block("oak_log", BlockStateProperties.f_61365_),
            new Block("oak_slab", BlockStateProperties.f_61397_),
            new Block("oak_stairs", BlockStateProperties.f_61374_, BlockStateProperties.f_61402_),
            new Block("furnace", BlockStateProperties.f_61374_),
            new Block("observer", BlockStateProperties.f_61372_),
            new HopperBlock("hopper"),
            new ChestBlock("chest"),
            new BedBlock("red_bed"),
            new ShulkerBoxBlock("shulker_box"),
            new Block("oak_door", BlockStateProperties.f_61374_, BlockStateProperties.f_61401_),
            new TrapDoorBlock("oak_trapdoor"),
            new Block("lever", BlockStateProperties.f_61376_, BlockStateProperties.f_61374_),
            new SignBlock("oak_wall_sign"),
            new LanternBlock("lantern"),
            new BellBlock("bell"),
            new AbstractSkullBlock("player_head")
    ).collect(Collectors.toMap(block -> block.name, Function.identity()));
}
