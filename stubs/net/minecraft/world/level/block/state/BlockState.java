// Stand-in for Minecraft's BlockState: a block with property values; one instance for each set of values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private static final Map<List<Object>, BlockState> STATES = new HashMap<>();
    private final Block block;
    private final Map<Property<?>, Object> values;

    private BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public static BlockState of(Block block, Map<Property<?>, Object> values) {
        return STATES.computeIfAbsent(List.of(block, values), key -> new BlockState(block, values));
    }

    public Block m_60734_() { return block; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) { return (T) values.get(property); }

    public <T> BlockState m_61124_(Property<T> property, T value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(this + " has no property " + property.name);
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return of(block, changed);
    }

    /**
     * This is always true, while Minecraft asks the block whether it can stay at that position.
     */
    public boolean m_60710_(Level level, BlockPos pos) { return true; }
    /**
     * Only air counts as replaceable here, while Minecraft also treats blocks such as water and
     * fire as replaceable.
     */
    public boolean m_247087_() { return block == Blocks.AIR; }
    public boolean m_60629_(BlockPlaceContext context) { return m_247087_(); }
    public Object m_60750_(Level level, BlockPos pos) { return block instanceof ChestBlock ? block : null; }

    public RenderShape m_60799_() {
        return block instanceof EntityBlock ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.MODEL;
    }

    /**
     * Every block gets volume 1, pitch 1 and a place sound named after it, while Minecraft uses
     * each block's own sound type.
     */
    public SoundType getSoundType(Level level, BlockPos pos, Entity entity) {
        return new SoundType(1.0F, 1.0F, new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "block." + block.name + ".place")));
    }

    @Override
    public String toString() {
        return "minecraft:" + block.name + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(value -> value.getKey().name + "=" + value.getValue().toString().toLowerCase())
                .collect(Collectors.joining(",", "[", "]")));
    }
}
