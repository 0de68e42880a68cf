/*
 * Declares the payment flow operations, which start a flow, query orders, parse results, attach
 * session params, read pay state and show a dialog. The static get resolves the implementation
 * through ServiceLocator.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.os.Handler;
import android.util.Pair;

import com.huawei.hiskytone.model.common.ResultCallbacks;

import java.util.Map;

public interface PayFlowService {
    /**
     * Each call asks ServiceLocator again, so callers get whatever implementation is registered
     * for this interface at that moment.
     */
    static PayFlowService get() {
        return ServiceLocator.getService(PayFlowService.class);
    }

    void startPayFlow(Activity activity, Map<String, String> params, Handler handler, int result);

    void queryOrder(ResultCallbacks.SimpleResultListener<CommonResult<String>> listener, int type, int state, SessionInfo sessionInfo);

    Pair<String, SessionInfo> parseResult(Object result);

    void release();

    void setChannel(String channel);

    SessionInfo attachParams(SessionInfo sessionInfo, Map<String, String> params);

    int getPayState(Activity activity);

    void showDialog(Activity activity, MainThreadCallback callback);
}
