// Stand-in for Minecraft's Sheets: the texture sheets of block entities.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets {
    public static final ResourceLocation f_110740_ = atlas("chest");
    public static final ResourceLocation f_110736_ = atlas("beds");
    public static final ResourceLocation f_110735_ = atlas("shulker_boxes");
    public static final ResourceLocation f_110739_ = atlas("signs");
    public static final ResourceLocation f_110737_ = atlas("banner_patterns");

    private static ResourceLocation atlas(String name) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/" + name + ".png");
    }
}
