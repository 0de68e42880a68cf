package com.huawei.hms.network.networkkit.api;

/**
 * Combines {@link Filter} and {@link Operation}.
 */
@Deprecated
public interface CombinedCallback<K> extends Filter<K>, Operation<K> {
}
