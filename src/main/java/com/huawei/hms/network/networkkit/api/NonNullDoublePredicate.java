/*
 * Stateless singleton DoublePredicate; the primitive argument is boxed before the null check, so
 * test returns true for every double, NaN included.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Objects;
import java.util.function.DoublePredicate;

public final class NonNullDoublePredicate
        implements DoublePredicate
{
    public static final NonNullDoublePredicate INSTANCE = new NonNullDoublePredicate();
    
    private NonNullDoublePredicate()
    {
    }
    
    @Override
    public final boolean test(double value)
    {
        return Objects.nonNull(value);
    }
}
