package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

/**
 * fetchData takes a force flag and returns a Task yielding TokenPayload.
 */
public interface StatusFetcher {

    Task<TokenPayload> fetchData(boolean force);
}
