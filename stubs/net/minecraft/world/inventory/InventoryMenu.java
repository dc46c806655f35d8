// Stand-in for Minecraft's InventoryMenu: the block atlas.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

public class InventoryMenu {
    public static final ResourceLocation f_39692_ = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
}
