package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;

/**
 * One pay mode of {@code PayModeMgr}: starts a payment of its type and tells whether the type is
 * supported on this device.
 */
public interface PayHandler {
    /**
     * Starts the payment.
     *
     * @param activity the activity the pay flow starts from
     * @param payInfo what to pay
     * @param handler the handler that receives the pay result message
     * @param what the message code of the result
     * @return true when the payment was started
     */
    boolean pay(Activity activity, PayInfo payInfo, Handler handler, int what);

    /**
     * The pay type this handler serves.
     *
     * @return the pay type
     */
    PayType getPayType();

    /**
     * Tells through the callback whether this pay type can be used (0 when it can).
     *
     * @param activity the current activity
     * @param callback receives the result code
     */
    void checkSupport(Activity activity, ResultCallback8 callback);
}
