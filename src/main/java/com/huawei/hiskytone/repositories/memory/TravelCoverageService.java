package com.huawei.hiskytone.repositories.memory;

import android.content.Intent;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.ServiceLocator;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;

/**
 * 海外覆盖国家
 */
public interface TravelCoverageService {
    /**
     * 获取Intent
     * @return Intent
     */
    AsyncTasks<CodeValue<Intent>> getIntentObservable();

    /**
     * 获取当前覆盖国家
     * @param timeoutMs 超时时间
     * @return 当前Mcc
     */
     String getMcc(long timeoutMs) ;

    /**
     * 是否覆盖
     * @param coverages 获取值
     * @param boardOuter 边境口岸
     * @return 是否覆盖
     */
     boolean isCovered(List<Coverage> coverages, String boardOuter);

    /**
     * 超时时间5秒
     */
     int DEFAULT_TIMEOUT_MS = 5000;

    /**
     * 获取对象
     * @return 对象
     */
    static TravelCoverageService get() {
        // The implementation is looked up from the service registry on every call, and nothing is
        // cached here.
        return ServiceLocator.getService(TravelCoverageService.class);
    }

}
