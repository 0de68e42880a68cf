/*
 * Static entry point with a private constructor. load passes the default from-type value to the
 * memory cache singleton's fetchFromServer and returns that task unchanged, so callers chain on
 * the returned AsyncTasks.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;

/**
 * 从服务器重新加载可用服务（不读内存缓存）
 */
public final class AvailableServiceLoader {
    private AvailableServiceLoader() {
    }

    /**
     * 从服务器查询可用服务，结果同时刷新内存缓存
     *
     * @return 查询任务
     */
    public static AsyncTasks<CommonResult<AvailableServices>> load() {
        return AvailableServiceMemoryCache.getInstance()
                .fetchFromServer(GetAvailableServiceFromType.FROM_TYPE_DEFAULT.getValue());
    }
}
