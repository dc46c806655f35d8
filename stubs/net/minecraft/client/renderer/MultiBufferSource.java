// Stand-in for Minecraft's MultiBufferSource; its BufferSource keeps each vertex it receives, by render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<float[]>> pending = new LinkedHashMap<>();
        public final Map<RenderType, List<float[]>> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            List<float[]> vertices = pending.computeIfAbsent(type, key -> new ArrayList<>());
            return new VertexConsumer() {
                private float[] vertex = new float[7];

                public VertexConsumer m_5483_(double x, double y, double z) {
                    vertex[0] = (float) x;
                    vertex[1] = (float) y;
                    vertex[2] = (float) z;
                    return this;
                }

                public VertexConsumer m_6122_(int r, int g, int b, int a) {
                    vertex[3] = r;
                    vertex[4] = g;
                    vertex[5] = b;
                    vertex[6] = a;
                    return this;
                }

                // The four calls here are no-ops, so a recorded vertex holds only x, y, z and r,
                // g, b, a.
                public VertexConsumer m_7421_(float u, float v) { return this; }
                public VertexConsumer m_7122_(int u, int v) { return this; }
                public VertexConsumer m_7120_(int u, int v) { return this; }
                public VertexConsumer m_5601_(float x, float y, float z) { return this; }

                public void m_5752_() {
                    vertices.add(vertex);
                    vertex = new float[7];
                }

                public void m_7404_(int r, int g, int b, int a) {}
                public void m_141991_() {}
            };
        }

        /**
         * Nothing is drawn: pending vertices just move to drawn, where Main.render reads them.
         */
        public void m_109911_() {
            pending.forEach((type, vertices) -> drawn.computeIfAbsent(type, key -> new ArrayList<>()).addAll(vertices));
            pending.clear();
        }
    }
}
