/*
 * Places a present-card order on the server as a Callable, so that it can be submitted to an
 * executor. call() goes through orderPresentCard2() to runOrderPresentCard(), which rejects null
 * data and wraps the request in timing logs. requestOrderPresentCard() sends the order and
 * dispatches an event for three specific error codes. On success it copies fields of the returned
 * PresentOrder, plus the request's enabled flag, into an OrderInfo.
 */
package com.huawei.hiskytone.vsim.service.product;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.OrderPresentCardRsp;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.secure.android.common.util.LogsUtil;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.support.data.model.OrderPresentCardData;
import com.huawei.skytone.support.data.model.PresentOrder;

import java.util.concurrent.Callable;

/**
 * 自定义异步任务，赠送卡下单
 *
 */
public class CallableOrderPresentCard implements Callable<CommonResult<OrderInfo>> {
    private static String TAG = "CallableOrderPresentCard";

    /**
     * Order payload sent to the server; when it is null, the task returns null instead of a
     * CommonResult.
     */
    private OrderPresentCardData mData;

    public CallableOrderPresentCard(OrderPresentCardData data) {
        this.mData = data;
    }

    public CommonResult<OrderInfo> orderPresentCard2() throws Exception {
        CommonResult cr = runOrderPresentCard();
        return cr;
    }

    @Override
    public CommonResult<OrderInfo> call() throws Exception {
        return orderPresentCard2();
    }

    /**
     * 赠送卡线程
     */
    private CommonResult<OrderInfo> runOrderPresentCard() {
        CommonResult<OrderInfo> cr;
        Logger.markStart();
        try {
            if (mData == null) {
                Logger.error(TAG, "orderPresentCard fail, mData is empty");
                // Returns a null result rather than a failure code; the finally block still logs
                // the end and the period.
                return null;
            }

            Logger.debug(TAG, "orderPresentCard() start " + mData.getCardName());

            cr = requestOrderPresentCard(mData);
        } finally {
            Logger.debug(TAG, "orderPresentCard() end");
            Logger.logPeriod(Level.INFO, TAG, "orderPresentCard");
        }
        return cr;
    }

    private CommonResult<OrderInfo> requestOrderPresentCard(OrderPresentCardData data) {
        CommonResult<OrderInfo> cr = new CommonResult<>();
        // Starts as code -1 with no data, the result returned when the server gives no response.
        cr.setCode(-1);
        cr.setData(null);

        OrderPresentCardRsp rsp = ServerInterface.getInstance().orderPresentCard(data);
        if (rsp == null) {
            return cr;
        }

        int code = rsp.getCode();
        // These three codes dispatch event 18 and then still fall through to the failure return
        // below, so listeners are notified in addition to the caller receiving the code.
        if (code == 11602 || code == 11601 || code == 11605) {
            Dispatcher.getInstance().dispatch(18, null);
        }

        if (code != 0) {
            cr.setCode(code);
            return cr;
        }

        // Reached only with code 0, the one case that produces data.
        OrderInfo.Builder ob = OrderInfo.newBuilder();
        PresentOrder productOrder = rsp.getPresentOrder();

        ob.setTitle(productOrder.getOrderId2());
        ob.setStatus(productOrder.getPayType3());
        ob.setChannel(productOrder.getPayInfo2());
        // The auto-renew flag comes from the request data, not from the server response.
        ob.setAutoRenew(data.isEnabled());
        ob.setOrderId(productOrder.getProductDesc());
        cr.setData(ob.build());
        cr.setCode(0);

        LogsUtil.i(TAG, "productOrder.getSimpleProductDesc() " + productOrder.getProductDesc());
        return cr;
    }
}
