/*
 * The entry point of a Huawei payment. It checks the activity, the parameter map and the result
 * handler, and returns after only logging if any is null or the map is empty. Otherwise it creates
 * an HwPayAuthenticationUtil and starts signing under a per-instance lock.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;

import com.huawei.oversea.pay.log.LogUtil;

import java.util.Map;

/**
 * 接口实现
 *
 */
public class HwPayHelperImpl implements IHwPayHelper {

    private Handler resultHandler;

    /**
     * A one-byte array used only as a monitor.
     */
    private final byte[] lock = new byte[1];

    @Override
    public void startPay(Activity activity, Map<String, String> businessPayInfo, Handler resultHandler, int resultWhat) {
        // The handler is stored before the checks run, so even a call that is later rejected
        // replaces the field, null included.
        this.resultHandler = resultHandler;

        if (activity == null) {
            LogUtil.logMessage("HwPayHelperImpl", "activity is null.");
            return;
        }

        if (businessPayInfo == null || businessPayInfo.size() == 0) {
            LogUtil.logMessage("HwPayHelperImpl", "payInfo is null.");
            return;
        }

        if (resultHandler == null) {
            LogUtil.logMessage("HwPayHelperImpl", "resultHandler is null.");
            return;
        }

        // The lock covers only building the util and sending the sign request; the sign replies
        // arrive later through handler messages.
        synchronized (lock) {
            LogUtil.logObject("HwPayHelperImpl", "startPay");

            HwPayAuthenticationUtil util = new HwPayAuthenticationUtil(activity, businessPayInfo, this.resultHandler,
                resultWhat);
            util.startSign();
        }
        LogUtil.logObject("HwPayHelperImpl", "startPay...");

    }

}
