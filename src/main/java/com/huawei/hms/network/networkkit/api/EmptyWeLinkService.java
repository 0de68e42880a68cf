/*
 * Fallback W3AccountManager that the service hub registers for the default region flavor. Every
 * method only logs a warning and returns a neutral value: false, null, or an already completed
 * task holding null. isVerified is the only method that returns true. No state is kept, so calls
 * can come in any order and setters have no lasting effect.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(
    group = W3AccountManager.class
)
@HiSkyToneFlavor(
    region = Region.DEFAULT
)
public class EmptyWeLinkService implements W3AccountManager {
    private static final String TAG = "WeLinkServiceEmptyImpl";

    @Override
    public boolean isLoggedIn() {
        Logger2.warn(TAG, "isValid is no implement");
        return false;
    }

    @Override
    public String getToken() {
        Logger2.warn(TAG, "getWeLinkDownloadUrl is no implement");
        return null;
    }

    @Override
    public void setToken(String token) {
        Logger2.warn(TAG, "setEvaid is no implement");
    }

    /**
     * Returns true, while isLoggedIn, updateAccount and isExpired here all return false.
     */
    @Override
    public boolean isVerified() {
        Logger2.warn(TAG, "weLinkApkValid is no implement");
        return true;
    }

    @Override
    public boolean updateAccount(W3AccountInfo w3AccountInfo) {
        Logger2.warn(TAG, "isHwAccount is no implement");
        return false;
    }

    @Override
    public AsyncTasks<W3AccountInfo> getAccountInfoAsync() {
        Logger2.warn(TAG, "getFromWeLink is no implement");
        return AsyncTasks.completed(null);
    }

    @Override
    public W3AccountInfo getAccountInfo() {
        Logger2.warn(TAG, "getCacheWithoutCheck is no implement");
        return null;
    }

    @Override
    public void refreshAccount() {
        Logger2.warn(TAG, "invalidateAndClear is no implement");
    }

    /**
     * The operation is never invoked, so nothing that waits on it gets a result.
     */
    @Override
    public void queryAccount(BinaryOperation<String, W3AccountInfo, Void> binaryOperation) {
        Logger2.warn(TAG, "setOnBehaviorLogAuthorization is no implement");
    }

    @Override
    public void setLoginState(int type) {
        // type is used only in the log message.
        Logger2.warn(TAG, "sendAuthorizationBroadcast is no implement. type=" + type);
    }

    @Override
    public boolean isExpired() {
        Logger2.warn(TAG, "isSupportEnterprisePay is no implement");
        return false;
    }
}
