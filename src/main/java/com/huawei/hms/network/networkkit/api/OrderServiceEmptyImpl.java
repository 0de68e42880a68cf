/*
 * Implements OrderService with methods that each log a warning under one tag and return an empty
 * outcome: a completed task, a null Bundle, or a future built with a null result. The class is
 * annotated for the default region flavor and registered in the OrderService hub group.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.ImmediateFuture;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;
import java.util.concurrent.Future;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = OrderService.class)
public class OrderServiceEmptyImpl implements OrderService {

    private static final String TAG = "OrderServiceEmptyImpl";

    @Override
    public AsyncTasks<Integer> reportPayResult(String orderId, int result, boolean isHwIdOrder, int code, boolean autoOrder) {
        Logger2.warn(TAG, "reportPayResult is no implement");
        return AsyncTasks.completed(-1);
    }

    @Override
    public Bundle checkPayStatus(int payType, PayOrderData arg) {
        Logger2.warn(TAG, "checkPayStatus is no implement");
        return null;
    }

    @Override
    public Future<VSimResponse> cancelBooking(String id, int type, String content, boolean enabled, int version, ResultCallback8<VSimResponse> callback2, long timeout) {
        Logger2.warn(TAG, "cancelBooking is no implement");
        return new ImmediateFuture<>(null, new CallbackWrapper<>(callback2));
    }

    @Override
    public AsyncTasks<OverwriteRsp> setArrivalExecute(int arrivalType, String orderIds, int preDays, String arrivalDate, boolean cancelEnabled) {
        Logger2.warn(TAG, "setArrivalExecute is no implement");
        return AsyncTasks.completed(null);
    }

    @Override
    public void setBoughtOrderInfo(String orderId, List<Coverage> list) {
        Logger2.warn(TAG, "setBoughtOrderInfo is no implement");
    }

    @Override
    public Future<CommonResult<PayOrder>> orderProduct(ProductInfo productInfo, ResultCallback8<CommonResult<PayOrder>> callback2, long timeout) {
        Logger2.warn(TAG, "orderProduct is no implement");
        return new ImmediateFuture<>(null, new CallbackWrapper<>(callback2));
    }
}
