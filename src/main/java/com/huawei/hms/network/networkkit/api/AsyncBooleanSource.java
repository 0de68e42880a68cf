/*
 * Declares an asynchronous boolean flag fetch, optionally showing loading.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 获取布尔值开关
 */
public interface AsyncBooleanSource {
    AsyncTasks<Boolean> fetchFlag(boolean showLoading);
}
