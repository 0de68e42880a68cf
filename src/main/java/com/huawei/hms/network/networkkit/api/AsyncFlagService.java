package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * Each operation runs asynchronously; cache is passed through to the implementation.
 */
public interface AsyncFlagService {
   AsyncTasks<Boolean> queryFlagAsync(boolean cache);

   AsyncTasks<Boolean> applyFlagAsync(boolean cache);

   AsyncTasks<Boolean> clearFlagAsync(boolean cache);
}
