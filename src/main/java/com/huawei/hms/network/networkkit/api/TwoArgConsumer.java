/*
 * Callback that takes two typed arguments and returns nothing.
 */
package com.huawei.hms.network.networkkit.api;

@Deprecated
public interface TwoArgConsumer<T1, T2>
{
    void accept(final T1 first, final T2 second);
}
