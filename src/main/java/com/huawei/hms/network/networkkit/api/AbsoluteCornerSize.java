/*
 * Supplies a fixed corner measurement that ignores the rectangle it is given. Instances compare
 * and hash by that single float, so two objects built with the same size are interchangeable as
 * keys.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class AbsoluteCornerSize implements RectMeasurer {
    private final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float measure(@NonNull RectF rect) {
        // Returns the stored size for any rectangle, and the argument is never read.
        return this.size;
    }

    public float getSize() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AbsoluteCornerSize)) {
            return false;
        } else {
            AbsoluteCornerSize that = (AbsoluteCornerSize)o;
            return this.size == that.size;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
