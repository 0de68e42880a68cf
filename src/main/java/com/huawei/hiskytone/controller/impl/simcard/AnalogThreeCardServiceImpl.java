/*
 * Exposes the analog three-card feature as a singleton StateProvider hub service. handleToggle and
 * isActive write and read the setVSimULOnlyMode flag held by VSimManager2, while getStatus reports
 * the platform capability read from ApInterface.
 */
package com.huawei.hiskytone.controller.impl.simcard;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.StateProvider;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 模拟三卡的实现类.
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = StateProvider.class, isSingleton = true)
public class AnalogThreeCardServiceImpl implements StateProvider {
    private static final String TAG = "AnalogThreeCardServiceImpl";

    /**
     * Holds -1 until the capability is fetched; getStatus fills it on first use and reuses it
     * afterwards, since the hub keeps a single instance.
     */
    int getVSimPlatformCapability = -1;

    @Override
    public boolean handleToggle(boolean toggleOn) {
        // The VSimManager2 result is returned unchanged; the mode itself lives there, not in this
        // class.
        boolean res = VSimManager2.getApi().setVSimULOnlyMode(toggleOn);
        Logger2.debug(TAG, "setSimMode p:" + toggleOn + " r:" + res);
        return res;
    }

    @Override
    public int getStatus() {
        // The platform capability is read from ApInterface once, and later calls return the
        // cached value; a real result of -1 would be fetched again each time.
        if (this.getVSimPlatformCapability == -1) {
            this.getVSimPlatformCapability = ApInterface.getInstance().getPlatformCapability();
        }
        Logger2.debug(TAG, "getVSimPlatformCapability:" + this.getVSimPlatformCapability);
        return this.getVSimPlatformCapability;
    }

    @Override
    public boolean isActive() {
        // Reads the mode on every call; nothing is cached here, unlike getStatus.
        boolean isActive = VSimManager2.getApi().isVSimULOnlyMode();
        Logger2.debug(TAG, "getSimMode:" + isActive);
        return isActive;
    }
}
