/*
 * Stand-in for MLDocumentSkewCorrectionCoordinateInput of the HMS ML Kit SDK (com.huawei.hms.mlsdk.dsc, document skew correction),
 * outside code that no Maven registry serves: only the members this app calls, written from its
 * callers.
 */
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class MLDocumentSkewCorrectionCoordinateInput {
    private final List<Point> points;

    public MLDocumentSkewCorrectionCoordinateInput(List<Point> points) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
    }

    public List<Point> getPoints() {
        return points;
    }
}
