package com.huawei.hiskytone;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.vsim.service.hms.HwIDService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.service.hms.OpenIdService;

/**
 * Static access point for shared services; it is not instantiable.
 */
public final class ServiceManager {

    private ServiceManager() {}

    public static OpenIdService getOpenIdService() {
        // Resolved through Hive on every call, with no caching.
        return Hive.INST.route(OpenIdService.class);
    }

    public static HwIDService getHwIDService() {
        return VSim.getHwIDService();
    }
}
