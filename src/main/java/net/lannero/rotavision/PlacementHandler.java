/*
 * Re-orients blocks that a player places on the server, using that player's stored rotation index.
 * onRightClickBlock handles held block items whose default state has f_61391_. It builds the
 * placement state, rotates it, writes the FOOT and HEAD parts itself and cancels the vanilla
 * interaction. onBlockPlace handles other placements after they happen, rewriting the placed state
 * when isRotatable accepts it. Both handlers read the per-player maps in RotaVision, and both stop
 * early when the player is disabled or has index 0.
 */
package net.lannero.rotavision;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RotaVision.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlacementHandler {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        Player player = event.getEntity();
        if (!RotaVision.isEnabledFor(player.m_20148_())) return;
        // A player with no stored index counts as index 1, while index 0 leaves placement to
        // vanilla.
        Integer serverRotationIndex = RotaVision.PLAYER_ROTATIONS.getOrDefault(player.m_20148_(), 1);
        if (serverRotationIndex == 0) return;

        ItemStack stack = event.getItemStack();
        // Empty stacks and items that are not BlockItem fall through to normal handling.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof BlockItem blockItem)) return;
        BlockState defaultState = blockItem.m_40614_().m_49966_();
        // Only beds are placed manually here; everything else goes through onBlockPlace
        if (!defaultState.m_61138_(BlockStateProperties.f_61391_)) return;
        // Unless m_6144_ is true, a non-null m_60750_ result from the clicked block leaves the
        // event untouched.
        if (!player.m_6144_() && event.getLevel().m_8055_(event.getPos()).m_60750_(event.getLevel(), event.getPos()) != null) return;

        BlockPlaceContext context = new BlockPlaceContext(player, event.getHand(), stack, event.getHitVec());
        BlockPos targetPos = context.m_8083_();
        
        // Safety: Use the block's specific context-aware placement logic
        BlockState placementState = blockItem.m_40614_().m_5573_(context);
        // If the block's m_5573_ gives null, the default state is used instead, so applyRotation
        // always receives a state.
        if (placementState == null) placementState = defaultState;
        
        // Apply Rotation vs Server's stored index
        BlockState rotatedState = RotationUtils.applyRotation(placementState, serverRotationIndex);
        // The rotated f_61374_ value sets the second part's position, because headPos is computed
        // from targetPos and this facing.
        Direction facing = rotatedState.m_61143_(BlockStateProperties.f_61374_);
        
        BlockPos headPos = targetPos.m_121945_(facing);
        BlockState headState = rotatedState.m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD);

        // Both positions must pass every check before anything is written. If any check fails, the
        // click is still cancelled with FAIL, so vanilla placement does not run either.
        if (player.m_36204_(targetPos, event.getHitVec().m_82434_(), stack) && event.getLevel().m_8055_(targetPos).m_60629_(context) && rotatedState.m_60710_(event.getLevel(), targetPos) &&
            event.getLevel().m_8055_(headPos).m_60629_(context) && headState.m_60710_(event.getLevel(), headPos)) {
            
            // Snapshots are taken before the two writes, so they hold the earlier blocks that
            // restore needs if the placement is vetoed.
            List<BlockSnapshot> snapshots = List.of(BlockSnapshot.create(event.getLevel().m_46472_(), event.getLevel(), targetPos),
                    BlockSnapshot.create(event.getLevel().m_46472_(), event.getLevel(), headPos));
            event.getLevel().m_7731_(targetPos, rotatedState.m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT), 3);
            event.getLevel().m_7731_(headPos, headState, 3);
            // A true result means the Forge multi-place event was cancelled. Both snapshots are
            // then restored, and the interaction reports FAIL without a sound and without using
            // the item.
            if (ForgeEventFactory.onMultiBlockPlace(player, snapshots, event.getHitVec().m_82434_())) {
                snapshots.forEach(snapshot -> snapshot.restore(true, false));
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
                return;
            }

            // Announce the placement noise
            SoundType sound = rotatedState.getSoundType(event.getLevel(), targetPos, player);
            // Volume and pitch come from the sound type: the first value is averaged with 1 and
            // the second is scaled by 0.8, so inputs of 0.5 and 1.0 give 0.75 and 0.8.
            event.getLevel().m_5594_(null, targetPos, sound.m_56777_(), SoundSource.BLOCKS, (sound.m_56773_() + 1.0F) / 2.0F, sound.m_56774_() * 0.8F);

            // The item is used up only when m_7500_ is false. Cancelling with SUCCESS stops
            // vanilla from placing a second copy.
            if (!player.m_7500_()) stack.m_41774_(1);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    /**
     * Runs after an entity has placed a block and acts only for players. States with f_61391_ are
     * skipped because onRightClickBlock already placed and rotated them.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (!RotaVision.isEnabledFor(player.m_20148_())) return;
        BlockState originalState = event.getPlacedBlock();

        if (originalState.m_61138_(BlockStateProperties.f_61391_)) return;

        if (isRotatable(originalState)) {
            Integer serverRotationIndex = RotaVision.PLAYER_ROTATIONS.getOrDefault(player.m_20148_(), 1);
            if (serverRotationIndex == 0) return;

            // The f_61392_ value is forced to SINGLE before rotating, which drops any pairing
            // chosen for the unrotated placement.
            if (originalState.m_61138_(BlockStateProperties.f_61392_)) {
                originalState = originalState.m_61124_(BlockStateProperties.f_61392_, ChestType.SINGLE);
            }
            BlockState rotatedState = RotationUtils.applyRotation(originalState, serverRotationIndex);
            // applyRotation returns its input when no branch matches, so this identity check skips
            // that case. The rotated state is written only if its m_60710_ check passes; otherwise
            // the original placement stays.
            if (rotatedState != originalState) {
                if (rotatedState.m_60710_(event.getLevel(), event.getPos())) event.getLevel().m_7731_(event.getPos(), rotatedState, 3);
            }
        }
    }

    /**
     * Decides which placed states onBlockPlace may rewrite. Bells, lanterns, skull blocks and any
     * block whose m_7705_ string contains "skull" or "head" are excluded before the HopperBlock
     * test, so those exclusions take priority. Any other block qualifies by carrying one of the
     * six listed properties.
     */
    public static boolean isRotatable(BlockState state) {
        Block block = state.m_60734_();
        if (block instanceof BellBlock || block instanceof LanternBlock) return false;
        if (block instanceof AbstractSkullBlock || block.m_7705_().contains("skull") || block.m_7705_().contains("head")) return false;
        if (block instanceof HopperBlock) return true;
        return (state.m_61138_(BlockStateProperties.f_61374_) || state.m_61138_(BlockStateProperties.f_61372_) ||
               state.m_61138_(BlockStateProperties.f_61365_) || state.m_61138_(BlockStateProperties.f_61397_) ||
               state.m_61138_(BlockStateProperties.f_61402_) || state.m_61138_(BlockStateProperties.f_61376_));
    }
}
