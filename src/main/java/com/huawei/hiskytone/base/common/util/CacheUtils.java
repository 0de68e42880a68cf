/*
 * Deletes the app's cache directory content through FileUtils2, finding the directory from the
 * context that ApplicationContextHolder holds.
 */
package com.huawei.hiskytone.base.common.util;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 缓存数据工具类
 */
public final class CacheUtils {
    private static final String TAG = "CacheUtils";

    private CacheUtils() {
    }

    /**
     * 删除应用的缓存数据
     */
    public static void deleteCacheData() {
        Context context = ApplicationContextHolder.getContext();
        // With no context there is no cache directory to find, so the call only logs and returns.
        if (context == null) {
            Logger2.error(TAG, "deleteCacheData context is null");
            return;
        }
        FileUtils2.deleteRecursively(context.getCacheDir());
    }
}
