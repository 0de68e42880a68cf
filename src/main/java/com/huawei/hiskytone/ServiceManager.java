/*
 * Static lookups: the open-ID service is routed through Hive, and the account service comes from
 * AccountService2's static getter.
 */
package com.huawei.hiskytone;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.skytone.service.hms.OpenIdService;

public final class ServiceManager {

    private ServiceManager() {}

    public static OpenIdService getOpenIdService() {
        return Hive.INST.route(OpenIdService.class);
    }

    public static AccountService2 getHwIDService() {
        return AccountService2.get();
    }
}
