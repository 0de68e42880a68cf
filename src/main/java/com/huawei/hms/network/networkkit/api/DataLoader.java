/*
 * Supplies TokenPayload results as asynchronous Tasks through two loading methods.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

public interface DataLoader {
    Task<TokenPayload> load(boolean loadDefaultOnFailed);

    Task<TokenPayload> loadDefault();
}
