// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int r, int g, int b, int a);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_7122_(int u, int v);

    VertexConsumer m_7120_(int u, int v);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    void m_7404_(int r, int g, int b, int a);

    void m_141991_();

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f point = pose.transform(new Vector4f(x, y, z, 1.0F));
        return m_5483_(point.x, point.y, point.z);
    }
}
