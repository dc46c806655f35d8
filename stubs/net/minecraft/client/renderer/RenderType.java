// Stand-in for Minecraft's RenderType: a named type whose state holds its texture.
package net.minecraft.client.renderer;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

public record RenderType(String name, CompositeState state) {
    public record CompositeState(TextureState textureState) {}
    public record TextureState(Optional<ResourceLocation> texture) {}

    private static RenderType of(String name, ResourceLocation texture) {
        return new RenderType(name, new CompositeState(new TextureState(Optional.ofNullable(texture))));
    }

    /**
     * The outline flag is ignored here, while Minecraft's translucent entity type uses it to
     * decide whether an outline is drawn.
     */
    public static RenderType m_110460_(ResourceLocation texture, boolean outline) {
        return of("entity_translucent", texture);
    }

    public static RenderType m_110470_(ResourceLocation texture) { return of("entity_translucent_cull", texture); }
    public static RenderType m_110466_() { return of("translucent", InventoryMenu.f_39692_); }
    public static RenderType m_110502_() { return of("position_color", null); }
}
