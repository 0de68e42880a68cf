/*
 * Provides a no-op StateProvider, registered in the hub for the default region. Every call only
 * logs a warning and then reports a failed toggle, status 0 or inactive.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = StateProvider.class)
public class EmptyAnalogThreeCardService implements StateProvider{

    private static final String TAG = "AnalogThreeCardServiceEmptyImpl";


    @Override
    public boolean handleToggle(boolean status) {
        Logger2.warn(TAG, "setSimMode empty impl");
        // Returns false without changing anything.
        return false;
    }

    @Override
    public int getStatus() {
        Logger2.warn(TAG, "getVSimPlatformCapability empty impl");
        return 0;
    }

    @Override
    public boolean isActive() {
        Logger2.warn(TAG, "isSpeedMode empty impl");
        return false;
    }



}
