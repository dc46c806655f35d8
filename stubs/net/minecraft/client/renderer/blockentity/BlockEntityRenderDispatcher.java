// Stand-in for Minecraft's BlockEntityRenderDispatcher: draws a block entity as its block's plain cube.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
    public void m_112267_(BlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
        // Always full light here, unlike Minecraft.
        Minecraft.m_91087_().m_91289_().m_110912_(blockEntity.state, poseStack, buffers, 15728880, OverlayTexture.f_118083_);
    }
}
