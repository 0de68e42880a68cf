/*
 * VSimService whose every method only logs a warning. The token expiry setters store nothing,
 * isTokenExpired always answers false, and the Wi-Fi calls have no effect.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * VSimService的空实现：不支持VSim时注册的兜底实现，只记录日志，令牌视为未过期。
 */
public class EmptyVSimService implements VSimService {
    private static final String TAG = "VSimTmpServiceEmptyImpl";

    @Override
    public void setMessage(String message) {
        Logger2.warn(TAG, "setMessage empty impl");
    }

    @Override
    public void setWebtokenExpireTime(long time) {
        Logger2.warn(TAG, "setWebtokenExpireTime empty impl");
    }

    @Override
    public void setTokenExpireTime(long time) {
        Logger2.warn(TAG, "setTokenExpireTime empty impl");
    }

    @Override
    public boolean isTokenExpired() {
        // Answers false unconditionally because no expiry time is ever kept, so callers never see
        // a token treated as expired here.
        Logger2.warn(TAG, "isTokenExpired empty impl");
        return false;
    }

    @Override
    public void notifyWifiRestore() {
        Logger2.warn(TAG, "notifyWifiRestore empty impl");
    }

    @Override
    public void initWifiApState(WifiApState wifiApState) {
        Logger2.warn(TAG, "initWifiApState empty impl");
    }
}
