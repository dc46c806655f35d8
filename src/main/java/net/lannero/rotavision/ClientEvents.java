/*
 * Handles a client-side rotation choice for block placement: a key cycles a shared rotationIndex
 * from 0 to 23, and each change is sent to the server as a RotationPacket. The index goes back to
 * 1 when the local player joins a level or the held item changes. Placement events then pass block
 * states through RotationUtils.applyRotation with that index. Blocks whose default state has the
 * BlockStateProperties.f_61391_ property take a separate path that checks both positions of the
 * block and cancels the interaction.
 */
package net.lannero.rotavision;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * The outer class listens on the mod bus, only for key registration; the nested class listens on
 * the Forge bus for game events, both only on the client.
 */
@Mod.EventBusSubscriber(modid = "rotavision", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {
    /**
     * Defaults to the R key; it must be registered in onKeyRegister before onClientTick polls it.
     */
    public static final KeyMapping ROTATE_KEY = new KeyMapping(
            "key.rotavision.rotate", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "key.categories.rotavision");

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        event.register(ROTATE_KEY);
        // The toggle key belongs to KeyInputHandler but is registered in the same event as the
        // rotate key.
        event.register(KeyInputHandler.TOGGLE_KEY);
    }

    @Mod.EventBusSubscriber(modid = "rotavision", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        /**
         * State shared by the tick, key and placement handlers: 1 after any reset, 0 to 23 after
         * cycling, and at 0 both placement handlers return without doing anything.
         */
        public static int rotationIndex = 1;
        /**
         * Starts at Items.f_41852_, so the first tick that reads a different item counts as a
         * change.
         */
        private static Item lastItem = Items.f_41852_;

        @SubscribeEvent
        public static void onPlayerLoggedIn(EntityJoinLevelEvent event) {
            Minecraft mc = Minecraft.m_91087_();
            // Only the local player joining a level whose f_46443_ flag is set resets the index;
            // other entities joining are ignored.
            if (event.getEntity() == mc.f_91074_ && event.getLevel().f_46443_) {
                rotationIndex = 1;
                // The server is told about the reset so both sides hold the same index.
                RotaVision.PACKET_HANDLER.sendToServer(new RotationPacket(1));
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            Minecraft mc = Minecraft.m_91087_();
            if (event.phase == TickEvent.Phase.END && mc.f_91074_ != null) {
                ItemStack currentStack = mc.f_91074_.m_21205_();
                Item currentItem = currentStack.m_41720_();

                // An item change resets the index, but a packet goes out only if the index was not
                // already 1: at index 5, switching items sends one packet, and switching again
                // sends none.
                if (currentItem != lastItem) {
                    if (rotationIndex != 1) {
                        rotationIndex = 1;
                        RotaVision.PACKET_HANDLER.sendToServer(new RotationPacket(1));
                    }
                    // Updated on every change, even when no reset packet was needed.
                    lastItem = currentItem;
                }

                // The loop handles every queued press, so two presses in one tick advance the
                // index twice.
                while (ROTATE_KEY.m_90859_()) {
                    handleRotationInput();
                }
            }
        }

        private static void handleRotationInput() {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            // Rotation input is ignored for players that RotaVision.isEnabledFor rejects, keyed by
            // the player's m_20148_ value.
            if (!RotaVision.isEnabledFor(mc.f_91074_.m_20148_())) return;

            ItemStack stack = mc.f_91074_.m_21205_();
            // Items that are not block items do nothing and show no message.
            if (stack.m_41720_() instanceof BlockItem blockItem) {
                // Whether a block can rotate is judged on its default state, not on the state it
                // would be placed with.
                BlockState state = blockItem.m_40614_().m_49966_();
                if (isRotatable(state)) {
                    // Wraps modulo 24: starting from 1, presses give 2, 3, …, 23, 0, 1, and at 0
                    // the placement handlers leave placement alone.
                    rotationIndex = (rotationIndex + 1) % 24;
                    RotaVision.PACKET_HANDLER.sendToServer(new RotationPacket(rotationIndex));

                    // The success message depends on the config flag, but the failure message
                    // below is always shown.
                    if (Config.showRotationMessages) {
                        mc.f_91074_.m_5661_(
                                Component.m_237113_("§7[§6RotaVision§7] §rRotated"), true);
                    }
                } else {
                    mc.f_91074_.m_5661_(Component.m_237113_("§cThis block cannot be rotated"), true);
                }
            }
        }

        /**
         * The exclusions come first, so a bell or lantern is rejected even if its state has one of
         * the listed properties; anything else passes if it is a hopper or has any one of the six
         * listed properties.
         */
        public static boolean isRotatable(BlockState state) {
            // 明确排除不应该旋转的方块
            Block block = state.m_60734_();
            // Also rejects blocks whose m_7705_ string contains "skull" or "head", which catches
            // blocks outside AbstractSkullBlock; the match is case-sensitive.
            if (block instanceof BellBlock || block instanceof LanternBlock || block instanceof AbstractSkullBlock)
                return false;

            // 排除头颅类型的方块
            if (block.m_7705_().contains("skull") || block.m_7705_().contains("head"))
                return false;

            // 可旋转的方块类型
            return block instanceof HopperBlock
                    || state.m_61138_(BlockStateProperties.f_61374_)
                    || state.m_61138_(BlockStateProperties.f_61372_)
                    || state.m_61138_(BlockStateProperties.f_61365_)
                    || state.m_61138_(BlockStateProperties.f_61397_)
                    || state.m_61138_(BlockStateProperties.f_61402_)
                    || state.m_61138_(BlockStateProperties.f_61376_);
        }

        @SubscribeEvent
        public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            if (!event.getLevel().m_5776_()) return;
            // Index 0 leaves the normal right-click behaviour untouched.
            if (rotationIndex == 0) return;

            Player player = event.getEntity();
            ItemStack stack = event.getItemStack();

            if (stack.m_41619_() || !(stack.m_41720_() instanceof BlockItem blockItem)) return;

            BlockState defaultState = blockItem.m_40614_().m_49966_();
            // Only blocks whose default state has the part property, later set to BedPart.HEAD,
            // are handled here; onBlockPlace skips these same blocks.
            if (!defaultState.m_61138_(BlockStateProperties.f_61391_)) return;

            // Unless m_6144_ is true for the player, a clicked block with a non-null m_60750_
            // result keeps its own interaction.
            if (!player.m_6144_() && event.getLevel().m_8055_(event.getPos()).m_60750_(event.getLevel(), event.getPos()) != null) return;

            BlockPlaceContext context = new BlockPlaceContext(player, event.getHand(), stack, event.getHitVec());
            BlockPos targetPos = context.m_8083_();

            // Falls back to the default state when the block returns no placement state.
            BlockState placementState = blockItem.m_40614_().m_5573_(context);
            if (placementState == null) {
                placementState = defaultState;
            }

            BlockState rotatedState = RotationUtils.applyRotation(placementState, rotationIndex);

            Direction facing = rotatedState.m_61143_(BlockStateProperties.f_61374_);
            // The head half goes one block from targetPos, along the facing read from the rotated
            // state.
            BlockPos headPos = targetPos.m_121945_(facing);

            BlockState headState = rotatedState.m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD);

            // Both positions must pass m_60629_ and both states must pass m_60710_; in either
            // branch the event is cancelled, so normal placement never runs for these blocks and
            // only the reported result differs.
            if (event.getLevel().m_8055_(targetPos).m_60629_(context) &&
                    rotatedState.m_60710_(event.getLevel(), targetPos) &&
                    event.getLevel().m_8055_(headPos).m_60629_(context) &&
                    headState.m_60710_(event.getLevel(), headPos)) {
                // 成功
                event.setCanceled(true); // 取消原版的放置操作
                event.setCancellationResult(InteractionResult.SUCCESS);
            } else {
                // 失败，不放置
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
            }
        }

        @SubscribeEvent
        public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
            // Only placements by an entity whose level has f_46443_ set are rewritten.
            if (event.getEntity() == null || !event.getEntity().m_9236_().f_46443_) return;
            if (rotationIndex == 0) return;

            BlockState originalState = event.getPlacedBlock();
            if (originalState.m_61138_(BlockStateProperties.f_61391_)) return;

            BlockState rotatedState = RotationUtils.applyRotation(originalState, rotationIndex);
            // The block is written again only if rotation changed the state and m_60710_ accepts
            // it at that position; otherwise the placed state stays.
            if (rotatedState != originalState && rotatedState.m_60710_(event.getLevel(), event.getPos())) {
                event.getLevel().m_7731_(event.getPos(), rotatedState, 3);
            }
        }

    }
}
