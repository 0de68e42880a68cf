/*
 * Wraps one image region of a recognition result as a plate with a fixed rectangle, vertex polygon
 * and confidence; its plate type is always image.
 */
package com.huawei.hms.mlsdk.text.entity.imageplate;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.text.MLPlate;
import com.huawei.hms.mlsdk.text.entity.MLPlateType;

/**
 * Image entity.
 */
public class MLImagePlate extends MLPlate {
    private float confidence;

    private Point[] points;

    private Rect rect;

    public MLImagePlate(Rect rect, Point[] points, float confidence) {
        this.rect = rect;
        this.points = points;
        this.confidence = confidence;
    }

    @Override
    public Rect getBorder() {
        return rect;
    }

    @Override
    public Float getConfidence() {
        return confidence;
    }

    @Override
    public MLPlateType getMLPlateType() {
        return MLPlateType.IMAGE;
    }

    @Override
    public Point[] getVertexes() {
        // Returns a copy of the array, so callers cannot reorder the stored vertices, but the
        // Point objects themselves are shared; a null array stays null.
        return (points == null) ? null : points.clone();
    }

    @Override
    public <T extends MLPlate> T getMLPlate() {
        return (T) this;
    }
}
