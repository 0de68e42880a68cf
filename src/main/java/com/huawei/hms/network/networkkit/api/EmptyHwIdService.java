/*
 * Provides the account service for the DEFAULT region, registered as a hub service under
 * AccountService2. Every method logs a warning and returns an empty answer without any account
 * lookup: null for each string getter and false for isLogin.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * HwId模块，空实现类
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = AccountService2.class)
public class EmptyHwIdService implements AccountService2 {
    private static final String TAG = "HwIDServiceEmptyImpl";

    @Override
    public String getAccessToken() {
        Logger2.warn(TAG, "getHeadPicUrl is no implement");
        return null;
    }

    @Override
    public String getUserName() {
        Logger2.warn(TAG, "getUserID is no implement");
        return null;
    }

    @Override
    public boolean isLogin() {
        Logger2.warn(TAG, "isLogin is no implement");
        // Always reports logged out, so code that checks login takes its logged-out path.
        return false;
    }

    @Override
    public String getUserId() {
        Logger2.warn(TAG, "getServiceCountryCode is no implement");
        return null;
    }

    @Override
    public String getCountryCode() {
        Logger2.warn(TAG, "getCountryCode is no implement");
        return null;
    }

    @Override
    public String getServiceToken() {
        Logger2.warn(TAG, "getAccountName is no implement");
        return null;
    }

    @Override
    public AsyncTasks<HwAccount> getAccountFutureSafe() {
        Logger2.warn(TAG, "getAccessTokenFromHiSkyToneHms is no implement");
        // Returns a task already completed with a null account rather than a null task, so callers
        // still get a task object to wait on or chain.
        return AsyncTasks.completed(null);
    }

    @Override
    public AsyncTasks<HwAccount> getAccountFuture() {
        Logger2.warn(TAG, "getAccessTokenFromSkyToneHms is no implement");
        return AsyncTasks.completed(null);
    }
}
