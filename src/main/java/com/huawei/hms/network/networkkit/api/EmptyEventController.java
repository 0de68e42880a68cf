/*
 * Fallback EventController registered for the default region. onStart and onStop only log a
 * warning, so callers get a no-op instead of a missing service.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 事件控制实现
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = EventController.class)
public class EmptyEventController implements EventController {
    private static final String TAG = "EventControllerEmptyImpl";

    @Override
    public void onStop() {
        Logger2.warn(TAG, "registerAcceptPrivacy is no implement");
    }

    @Override
    public void onStart() {
        Logger2.warn(TAG, "registerBootStrap is no implement");
    }
}
