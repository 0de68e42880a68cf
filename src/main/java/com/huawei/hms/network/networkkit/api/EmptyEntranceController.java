/*
 * Default EntranceService registered for the default region that refuses entry: each method logs a
 * warning and returns a refusal or empty value instead of doing any work. getEntranceResult and
 * queryEntrance both yield EntranceResult.FAIL, buildRequest and getCurrentRequest return null,
 * and getAction returns an empty string.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 默认的入口控制器，默认为不允许进入业务页面
 *
 */
@HubService(group = EntranceService.class)
@HiSkyToneFlavor(region = Region.DEFAULT)
public class EmptyEntranceController implements EntranceService {
    private final static String LOG_TAG = "EntranceControllerEmptyImpl";

    @Override
    public EntranceResult getEntranceResult() {
        Logger2.warn(LOG_TAG, "check is no implement");
        // 默认不允许进入
        return EntranceResult.FAIL;
    }

    @Override
    public EventHolder buildRequest(Intent intent) {
        Logger2.warn(LOG_TAG, "parse is no implement");
        // The intent is ignored and no request is built, so callers must cope with null here and
        // from getCurrentRequest.
        return null;
    }

    @Override
    public String getAction() {
        Logger2.warn(LOG_TAG, "getExternalChannel is no implement");
        return "";
    }

    @Override
    public AsyncTasks<EntranceResult> queryEntrance(EventHolder intent, EventViewModel caller) {
        Logger2.warn(LOG_TAG, "handle is no implement");
        // The FAIL result is wrapped with AsyncTasks.of without looking at the request or the
        // caller.
        return AsyncTasks.of(EntranceResult.FAIL);
    }

    @Override
    public EventHolder getCurrentRequest() {
        Logger2.warn(LOG_TAG, "getEntranceData is no implement");
        return null;
    }
}
