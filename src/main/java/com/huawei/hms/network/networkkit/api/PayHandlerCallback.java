package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.os.Handler;

import java.util.Map;

/**
 * PayHandlerCallback
 *
 */
public interface PayHandlerCallback {
    /**
     * Starts a payment
     *
     * @param activity Context
     * @param map map
     * @param handler Message.Handler
     * @param payType payType
     */
    void pay(Activity activity, Map<String, String> map, Handler handler, int payType);
}
