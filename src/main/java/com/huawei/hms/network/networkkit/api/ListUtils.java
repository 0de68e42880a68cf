/*
 * Copies an array into a read-only list, rejecting nulls.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils {
    public static <T> List<T> toUnmodifiableList(T[] items) {
        ArrayList arrayList = new ArrayList(items.length);
        for (T t : items) {
            // The first null throws, so no partial list is returned; a null array throws at
            // items.length.
            Objects.requireNonNull(t);
            arrayList.add(t);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
