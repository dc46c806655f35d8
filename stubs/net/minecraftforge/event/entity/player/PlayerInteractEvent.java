// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    public static class RightClickBlock extends PlayerInteractEvent {
        private final Player player;
        private final InteractionHand hand;
        private final BlockHitResult hit;
        private InteractionResult result;

        public RightClickBlock(Player player, InteractionHand hand, BlockHitResult hit) {
            this.player = player;
            this.hand = hand;
            this.hit = hit;
        }

        public Level getLevel() { return player.m_9236_(); }
        public Player getEntity() { return player; }
        public ItemStack getItemStack() { return player.m_21205_(); }
        public BlockPos getPos() { return hit.m_82425_(); }
        public InteractionHand getHand() { return hand; }
        public BlockHitResult getHitVec() { return hit; }
        /**
         * This starts null, whereas Forge's cancellation result defaults to
         * InteractionResult.PASS.
         */
        public InteractionResult getCancellationResult() { return result; }
        public void setCancellationResult(InteractionResult result) { this.result = result; }
    }
}
