package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;

import java.util.Map;

/**
 * 华为支付
 *
 */
public interface IHwPayHelper {

    /**
     * 启动支付
     */
    void startPay(Activity activity, Map<String, String> payRequest, Handler payFinishHandler, int payFinishMsgWhat);
}
