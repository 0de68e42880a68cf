/*
 * Holds the UI and work Handlers for a pay flow; both stay null until setHandlers runs, and
 * setWorkHandler replaces only the work handler.
 */
package com.huawei.hiskytone.logic.pay.thirdpay;

import android.os.Handler;

/**
 * 微信支付有关上下文信息
 */
public class WXPayContext {
    /**
     * 微信支付UI handler
     */
    private Handler uiHandler;

    /**
     * 微信支付工作Handler
     */
    private Handler workHandler;

    public Handler getUiHandler() {
        return uiHandler;
    }

    public Handler getWorkHandler() {
        return workHandler;
    }

    public void setHandlers(Handler uiHandler, Handler workHandle) {
        this.uiHandler = uiHandler;
        this.workHandler = workHandle;
    }

    public void setWorkHandler(Handler worker) {
        workHandler = worker;
    }
}
