/*
 * Fallback FeatureSwitchService registered for the default region. Every key reports disabled, and
 * each call logs a warning.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = FeatureSwitchService.class)
public class EmptyContextAwarenessService implements FeatureSwitchService {
    private static final String TAG = "ContextAwarenessServiceEmptyImpl";

    @Override
    public boolean isFeatureEnabled(String key) {
        Logger2.warn(TAG, "isCurLocationStatusDefault is no implement");
        // Returning false means callers treat every feature as switched off wherever this
        // implementation is used.
        return false;
    }
}
