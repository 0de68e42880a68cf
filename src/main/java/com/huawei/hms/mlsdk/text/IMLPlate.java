package com.huawei.hms.mlsdk.text;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * IMLPlate interface for obtaining plate information.
 */
public interface IMLPlate {
    /**
     * Obtain the boundary box.
     *
     * @return The result is a boundary box.
     */
    public Rect getBorder();

    /**
     * Obtain the plate confidence.
     *
     * @return The plate confidence.
     */
    public Float getConfidence();

    /**
     * Obtain the corner point coordinates.
     *
     * @return the coordinates.
     */
    public Point[] getVertexes();
}
