// Stand-in for Minecraft's Level: a flat world (stone below y=64, air above) that keeps the blocks set in it.
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final ResourceKey<Level> OVERWORLD = new ResourceKey<>();
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks;

    public Level(boolean clientSide, Map<BlockPos, BlockState> blocks) {
        this.f_46443_ = clientSide;
        this.blocks = blocks;
    }

    public ResourceKey<Level> m_46472_() { return OVERWORLD; }
    public boolean m_5776_() { return f_46443_; }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.m_123342_() < 64 ? Blocks.STONE : Blocks.AIR).m_49966_());
    }

    /**
     * Flags are ignored and the result is always true, while Minecraft applies the flags and
     * returns false when nothing changes or the position is out of bounds.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        if (!f_46443_) System.out.println("[server] set " + pos + " " + state);
        return true;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location() + " at " + pos + ", volume " + volume + ", pitch " + pitch);
    }
}
