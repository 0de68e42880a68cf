/*
 * Account service for the China and Southeast Asia flavors without VSim support, built on
 * HwIdServiceBaseImpl; in these flavors fetching the account is not supported.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.hms.hwid.HwIdServiceBaseImpl;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = AccountService2.class)
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA, supportVSim = false)
})
public class NoVSimHwIdService extends HwIdServiceBaseImpl {
    private static final String TAG = "HwIDServiceNoVSimImpl";
    @Override
    public AsyncTasks<HwAccount> getAccountFuture() {
        // Logs a warning and resolves at once with null, so this service never produces an
        // account.
        Logger2.warn(TAG, "getAccessTokenFromSkyToneHms(), unSupport");
        return AsyncTasks.completed(null);
    }
}
