/*
 * Main-thread consumer of the coupon activation result in the buy branch of OrderQueryCallback; it
 * ignores the value and only dismisses the progress dialog.
 */
package com.huawei.hiskytone.ui.pay.viewmodel;

import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

class PrepayStatusCallback extends MainThreadCallback<Integer> {
    final OrderPayLogic.OrderQueryCallback outer;

    PrepayStatusCallback(OrderPayLogic.OrderQueryCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult2(AsyncTasks.TaskResult<Integer> result) {
        outer.outer.dismissProgressDialog();
    }
}
