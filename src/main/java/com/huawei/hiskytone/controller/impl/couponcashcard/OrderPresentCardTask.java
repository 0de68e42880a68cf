/*
 * Places a present-card order and turns the server response into a `CommonResult<PayOrder>`,
 * logging how long the call took. `call` runs `executeOrderPresentCard`, which guards against
 * missing order data and logs timing in a finally block. That in turn calls
 * `buildOrderPresentCard`, which sends the request through `SkytoneFacade` and maps the returned
 * order payment onto a `PayOrder` builder.
 */
package com.huawei.hiskytone.controller.impl.couponcashcard;

import com.huawei.hiskytone.facade.message.OrderPresentCardResponse;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.OrderProductData;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.secure.android.common.util.e;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.support.data.model.OrderPayment;

import java.util.concurrent.Callable;

/**
 * 下单赠送卡任务
 */
public class OrderPresentCardTask implements Callable<CommonResult<PayOrder>> {
    private static final String TAG = "CallableOrderPresentCard";

    private final OrderProductData orderData;

    public OrderPresentCardTask(OrderProductData orderData) {
        this.orderData = orderData;
    }

    /**
     * The result starts as code -1 with no data, so a null response returns -1. A non-zero
     * response code is copied and returned without data. Code 0 fills the builder from the
     * response's order payment and sets code 0.
     */
    private CommonResult<PayOrder> buildOrderPresentCard(OrderProductData mOrderData) {
        CommonResult<PayOrder> result = new CommonResult<>();
        result.setCode(-1);
        result.setData(null);
        OrderPresentCardResponse rsp = SkytoneFacade.get().sendRequest(mOrderData);
        if (rsp == null) {
            return result;
        }
        int code = rsp.getCode();
        // Any of these three response codes also dispatches event 18 with a null payload before
        // the non-zero code is returned.
        if (code == 11601 || code == 11602 || code == 11605) {
            EventDispatcher.getInstance().notifyEvent(18, null);
        }
        if (code != 0) {
            result.setCode(code);
            return result;
        }
        PayOrder.PayOrderBuilder builder = PayOrder.newBuilder();
        OrderPayment presentCardOrder = rsp.getOrderPresentCard();
        builder.setOrderId(presentCardOrder.getOrderId());
        builder.setAmount(presentCardOrder.getPayType());
        builder.setProductId(presentCardOrder.getPayInfo());
        // The enabled flag comes from the request data, not from the server response.
        builder.setEnabled(mOrderData.isEnabled());
        builder.setExtra(presentCardOrder.getSimpleProductDesc());
        builder.setProductName(presentCardOrder.getVerifyInfo());
        builder.setDescription(presentCardOrder.getVerifyCode());
        result.setData(builder.build());
        result.setCode(0);
        e.r(TAG, "productOrder.getSimpleProductDesc() "
                + presentCardOrder.getVerifyCode());
        return result;
    }

    /**
     * A null orderData returns null rather than a -1 result. The finally block still logs the end
     * and elapsed time, including on that early return or an exception.
     */
    private CommonResult<PayOrder> executeOrderPresentCard() {
        Logger2.startTiming();
        CommonResult<PayOrder> result = null;
        try {
            if (orderData == null) {
                Logger2.error(TAG, "orderPresentCard fail, mData is empty");
                return result;
            }
            // 下单
            Logger2.debug(TAG, "orderPresentCard() start " + orderData.getPid());
            result = buildOrderPresentCard(orderData);
        } finally {
            Logger2.debug(TAG, "orderPresentCard() end");
            Logger2.logElapsed(Level.INFO, TAG, "orderPresentCard");
        }

        return result;
    }

    /**
     * Runs synchronously on whichever thread executes the task; `CashCardCouponServiceImpl`
     * submits it to `GlobalExecutor`.
     */
    @Override
    public CommonResult<PayOrder> call() throws Exception {
        return executeOrderPresentCard();
    }
}
