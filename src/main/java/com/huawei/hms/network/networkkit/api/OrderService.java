/*
 * Interface for order operations, obtained through get(), which asks ServiceLocator for the
 * implementation registered for OrderService. Results come back in three styles: AsyncTasks for
 * reportPayResult and setArrivalExecute; a Future together with a ResultCallback8 and a timeout in
 * milliseconds for cancelBooking and orderProduct; and direct returns for checkPayStatus and
 * setBoughtOrderInfo. The interface itself keeps no state and sets no order in which calls must be
 * made; any such rule belongs to the implementation that is returned.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Order service: places product orders, reports and checks pay results, books arrival execution
 * and cancels bookings.
 */
public interface OrderService {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static OrderService get() {
        // Each call asks ServiceLocator again; this interface caches nothing, so keep the result
        // if it is used repeatedly.
        return ServiceLocator.getService(OrderService.class);
    }

    /**
     * Reports the pay result of an order.
     *
     * @param orderId order id
     * @param result pay result
     * @param isHwIdOrder whether the order was paid through the account's order flow
     * @param code result code to report
     * @param autoOrder whether the order was placed automatically
     * @return the report task
     */
    AsyncTasks<Integer> reportPayResult(String orderId, int result, boolean isHwIdOrder, int code, boolean autoOrder);

    /**
     * Checks a pay status and hands it to the vSIM service.
     *
     * @param status pay status
     * @param payData pay data of the order, may be null for some states
     * @return the result bundle, or null
     */
    Bundle checkPayStatus(int status, PayOrderData payData);

    /**
     * Cancels a booking.
     *
     * @param id order id
     * @param type cancel type
     * @param content request content
     * @param enabled whether the booking stays enabled
     * @param version request version
     * @param action result callback
     * @param timeout timeout in milliseconds
     * @return the pending response
     */
    Future<VSimResponse> cancelBooking(String id, int type, String content, boolean enabled, int version,
        ResultCallback8<VSimResponse> action, long timeout);

    /**
     * Sets the arrival execution of orders.
     *
     * @param arrivalType arrival type
     * @param orderIds order ids
     * @param preDays days before arrival
     * @param arrivalDate arrival date
     * @param cancelEnabled whether the execution may be cancelled
     * @return the request task
     */
    AsyncTasks<OverwriteRsp> setArrivalExecute(int arrivalType, String orderIds, int preDays, String arrivalDate,
        boolean cancelEnabled);

    /**
     * Records the coverages of a bought order.
     *
     * @param orderId order id
     * @param coverages coverages of the order
     */
    void setBoughtOrderInfo(String orderId, List<Coverage> coverages);

    /**
     * Orders a product.
     *
     * @param orderData order data
     * @param action result callback
     * @param timeout timeout in milliseconds
     * @return the pending result
     */
    Future<CommonResult<PayOrder>> orderProduct(ProductInfo orderData, ResultCallback8<CommonResult<PayOrder>> action,
        long timeout);
}
