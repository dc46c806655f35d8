// Stand-in for Minecraft's Player: a survival player who holds one stack and faces one way.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public ItemStack mainHand = new ItemStack(Items.f_41852_, 0);
    public Direction facing = Direction.SOUTH;
    public boolean mayBuild = true;

    public Player(UUID uuid, Level level) { super(uuid, level); }
    public ItemStack m_21205_() { return mainHand; }

    /**
     * The message is only printed, tagged by overlay, and no client receives it.
     */
    public void m_5661_(Component message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message);
    }

    public boolean m_5833_() { return false; }
    public boolean m_6144_() { return false; }
    public boolean m_7500_() { return false; }
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return mayBuild; }
}
