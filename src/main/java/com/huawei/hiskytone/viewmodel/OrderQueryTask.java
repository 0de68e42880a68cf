/*
 * Runnable queued on the GlobalExecutor by DetailDispatchPresenter. It makes the order-records
 * request for one order id off the UI thread, then posts the response, which may be null, to the
 * UI thread as an OrderResultTask.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.hicloud.base.utils.ThreadUtils;

class OrderQueryTask implements Runnable {
    final DetailDispatchPresenter dispatcher;
    final String orderId;
    final BaseActivity activity;

    OrderQueryTask(DetailDispatchPresenter dispatcher, String orderId, BaseActivity activity) {
        this.dispatcher = dispatcher;
        this.orderId = orderId;
        this.activity = activity;
    }

    @Override
    public void run() {
        GetOrderRecordsRsp getOrderRecordsRsp = SkytoneRequestService.get()
                .D(null, 1, 15, 1, 100, orderId, null);
        ThreadUtils.runOnUiThread(new OrderResultTask(this, getOrderRecordsRsp));
    }
}
