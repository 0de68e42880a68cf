/*
 * Service contract for the FAQ cache and the help pages, reached through get(). loadCache delivers
 * its outcome asynchronously inside a CommonResult. The two Activity methods act at once and
 * return a boolean that tells whether navigation took place.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.repositories.cache.FaqsCacheData;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * Help and customer-service entry: loads the FAQ cache and opens the FAQ or the local customer
 * service page (FaqFeedbackController; EmptyCacheAccessor where none is registered).
 */
public interface CacheAccessor {
    /**
     * The implementation is resolved through the ServiceLocator on each call.
     */
    static CacheAccessor get() {
        // No instance is kept in the interface; every call does a fresh ServiceLocator lookup.
        return ServiceLocator.getService(CacheAccessor.class);
    }

    /**
     * 加载FAQ缓存
     *
     * @return code 0 with the cache on success
     */
    AsyncTasks<CommonResult<FaqsCacheData>> loadCache();

    /**
     * 跳转帮助与客服，无来源页面
     *
     * @param activity 当前页面
     * @return 是否跳转
     */
    boolean isCacheAvailable(Activity activity);

    /**
     * 跳转帮助与客服
     *
     * @param activity 当前页面
     * @param fromPage 来源页面
     * @param transId 事务id
     * @return 是否跳转
     */
    boolean isAllowed(Activity activity, String fromPage, String transId);
}
