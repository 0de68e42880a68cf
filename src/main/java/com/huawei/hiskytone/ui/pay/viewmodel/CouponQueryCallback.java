/*
 * Main-thread continuation of the non-buy book flow. Once the coupon type lookup finishes, it
 * dismisses the progress dialog and opens the book success screen. It combines the pay result and
 * auth flag from its OrderQueryCallback with the arrival status and the coverages captured before
 * the lookup.
 */
package com.huawei.hiskytone.ui.pay.viewmodel;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.support.data.model.CouponTypeInfo;

import java.util.ArrayList;

class CouponQueryCallback extends MainThreadCallback<CouponTypeInfo> {

    final OrderPayLogic.OrderQueryCallback outer;

    final AsyncTasks.TaskResult arrivalResult;

    final ArrayList couponList;

    CouponQueryCallback(OrderPayLogic.OrderQueryCallback outer,
        AsyncTasks.TaskResult result,
        ArrayList<Coverage> couponList) {
        this.outer = outer;
        this.arrivalResult = result;
        this.couponList = couponList;
    }

    @Override
    public void onResult2(AsyncTasks.TaskResult<CouponTypeInfo> result) {
        outer.outer.dismissProgressDialog();
        // A failed or empty lookup gives null here, and the success screen still opens, just
        // without coupon info.
        CouponTypeInfo info = CallResults.getResultOrDefault(result, null);
        outer.outer.jumpBookSuccessActivity(outer.activity, outer.payResult,
                (ArrivalExecuteStatus) arrivalResult.getResult(), couponList, info, outer.needAuthProduct);
    }
}
