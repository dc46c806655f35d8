// Stand-in for Minecraft's AbstractSkullBlock.
package net.minecraft.world.level.block;

public class AbstractSkullBlock extends Block {
    public AbstractSkullBlock(String name) { super(name); }
}
