/*
 * Wraps a MultiBufferSource so that every buffer it hands out draws with a chosen texture and with
 * all color alpha replaced by a fixed value. m_6299_ picks the texture: the forced one if given,
 * otherwise one read from the requested RenderType by reflection, otherwise
 * InventoryMenu.f_39692_. It then builds a new RenderType from that texture, takes the parent's
 * consumer for it and wraps that consumer in GhostVertexConsumer. GhostVertexConsumer passes every
 * vertex call through unchanged except the two color calls, where the alpha argument is swapped.
 */
package net.lannero.rotavision;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Field;
import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

public class GhostBufferWrapper implements MultiBufferSource {
    private final MultiBufferSource parent;
    /**
     * Replaces the a argument of every color call on consumers this wrapper returns.
     */
    private final int alpha;
    /**
     * When null, the texture is taken from the RenderType the caller asks for.
     */
    private final ResourceLocation forcedTexture;

    public GhostBufferWrapper(MultiBufferSource parent, int alpha, ResourceLocation forcedTexture) {
        this.parent = parent;
        this.alpha = alpha;
        this.forcedTexture = forcedTexture;
    }

    @Override
    public VertexConsumer m_6299_(RenderType renderType) {
        ResourceLocation texture = forcedTexture != null ? forcedTexture : getTextureLocation(renderType);
        if (texture == null) {
            texture = InventoryMenu.f_39692_;
        }

        RenderType ghostType;
        // The two Sheets textures get m_110460_ with true; every other texture gets m_110470_.
        if (texture.equals(Sheets.f_110740_) || texture.equals(Sheets.f_110735_)) {
            ghostType = RenderType.m_110460_(texture, true);
        } else {
            ghostType = RenderType.m_110470_(texture);
        }

        // The parent is queried with the new type, not the caller's, and a fresh wrapper is made
        // on each call.
        return new GhostVertexConsumer(parent.m_6299_(ghostType), alpha);
    }

    /**
     * Searches the type's class and its superclasses for the first field of type CompositeState,
     * then reads its textureState and texture fields by name. An empty Optional gives
     * InventoryMenu.f_39692_; a missing field or any exception, including a null state, gives
     * null, and m_6299_ then uses the same default.
     */
    private ResourceLocation getTextureLocation(RenderType type) {
        try {
            Class<?> clazz = type.getClass();
            while (clazz != Object.class) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (field.getType().equals(RenderType.CompositeState.class)) {
                        field.setAccessible(true);
                        Object state = field.get(type);
                        Field texStateField = state.getClass().getDeclaredField("textureState");
                        texStateField.setAccessible(true);
                        Object texState = texStateField.get(state);
                        Field texField = texState.getClass().getDeclaredField("texture");
                        texField.setAccessible(true);
                        Optional<ResourceLocation> opt = (Optional<ResourceLocation>) texField.get(texState);
                        return opt.orElse(InventoryMenu.f_39692_);
                    }
                }
                // The search stops when it reaches Object, so a type with no CompositeState field
                // returns null.
                clazz = clazz.getSuperclass();
            }
        } catch (Exception ignored) {}
        return null;
    }

    private record GhostVertexConsumer(
            VertexConsumer parent,
            int alpha
    ) implements VertexConsumer {

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            return parent.m_5483_(x, y, z);
        }

        /**
         * Position, texture, light, overlay and normal data pass through as given; only alpha
         * changes here and in m_7404_ below.
         */
        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            return parent.m_6122_(r, g, b, alpha);  // 覆盖原始透明度
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return parent.m_7421_(u, v);
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return parent.m_7122_(u, v);
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return parent.m_7120_(u, v);
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return parent.m_5601_(x, y, z);
        }

        @Override
        public void m_5752_() {
            parent.m_5752_();
        }

        @Override
        public void m_7404_(int r, int g, int b, int a) {
            // Same alpha swap as m_6122_: r, g and b pass through unchanged.
            parent.m_7404_(r, g, b, alpha);
        }

        @Override
        public void m_141991_() {
            parent.m_141991_();
        }
    }
}
