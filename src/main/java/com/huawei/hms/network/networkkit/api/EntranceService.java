package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * EntranceService
 *
 * 入口检查服务类
 */
public interface EntranceService {

    /**
     * get
     *
     * @return EntranceService
     */
    static EntranceService get() {
        return ServiceLocator.getService(EntranceService.class);
    }

    /**
     * queryEntrance
     *
     * @param holder EventHolder
     * @param eventViewModel EventViewModel
     * @return 异步任务
     */
    AsyncTasks<EntranceResult> queryEntrance(EventHolder holder, EventViewModel eventViewModel);

    /**
     * buildRequest
     *
     * @param intent Intent
     * @return EventHolder
     */
    EventHolder buildRequest(Intent intent);

    /**
     * getCurrentRequest
     *
     * @return EventHolder
     */
    EventHolder getCurrentRequest();

    /**
     * getEntranceResult
     *
     * @return EntranceResult
     */
    EntranceResult getEntranceResult();

    /**
     * getAction
     *
     * @return String
     */
    String getAction();
}
