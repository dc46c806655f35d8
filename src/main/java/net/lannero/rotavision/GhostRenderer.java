/*
 * Draws a translucent preview of the state the held BlockItem would place at the targeted block,
 * rotated by ClientEvents.ClientForgeEvents.rotationIndex through RotationUtils.applyRotation.
 * onRenderLevel finds the position and predicted state and decides canPlace. It then draws
 * ENTITYBLOCK_ANIMATED states through renderBlockEntity with a temporary block entity, and all
 * other states through the block model renderer. Both paths send vertices through
 * GhostBufferWrapper and TintedVertexConsumer, which give a fixed alpha and a red tint when
 * canPlace is false. Trapdoors also get white hinge arrows from drawHingeLine, and everything is
 * flushed through one BufferSource before the outer pose is popped.
 */
package net.lannero.rotavision;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.BannerBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "rotavision", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class GhostRenderer {
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();

        // The event fires once for each render stage, so without this check the ghost would be
        // drawn several times in one frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) return;

        // f_91074_ is null-checked before m_20148_ is called on it; the UUID it returns is the
        // same key that KeyInputHandler and ModCommands flip in RotaVision.PLAYER_ENABLED.
        if (mc.f_91074_ == null || !RotaVision.isEnabledFor(mc.f_91074_.m_20148_())) {
            return;
        }

        if (mc.f_91074_ == null || mc.f_91074_.m_5833_() || mc.f_91073_ == null) return;
        // Only a BLOCK hit may be cast to BlockHitResult below; any other hit type draws nothing.
        if (mc.f_91077_ == null || mc.f_91077_.m_6662_() != HitResult.Type.BLOCK) return;

        ItemStack stack = mc.f_91074_.m_21205_();
        if (!(stack.m_41720_() instanceof BlockItem blockItem)) return;

        BlockHitResult hit = (BlockHitResult) mc.f_91077_;
        
        // Replicate the placement offset (if the targeted block is replaceable, place into it)
        BlockPos pos = mc.f_91073_.m_8055_(hit.m_82425_()).m_247087_() ? hit.m_82425_() : hit.m_82425_().m_121945_(hit.m_82434_());
        
        // Use UseOnContext and BlockPlaceContext for accurate placement prediction
        BlockPlaceContext context = new BlockPlaceContext(
            new UseOnContext(mc.f_91074_, InteractionHand.MAIN_HAND, hit)
        );
        
        // m_5573_ gets the same context a real use of the item would build, so the state follows
        // the clicked face; a null result falls back to m_49966_, so later steps always see a
        // non-null state.
        BlockState placementState = blockItem.m_40614_().m_5573_(context);
        if (placementState == null) {
            placementState = blockItem.m_40614_().m_49966_();
        }

        // Only allow specific blocks to be rotated by ghost
        if (!ClientEvents.ClientForgeEvents.isRotatable(placementState)) {
            return;
        }

        // Use the modified client rotation index
        int rotationIndex = ClientEvents.ClientForgeEvents.rotationIndex;

        // An index of 0 draws nothing, so the preview only appears once a non-zero rotation has
        // been chosen.
        if (rotationIndex == 0) return;

        // Force chests to be singles
        if (placementState.m_61138_(ChestBlock.f_51479_)) {
            // Whatever chest type the context produced, the preview is always a single chest,
            // never half of a double one.
            placementState = placementState.m_61124_(ChestBlock.f_51479_, ChestType.SINGLE);
        }
        
        // Perform rotation on the final placed state
        BlockState ghostState = RotationUtils.applyRotation(placementState, rotationIndex);

        // Simple collision/placement check: can it be placed?
        boolean canPlace = ghostState.m_60710_(mc.f_91073_, pos) && mc.f_91073_.m_8055_(pos).m_247087_();
        // States with the BedPart property f_61391_ also need the cell one step along f_61374_.
        // That cell must be replaceable and must pass m_60710_ as the HEAD part, or canPlace
        // becomes false; for example, facing NORTH at (0,64,0) checks (0,64,-1).
        if (ghostState.m_61138_(BlockStateProperties.f_61391_)) {
            Direction facing = ghostState.m_61143_(BlockStateProperties.f_61374_);
            BlockPos headPos = pos.m_121945_(facing);
            BlockState headState = ghostState.m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD);
            if (!mc.f_91073_.m_8055_(headPos).m_247087_() || !headState.m_60710_(mc.f_91073_, headPos)) {
                canPlace = false;
            }
        }

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();

        // Alpha 128 of 255 is about 50% when the block can be placed; 160 is about 63%, so a
        // blocked ghost is slightly more opaque.
        int opacity = canPlace ? 128 : 160;

        poseStack.m_85836_();
        // Offsets by pos minus the position from m_109153_().m_90583_(), so the block corner sits
        // at its distance from that origin; block x 10 with origin x 8.5 gives 1.5.
        poseStack.m_85837_(
                pos.m_123341_() - mc.f_91063_.m_109153_().m_90583_().f_82479_,
                pos.m_123342_() - mc.f_91063_.m_109153_().m_90583_().f_82480_,
                pos.m_123343_() - mc.f_91063_.m_109153_().m_90583_().f_82481_
        );

        // ENTITYBLOCK_ANIMATED states are drawn by their block entity renderer, so they take the
        // renderBlockEntity path instead of the model path.
        if (ghostState.m_60799_() == RenderShape.ENTITYBLOCK_ANIMATED) {
            // Center the manual render and apply scaling
            poseStack.m_85836_();
            poseStack.m_85837_(0.5, 0.5, 0.5);
            // Scaling by 0.985 about the centre, between the two 0.5 translations, pulls every
            // face 0.0075 inward, so the ghost sits just inside the cell instead of on its faces.
            poseStack.m_85841_(0.985f, 0.985f, 0.985f);
            poseStack.m_85837_(-0.5, -0.5, -0.5);

            renderBlockEntity(ghostState, pos, poseStack, buffer, opacity, canPlace, event.getPartialTick());
            
            // Handle Bed Head
            if (ghostState.m_61138_(BlockStateProperties.f_61391_)) {
                Direction facing = ghostState.m_61143_(BlockStateProperties.f_61374_);
                BlockState headState = ghostState.m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD);
                poseStack.m_85836_();
                // For the head half, shifts one block by the facing's x and z step while still
                // under the centred scale; the push and pop confine the shift to the head.
                poseStack.m_252880_(facing.m_122429_(), 0, facing.m_122431_());
                renderBlockEntity(headState, pos.m_121945_(facing), poseStack, buffer, opacity, canPlace, event.getPartialTick());
                poseStack.m_85849_();
            }
            poseStack.m_85849_();
        } else {
            GhostBufferWrapper ghostBuffer = new GhostBufferWrapper(buffer, opacity, null);
            
            int r = 255;
            // Tint channels multiply the vertex colour: 255 keeps a channel, while 40 cuts green
            // and blue to about 16%, so a blocked ghost looks red; a channel of 255 becomes
            // 255*40/255 = 40.
            int g = canPlace ? 255 : 40;
            int b = canPlace ? 255 : 40;
            // One consumer on RenderType.m_110466_ is built once, and the lambdas passed to
            // m_110912_ return it for every render type the model requests.
            VertexConsumer vertexConsumer = new TintedVertexConsumer(ghostBuffer.m_6299_(RenderType.m_110466_()), r, g, b, opacity);

            // Standard model rendering through the tinted buffer
            mc.m_91289_().m_110912_(
                    ghostState,
                    poseStack,
                    renderType -> vertexConsumer,
                    15728880, OverlayTexture.f_118083_
            );
            
            // Handle Double Block Height (Doors, Tall Plants)
            if (ghostState.m_61138_(BlockStateProperties.f_61401_)) {
                // The upper half is the same state with f_61401_ set to UPPER, drawn one block
                // higher through the same tinted consumer.
                BlockState upperState = ghostState.m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER);
                poseStack.m_85836_();
                poseStack.m_252880_(0, 1, 0);
                mc.m_91289_().m_110912_(
                        upperState,
                        poseStack,
                        renderType -> vertexConsumer,
                        15728880, OverlayTexture.f_118083_
                );
                poseStack.m_85849_();
            }
        }
        
        // Draw hinge line for TrapDoors
        if (ghostState.m_60734_() instanceof TrapDoorBlock) {
            // Trapdoor arrows use the f_54117_ and f_57515_ values and are drawn in the block's
            // unscaled pose.
            drawHingeLine(poseStack, buffer, ghostState.m_61143_(TrapDoorBlock.f_54117_), ghostState.m_61143_(TrapDoorBlock.f_57515_));
        }

        // A single flush after every draw in this method, so the ghost, block entity and arrow
        // vertices go out together before the final pop.
        buffer.m_109911_();

        poseStack.m_85849_();
    }

    /**
     * Creates a block entity for state at pos through the block's EntityBlock factory, gives it
     * f_91073_ and the state, and draws it with m_167982_().m_112267_. Each render type the
     * renderer requests is wrapped in GhostBufferWrapper and TintedVertexConsumer, with the same
     * red-when-blocked tint as the model path. Blocks that are not EntityBlock, or whose factory
     * returns null, draw nothing.
     */
    private static void renderBlockEntity(BlockState state, BlockPos pos, PoseStack poseStack, MultiBufferSource.BufferSource buffer, int opacity, boolean canPlace, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        Block block = state.m_60734_();
        
        if (!(block instanceof EntityBlock entityBlock)) return;

        // Pick the texture sheet matching the block type
        ResourceLocation sheet = null;
        // The sheet is chosen by block class and handed to GhostBufferWrapper; any other
        // EntityBlock leaves it null.
        if (block instanceof ChestBlock) {
            sheet = Sheets.f_110740_;
        } else if (block instanceof BedBlock) {
            sheet = Sheets.f_110736_;
        } else if (block instanceof ShulkerBoxBlock) {
            sheet = Sheets.f_110735_;
        } else if (block instanceof SignBlock) {
            sheet = Sheets.f_110739_;
        } else if (block instanceof BannerBlock) {
            sheet = Sheets.f_110737_;
        }

        GhostBufferWrapper ghostBuffer = new GhostBufferWrapper(buffer, opacity, sheet);
        MultiBufferSource tintingBuffer = renderType -> {
            int r = 255;
            int g = canPlace ? 255 : 40;
            int b = canPlace ? 255 : 40;
            return new TintedVertexConsumer(ghostBuffer.m_6299_(renderType), r, g, b, opacity);
        };

        BlockEntity dummyBE = entityBlock.m_142194_(pos, state);
        if (dummyBE != null) {
            dummyBE.m_142339_(mc.f_91073_);
            dummyBE.m_155250_(state);
            poseStack.m_85836_();
            
            // Shulker boxes turn about the block centre by their f_56183_ direction: 180 degrees
            // on f_252529_ for DOWN, plus or minus 90 on f_252529_ for NORTH and SOUTH, and plus
            // or minus 90 on f_252403_ for WEST and EAST. UP matches no case and keeps the
            // renderer's own orientation.
            if (block instanceof ShulkerBoxBlock && state.m_61138_(ShulkerBoxBlock.f_56183_)) {
                Direction dir = state.m_61143_(ShulkerBoxBlock.f_56183_);
                poseStack.m_85837_(0.5, 0.5, 0.5);
                switch (dir) {
                    case DOWN -> poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0f));
                    case NORTH -> poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f));
                    case SOUTH -> poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
                    case WEST -> poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0f));
                    case EAST -> poseStack.m_252781_(Axis.f_252403_.m_252977_(-90.0f));
                }
                poseStack.m_85837_(-0.5, -0.5, -0.5);
            }
            
            mc.m_167982_().m_112267_(
                    dummyBE,
                    partialTick,
                    poseStack,
                    tintingBuffer
            );
            poseStack.m_85849_();
        }
    }

    /**
     * Draws two arrows on the attachedTo side, at heights picked by half: 0.190 and -0.005 for
     * BOTTOM, 1.005 and 0.810 for TOP. Each pair brackets a thin layer at the bottom or top of the
     * cell, with one arrow 0.005 past the cell face.
     */
    private static void drawHingeLine(PoseStack poseStack, MultiBufferSource.BufferSource buffer, Direction attachedTo, Half half) {
        // The arrows use their own render type outside the ghost tint, so they stay opaque white.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        float y1 = half == Half.BOTTOM ? 0.190f : 1.005f;
        float y2 = half == Half.BOTTOM ? -0.005f : 0.810f;

        drawDoubleSidedArrow(consumer, pose, attachedTo, y1);
        drawDoubleSidedArrow(consumer, pose, attachedTo, y2);
    }

    /**
     * Builds a triangle pointing at the dir edge: its tip is 0.05 from that edge and its base is
     * 0.35 from it, 0.6 wide and centred. NORTH gives tip (0.5, 0.05) and base (0.2, 0.35) to
     * (0.8, 0.35). UP and DOWN reach the default case and draw nothing.
     */
    private static void drawDoubleSidedArrow(VertexConsumer consumer, Matrix4f pose, Direction dir, float y) {
        float tipX, tipZ, leftX, leftZ, rightX, rightZ;

        switch (dir) {
            case NORTH -> {
                tipX = 0.5f; tipZ = 0.05f;
                leftX = 0.2f; leftZ = 0.35f;
                rightX = 0.8f; rightZ = 0.35f;
            }
            case SOUTH -> {
                tipX = 0.5f; tipZ = 0.95f;
                leftX = 0.8f; leftZ = 0.65f;
                rightX = 0.2f; rightZ = 0.65f;
            }
            case WEST -> {
                tipX = 0.05f; tipZ = 0.5f;
                leftX = 0.35f; leftZ = 0.2f;
                rightX = 0.35f; rightZ = 0.8f;
            }
            case EAST -> {
                tipX = 0.95f; tipZ = 0.5f;
                leftX = 0.65f; leftZ = 0.8f;
                rightX = 0.65f; rightZ = 0.2f;
            }
            default -> { return; }
        }

        renderTriangle(consumer, pose, tipX, y, tipZ, leftX, y, leftZ, rightX, y, rightZ);
        // This is the same triangle with its last two vertices swapped, which reverses the winding
        // so the arrow has a front face on each side.
        renderTriangle(consumer, pose, tipX, y, tipZ, rightX, y, rightZ, leftX, y, leftZ);
    }

    private static void renderTriangle(VertexConsumer consumer, Matrix4f pose, float x1, float y1, float z1, 
                                     float x2, float y2, float z2, float x3, float y3, float z3) {
        consumer.m_252986_(pose, x1, y1, z1).m_6122_(255, 255, 255, 255).m_5752_();
        consumer.m_252986_(pose, x2, y2, z2).m_6122_(255, 255, 255, 255).m_5752_();
        consumer.m_252986_(pose, x3, y3, z3).m_6122_(255, 255, 255, 255).m_5752_();
        
        // Repeat the last vertex to fill out a degenerate quad
        consumer.m_252986_(pose, x3, y3, z3).m_6122_(255, 255, 255, 255).m_5752_();
    }

    /**
     * Forwards every call to parent unchanged except m_6122_, whose colour channels are scaled by
     * r, g and b out of 255 and whose alpha is replaced by a. For example, an incoming (200, 200,
     * 200, 255) with tint (255, 40, 40, 128) becomes (200, 31, 31, 128). m_7404_ passes its colour
     * straight through.
     */
    private static class TintedVertexConsumer implements VertexConsumer {
        private final VertexConsumer parent;
        private final int r, g, b, a;

        public TintedVertexConsumer(VertexConsumer parent, int r, int g, int b, int a) {
            this.parent = parent;
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            return parent.m_5483_(x, y, z);
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            // Multiplying before dividing keeps the result within 0..255 for inputs in that range,
            // and integer division truncates; the incoming alpha is discarded, so all vertices
            // share one opacity.
            return parent.m_6122_(r * this.r / 255, g * this.g / 255, b * this.b / 255, this.a);
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return parent.m_7421_(u, v);
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return parent.m_7122_(u, v);
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return parent.m_7120_(u, v);
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return parent.m_5601_(x, y, z);
        }

        @Override
        public void m_5752_() {
            parent.m_5752_();
        }

        @Override
        public void m_7404_(int r, int g, int b, int a) {
            parent.m_7404_(r, g, b, a);
        }

        @Override
        public void m_141991_() {
            parent.m_141991_();
        }
    }
}
