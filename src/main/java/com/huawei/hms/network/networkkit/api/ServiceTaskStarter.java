/*
 * Each result wraps the order info in a PayReportBiz and runs it on a new HttpsBizThread with the
 * callback, returning without waiting for it.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 服务上报
 */
public class ServiceTaskStarter implements ResultCallback4 {

    @Override
    public void onResult(final PaymentOrderInfo paymentOrderInfo, StringCallback callback) {
        PayReportBiz biz = new PayReportBiz(paymentOrderInfo);
        HttpsBizThread thread = new HttpsBizThread(biz, callback);
        thread.start();
    }
}
