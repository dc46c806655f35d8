// Stand-in for Minecraft's BannerBlock.
package net.minecraft.world.level.block;

public class BannerBlock extends Block implements EntityBlock {
    public BannerBlock(String name) { super(name); }
}
