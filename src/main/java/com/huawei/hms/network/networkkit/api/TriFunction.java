/*
 * Three-argument function that supports andThen composition.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Objects;
import java.util.function.Function;

@FunctionalInterface
public interface TriFunction<T, U, V, R> {
    R apply(T t, U u, V v);

    private Object applyAndThen(Function function, Object obj, Object obj2, Object obj3) {
        // Applies this function and feeds its result to the given function; a sum giving 6 for (1,
        // 2, 3) followed by x -> x * 2 gives 12.
        return function.apply(apply((T) obj, (U) obj2, (V) obj3));
    }

    default <W> TriFunction<T, U, V, W> andThen(final Function<? super R, ? extends W> function) {
        // A null function fails here at composition time, not later when the composed function
        // runs.
        Objects.requireNonNull(function);
        return (obj, obj2, obj3) -> (W) applyAndThen(function, obj, obj2, obj3);
    }
}
