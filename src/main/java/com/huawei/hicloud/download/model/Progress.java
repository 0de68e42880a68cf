/*
 * Immutable progress snapshot: a value out of an optional max, in a ProgressUnit; a null max means
 * the progress is indeterminate.
 */
package com.huawei.hicloud.download.model;

import androidx.annotation.Nullable;

public class Progress {

    public final long value;
    @Nullable
    public final Long max;
    @ProgressUnit
    public final int unit;

    public Progress(long value, @Nullable Long max, @ProgressUnit int unit) {
        this.value = value;
        this.max = max;
        this.unit = unit;
    }

    /** 进度是否不确定 */
    public boolean isIndeterminate() {
        return max == null;
    }

    /**
     * 获取百分比进度，0~100
     */
    public int getPercentage() {
        // Callers must check isIndeterminate first: with assertions off, a null max fails on
        // unboxing at the comparison. A max of 0 reports 100; otherwise 250 of 1000 gives 25,
        // truncated toward zero.
        assert max != null;
        if (max == 0) {
            return 100;
        } else {
            return (int) (value * 100 / max);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Progress)) {
            return false;
        }
        Progress other = (Progress) object;
        // Treats two null maxes as equal and otherwise compares the boxed values with equals.
        return this.value == other.value
                && this.unit == other.unit
                && (this.max == other.max || (this.max != null && this.max.equals(other.max)));
    }

    @Override
    public int hashCode() {
        int result = (int) value;
        result *= 31;
        result = (max == null ? 0 : max.hashCode()) + result;
        result *= 31;
        result += unit;
        return result;
    }
}
