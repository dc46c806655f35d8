// Stand-in for Minecraft's BlockRenderDispatcher: every block's model is a plain white cube.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    /**
     * Light and overlay are ignored and every block becomes a white unit cube, while Minecraft
     * draws the block's own model.
     */
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        System.out.println("[frame] model of " + state);
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110466_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        for (Direction face : Direction.values()) {
            for (int corner = 0; corner < 4; corner++) {
                float u = corner / 2, v = (corner + 1) / 2 % 2;
                float side = face.m_122429_() + face.m_122431_() > 0 || face == Direction.UP ? 1 : 0;
                if (face.m_122429_() != 0) consumer.m_252986_(pose, side, u, v);
                else if (face.m_122431_() != 0) consumer.m_252986_(pose, u, v, side);
                else consumer.m_252986_(pose, u, side, v);
                consumer.m_6122_(255, 255, 255, 255);
                consumer.m_5752_();
            }
        }
    }
}
