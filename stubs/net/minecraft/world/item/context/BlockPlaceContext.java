// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) { super(context.player, InteractionHand.MAIN_HAND, context.hit); }

    /**
     * The stack is dropped here, while Minecraft's context keeps it as the item being placed.
     */
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(player, hand, hit);
    }

    public BlockPos m_8083_() {
        BlockPos aimed = hit.m_82425_();
        return player.m_9236_().m_8055_(aimed).m_247087_() ? aimed : aimed.m_121945_(hit.m_82434_());
    }
}
