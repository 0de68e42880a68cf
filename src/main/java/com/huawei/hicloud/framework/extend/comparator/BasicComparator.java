/*
 * Base comparator that puts nulls first when ascending and last when descending, and passes two
 * non-null values to subCompare.
 */
package com.huawei.hicloud.framework.extend.comparator;

import java.util.Comparator;

public abstract class BasicComparator<T> implements Comparator<T> {

    private final boolean sortByAsc;

    public BasicComparator() {
        this.sortByAsc = true;
    }

    public BasicComparator(boolean sortByAsc) {
        this.sortByAsc = sortByAsc;
    }

    public boolean isSortByAsc() {
        return sortByAsc;
    }

    protected abstract int subCompare(T o1, T o2);

    @Override
    public int compare(T o1, T o2) {
        if (null == o1 && null == o2) {
            return 0;
        }
        if (null == o1 && null != o2) {
            return sortByAsc ? -1 : 1;
        }
        if (null != o1 && null == o2) {
            return sortByAsc ? 1 : -1;
        }
        // Only non-null values reach subCompare, and sortByAsc does not reverse its result.
        return subCompare(o1, o2);
    }
}
