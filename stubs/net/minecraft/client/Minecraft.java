// Stand-in for Minecraft's Minecraft: the one game, with the player of its integrated server.
package net.minecraft.client;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    public Level f_91073_;
    public HitResult f_91077_;
    public Object f_91080_;
    public final GameRenderer f_91063_ = new GameRenderer();
    /**
     * The game's Minecraft class has no such field; Main.join fills it with the server-side
     * player.
     */
    public ServerPlayer serverPlayer;
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft m_91087_() { return INSTANCE; }
    public RenderBuffers m_91269_() { return renderBuffers; }
    public BlockRenderDispatcher m_91289_() { return new BlockRenderDispatcher(); }
    public BlockEntityRenderDispatcher m_167982_() { return new BlockEntityRenderDispatcher(); }
}
