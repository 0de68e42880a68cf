/*
 * Stand-in for CameraFrameParams of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What the decoder needs to cut the card out of a camera frame: the rotation that brings the
 * frame to screen orientation (degrees), the preview size and the scan box in screen pixels.
 */
public class CameraFrameParams {
    private final int rotation;

    private final Point previewSize;

    private final Rect cropRect;

    public CameraFrameParams(int rotation, Point previewSize, Rect cropRect) {
        this.rotation = rotation;
        this.previewSize = previewSize;
        this.cropRect = cropRect;
    }

    public int getRotation() {
        return rotation;
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public Rect getCropRect() {
        return cropRect;
    }
}
