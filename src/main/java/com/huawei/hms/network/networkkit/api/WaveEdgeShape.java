/*
 * A Material EdgeTreatment that draws one triangular point on an edge, centered at the
 * interpolation position and scaled by progress.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * 在边缘绘制三角形凸起或凹陷的边缘处理
 */
public class WaveEdgeShape extends EdgeTreatment {

    private final float edgeSize;

    private final boolean pointsUp;


    public WaveEdgeShape(float edgeSize, boolean pointsUp) {
        this.edgeSize = edgeSize;
        this.pointsUp = pointsUp;
    }

    @Override
    public void getEdgePath(
            float length, float interpolation, float progress, @NonNull ShapePath shapePath) {
        // Example: edgeSize 10, progress 0.5 and interpolation 50 give a triangle from x 45 to x
        // 55. Its tip is at y 5 when pointsUp, or y -5 otherwise, and a straight line then runs to
        // length.
        shapePath.lineTo(interpolation - edgeSize * progress, 0 );
        shapePath.lineTo(interpolation, pointsUp ? edgeSize * progress : -edgeSize * progress);
        shapePath.lineTo(interpolation + edgeSize * progress, 0);
        shapePath.lineTo(length, 0);
    }
}
