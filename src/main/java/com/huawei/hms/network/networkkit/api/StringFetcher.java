package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

/**
 * Source of a string delivered through a Task.
 */
public interface StringFetcher {

    /**
     * fetch
     *
     * @param isClearData isClearData
     * @return Task<String>
     */
    Task<String> fetch(boolean isClearData);
}
