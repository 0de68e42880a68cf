/*
 * Copies a collection into a private list, then runs transforms or actions over its non-null
 * items. map gathers the non-null results into a new list, and forEach returns this flow so calls
 * can chain.
 */
package com.huawei.skytone.framework.ability.flowable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionFlow<T> {
    /**
     * Filled once at construction, so later changes to the source collection do not show here.
     */
    private final List<T> items = new ArrayList<>();

    private CollectionFlow(Collection<T> items) {
        // A null source leaves the list empty instead of failing.
        if (items == null) {
            return;
        }
        this.items.addAll(items);
    }

    @NonNull
    public static <T> CollectionFlow<T> of(Collection<T> item) {
        return new CollectionFlow<>(item);
    }

    @NonNull
    public <R> List<R> map(@NonNull Transformer<T, R> transform) {
        List<R> results = new ArrayList<>();
        for (T item : items) {

            if (item == null) {
                continue;
            }

            R result = transform.transform(item);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    @NonNull
    public CollectionFlow<T> forEach(@NonNull Action<T> acceptor) {
        for (T item : items) {

            if (item == null) {
                continue;
            }

            acceptor.accept(item);
        }
        return this;
    }
}
