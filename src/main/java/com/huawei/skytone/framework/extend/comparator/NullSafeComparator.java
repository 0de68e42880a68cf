/*
 * Orders values with nulls placed first or last, deferring to compareNonNull only when both values
 * are non-null. Two nulls compare as equal.
 */
package com.huawei.skytone.framework.extend.comparator;

import java.util.Comparator;

/**
 * 防返空的比较器
 */
public abstract class NullSafeComparator<T> implements Comparator<T> {
    private final boolean nullsFirst;

    /**
     * Nulls sort first by default.
     */
    public NullSafeComparator() {
        nullsFirst = true;
    }

    public NullSafeComparator(boolean nullsFirst) {
        this.nullsFirst = nullsFirst;
    }

    protected abstract int compareNonNull(T t1, T t2);

    public boolean isNullsFirst() {
        return nullsFirst;
    }

    @Override
    public int compare(T t1, T t2) {
        if (t1 == null && t2 == null) {
            return 0;
        }
        // With nullsFirst true, compare(null, x) gives -1, placing null before x; with false it
        // gives 1.
        if (t1 == null && t2 != null) {
            return nullsFirst ? -1 : 1;
        }
        if (t1 != null && t2 == null) {
            return nullsFirst ? 1 : -1;
        }
        return compareNonNull(t1, t2);
    }
}
