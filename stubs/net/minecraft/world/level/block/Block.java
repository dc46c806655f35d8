// Stand-in for Minecraft's Block: a named block with properties, placed facing the way the player looks.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public final String name;
    private final BlockState defaultState;

    public Block(String name, Property<?>... properties) {
        this.name = name;
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.defaultValue);
        defaultState = BlockState.of(this, values);
    }

    public BlockState m_49966_() { return defaultState; }

    /**
     * This sets facing from the player when the block has that property, while Minecraft's base
     * Block returns the default state.
     */
    public BlockState m_5573_(BlockPlaceContext context) {
        if (!defaultState.m_61138_(BlockStateProperties.f_61374_)) return defaultState;
        return defaultState.m_61124_(BlockStateProperties.f_61374_, context.player.facing);
    }

    public String m_7705_() { return "block.minecraft." + name; }
}
