package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;

/**
 * 一种支付方式：发起支付，结果经Handler以请求码送回；按支付类型登记于
 * {@link com.huawei.hiskytone.controller.impl.pay.PayModeMgr}。
 */
public interface PayHandler {
    /**
     * 发起支付
     *
     * @param activity 当前界面
     * @param payInfo 支付信息
     * @param handler 接收支付结果
     * @param requestCode 请求码
     * @return 是否已发起
     */
    boolean pay(Activity activity, PayInfo payInfo, Handler handler, int requestCode);

    /**
     * @return 支付类型
     */
    PayType getPayType();

    /**
     * 检查是否支持本支付方式，结果码回调，0为支持；未覆写时不做检查，直接回调0
     *
     * @param activity 当前界面
     * @param callback 结果回调
     */
    default void checkSupport(Activity activity, ResultCallback8 callback) {
        callback.onResult(0);
    }

    /**
     * 查询支付结果；未覆写时无结果可查，不回调
     *
     * @param activity 当前界面
     * @param callback 结果回调
     */
    default void queryPayResult(Activity activity, ResultCallback8 callback) {
    }
}
