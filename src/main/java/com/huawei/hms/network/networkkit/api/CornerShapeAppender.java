/*
 * Adds a corner to a Material ShapePath. addCornerWithBounds measures the given bounds with a
 * RectMeasurer and passes that value on to addCorner. addCorner drops the measured value and
 * forwards the two floats to addCornerLegacy, whose body here does nothing unless a subclass
 * overrides it.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class CornerShapeAppender {
    public void addCornerWithBounds(@NonNull com.google.android.material.shape.ShapePath shape, float f, float f2, @NonNull RectF rectF, @NonNull RectMeasurer rectMeasurer) {
        addCorner(shape, f, f2, rectMeasurer.measure(rectF));
    }

    @Deprecated
    public void addCornerLegacy(float f, float f2, @NonNull com.google.android.material.shape.ShapePath shape) {
    }

    public void addCorner(@NonNull com.google.android.material.shape.ShapePath shape, float f, float f2, float f3) {
        // The third float is not passed on; only f and f2 reach addCornerLegacy.
        addCornerLegacy(f, f2, shape);
    }
}
