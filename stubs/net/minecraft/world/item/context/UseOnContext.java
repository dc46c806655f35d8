// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    public final Player player;
    public final BlockHitResult hit;

    /**
     * The hand is not stored, unlike in Minecraft's context.
     */
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hit = hit;
    }
}
