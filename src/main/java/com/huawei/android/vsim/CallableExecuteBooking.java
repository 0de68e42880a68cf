/*
 * Books an order with the vSIM server as a Callable task. call sends dispatcher event 7 and
 * queries the server with the request string. It then routes result codes 13802 and 0 into VSim
 * pay events with the same order data. The request field must be set before the task runs, because
 * it is passed to the query as is.
 */
package com.huawei.android.vsim;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.model.PayOrderData;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;

/**
 * 预定服务
 */
final class CallableExecuteBooking implements Callable<Integer> {
    /**
     * Package-private with no constructor argument, so the creating code assigns it before the
     * task is submitted.
     */
    String request;

    @Override
    public Integer call() throws Exception {
        return executeBooking();
    }

    /**
     * Returns the server result code, or -1 when no response arrived; the pay state is updated
     * only for codes 13802 and 0.
     */
    public Integer executeBooking() throws Exception {
        Logger.debug("VSimServiceImpl-PayHelper", "executeBooking() start");
        // The event is sent before the query, so listeners see it even when the request later
        // fails.
        Dispatcher.getInstance().notifyEvent(7, null);
        // connect vsim server
        PayOrderData data = new PayOrderData(4,
                1);
        VSimResponse response = ServerInterface.getInstance().query(request);
        if (response == null) {
            Logger.warn("VSimServiceImpl-PayHelper", "executeBooking failed, response is empty");
            return -1;
        }
        // Kept for the return value; the branches below read the code from the response again.
        int code = response.getCode();
        // 13802 is handled as an order that already exists and is routed to the same pay state
        // machine with ALREADY_ORDER.
        if (response.getCode() == 13802) {
            // 已经下过单了
            Logger.debug("VSimServiceImpl-PayHelper",
                    "already order in execute booking, going to update strategy in take");
            VSim.getInstance().handlePayEvent(PayEvent.TYPE.ALREADY_ORDER,
                    data);
        } else if (response.getCode() == 0) {
            // 虚拟运营商下单成功
            Logger.debug("VSimServiceImpl-PayHelper", "executeBooking success, notify payState");
            VSim.getInstance().handlePayEvent(PayEvent.TYPE.EXE_BOOKING,
                    data);
        }

        // Any other nonzero code is returned to the caller without touching the pay state.
        return code;
    }
}
