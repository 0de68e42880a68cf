package com.huawei.hms.network.networkkit.api;

import java.util.Objects;
import java.util.function.LongPredicate;

/**
 * Predicate that accepts every long value (a boxed long is never null).
 */
public final class LongPredicates implements LongPredicate {
    /**
     * Stateless, so one shared instance serves all callers. The private constructor stops others
     * from being made.
     */
    public static final LongPredicates INSTANCE = new LongPredicates();

    private LongPredicates() {
    }

    @Override
    public final boolean test(long value) {
        // The long is boxed before the check and a boxed value is never null, so every input
        // passes, including 0 and negatives.
        return Objects.nonNull(value);
    }
}
