/*
 * Shared IntPredicate whose test wraps Objects.nonNull; a primitive int boxes to a non-null
 * Integer, so test returns true for every input.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Objects;
import java.util.function.IntPredicate;

public final class NonNullIntPredicate implements IntPredicate {
    public static final NonNullIntPredicate INSTANCE = new NonNullIntPredicate();

    @Override
    public final boolean test(int value) {
        return Objects.nonNull(value);
    }

    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    private NonNullIntPredicate() {}
}
