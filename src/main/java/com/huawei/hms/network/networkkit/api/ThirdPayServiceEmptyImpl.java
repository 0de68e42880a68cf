/*
 * Fallback PayFlowService registered on the service hub for the default region flavour. Every
 * method only logs a warning. Methods that return something give neutral values: parseResult gives
 * null, attachParams gives back the session it received, and getPayState gives a fixed 2. Callers
 * have to handle these values, and no handler, listener or callback passed in is ever invoked.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.os.Handler;
import android.util.Pair;

import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Map;

/**
 * Fallback PayFlowService for the default region, where no third-party pay SDK is present; every
 * call logs a warning and does no work, so no payment is ever started or reported as paid.
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = PayFlowService.class)
public class ThirdPayServiceEmptyImpl implements PayFlowService {

    private static final String TAG = "ThirdPayServiceEmptyImpl";

    @Override
    public void startPayFlow(Activity activity, Map<String, String> params, Handler handler, int result) {
        // The handler is never messaged, so a caller waiting on it for a pay result receives
        // nothing.
        Logger2.warn(TAG, "startPayFlow is no implement");
    }

    @Override
    public void queryOrder(ResultCallbacks.SimpleResultListener<CommonResult<String>> listener, int type,
            int state, SessionInfo sessionInfo) {
        // The listener is never called back.
        Logger2.warn(TAG, "queryOrder is no implement");
    }

    @Override
    public Pair<String, SessionInfo> parseResult(Object result) {
        Logger2.warn(TAG, "parseResult is no implement");
        // Callers must null-check before reading the pair.
        return null;
    }

    @Override
    public void release() {
        Logger2.warn(TAG, "release is no implement");
    }

    @Override
    public void setChannel(String channel) {
        Logger2.warn(TAG, "setChannel is no implement");
    }

    @Override
    public SessionInfo attachParams(SessionInfo sessionInfo, Map<String, String> params) {
        Logger2.warn(TAG, "attachParams is no implement");
        // The session comes back unchanged; params are not merged into it.
        return sessionInfo;
    }

    @Override
    public int getPayState(Activity activity) {
        Logger2.warn(TAG, "getPayState is no implement");
        // Same answer as ThirdPayManager.checkWxStatus when WeChat is not installed.
        return 2;
    }

    @Override
    public void showDialog(Activity activity, MainThreadCallback callback) {
        // The callback is never run and no dialog is shown.
        Logger2.warn(TAG, "showDialog is no implement");
    }
}
