/*
 * Wraps another RectMeasurer and adds a fixed offset to its result, clamping the sum at zero. The
 * constructor collapses nested instances into one inner measurer plus a summed offset, so measure
 * makes a single inner call.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

/**
 * 在另一测量结果上加固定偏移量的尺寸，结果不小于0
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AdjustedCornerSize implements RectMeasurer {

    private final RectMeasurer inner;
    private final float delta;

    /**
     * 构造方法
     *
     * @param size  偏移量
     * @param inner 测量属性
     */
    public AdjustedCornerSize(float size, @NonNull RectMeasurer inner) {
        // Unwraps nested instances so the stored inner is never an AdjustedCornerSize, e.g. offset
        // 2 around (offset 3 around m) becomes m with offset 5.
        while (inner instanceof AdjustedCornerSize) {
            AdjustedCornerSize adjusted = (AdjustedCornerSize) inner;
            inner = adjusted.inner;
            size += adjusted.delta;
        }
        this.inner = inner;
        this.delta = size;
    }

    @Override
    public float measure(@NonNull RectF bounds) {
        // Example: inner measures 4 and offset is -6, so -2 clamps to 0.
        return Math.max(0, inner.measure(bounds) + delta);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdjustedCornerSize)) {
            return false;
        }

        AdjustedCornerSize that = (AdjustedCornerSize) o;
        // Flattening lets chains with the same total offset over the same inner compare equal.
        return inner.equals(that.inner) && delta == that.delta;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{inner, delta});
    }
}
