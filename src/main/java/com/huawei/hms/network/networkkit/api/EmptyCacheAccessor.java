/*
 * CacheAccessor that never has FAQ data: loadCache hands back an already completed task, and both
 * checks always answer false.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.repositories.cache.FaqsCacheData;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * Empty CacheAccessor: no FAQ cache (code -1) and no page opens.
 */
public class EmptyCacheAccessor implements CacheAccessor {
    @Override
    public AsyncTasks<CommonResult<FaqsCacheData>> loadCache() {
        AsyncTasks<CommonResult<FaqsCacheData>> future = new AsyncTasks<>();
        // The task is completed here, before it is returned, with a result of -1 and null data.
        future.setResult(0, new CommonResult<>(-1, null));
        return future;
    }

    @Override
    public boolean isCacheAvailable(Activity activity) {
        return false;
    }

    @Override
    public boolean isAllowed(Activity activity, String fromPage, String transId) {
        return false;
    }
}
