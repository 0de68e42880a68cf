/*
 * Order service that runs on its own TimeoutThreadPool named "Order_Service" and is reached only
 * through the single instance held by OrderServiceCreator. Reporting a pay result and updating
 * coverage run on GlobalExecutor. Cancelling a booking and placing an order are submitted to this
 * pool with a caller timeout and the caller's callback wrapped in CallbackWrapper. Setting arrival
 * execution hooks a callback onto the request's AsyncTasks. Successful server codes raise
 * EventDispatcher events and VSimManager2 pay events. ProductOrderTask turns order responses into
 * CommonResult<PayOrder>, and PayStatusHelper maps pay-status integers to PayEvent types.
 */
package com.huawei.hiskytone.controller.impl.order;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.hiskytone.facade.message.OrderInfoRsp2;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.http.skytone.response.ProductOrder;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.PayOrderData;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ProductInfo;
import com.huawei.hms.network.networkkit.api.CallbackWrapper;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.TimeoutThreadPool;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.function.Supplier;

/**
 * 订单服务实现
 *
 */
@Flavors({
        @HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
@HubService(group = OrderService.class, creator = OrderServiceImpl.OrderServiceCreator.class)
public class OrderServiceImpl extends TimeoutThreadPool implements OrderService {
    private static final String TAG = "OrderServiceImpl";

    // Private so that the only instance is the one OrderServiceCreator builds; the pool is created
    // with it.
    private OrderServiceImpl() {
        super(4, 4, "Order_Service");
    }

    @Override
    public AsyncTasks<Integer> reportPayResult(String orderId, int result, boolean isHwIDOrder, int code, boolean autoOrder) {
        Logger2.debug(TAG, "reportPayResult() start");
        return AsyncTasks.callAsync(() -> reportPayResultSync2(result, isHwIDOrder, code, orderId, autoOrder), GlobalExecutor.getInstance());
    }

    // Returns -1 when the server gives no response, otherwise the server code. autoOrder picks
    // OrderKind.PRESENT_CARD_ORDER over PACKAGE_ORDER. A pay event is raised only when result is 1
    // and the code is 14002, and then only for VSim status 204 (PayOrderData(2, 2)) or 202
    // (PayOrderData(2, 1)). Any other status returns the code with no event. Exceptions from the
    // request propagate into the AsyncTasks.
    private static Integer reportPayResultSync2(int result, boolean isHwIDOrder, int code, String orderId, boolean autoOrder) throws Exception {
        Logger2.info(TAG, "reportPayResultSync() start, result:" + result + ", isHwIDOrder:" + isHwIDOrder + ", code:" + code);
        Logger2.startTiming();
        try {
            SkytoneResponse response = SkytoneRequestService.get().y(orderId, result, isHwIDOrder, code, autoOrder ? OrderKind.PRESENT_CARD_ORDER : OrderKind.PACKAGE_ORDER);
            if (response == null) {
                return -1;
            }

            if (result == 1 && response.getCode() == 14002) {
                int vSimState = VSimManager2.getApi().getVSimStatus();
                PayOrderData payData;
                if (vSimState == 204) {
                    payData = new PayOrderData(2, 2);
                } else if (vSimState == 202) {
                    payData = new PayOrderData(2, 1);
                } else {
                    Logger2.info(TAG, "not preload or limit, do not handle TRADE_ACTIVATED");
                    return response.getCode();
                }
                VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.ALREADY_ORDER, payData);
            }
            return response.getCode();
        } finally {
            Logger2.info(TAG, "reportPayResultSync() end");
            Logger2.logElapsed(Level.INFO, TAG, "reportPayResultSync");
        }
    }

    @Override
    public Bundle checkPayStatus(int status, PayOrderData payData) {
        return PayStatusHelper.checkPayStatus2(status, payData);
    }


    // Runs on the pool thread. Event 68 is raised, carrying the order id under "orderId", only
    // when a response arrives with code 0. A null response is returned as null, and the callback
    // receives whatever this returns.
    private static VSimResponse cancelBooking2(String id, int type, String content, boolean enabled, int version) throws Exception {
        Logger2.debug(TAG, "cancelBooking() start");
        Logger2.startTiming();
        try {
            VSimResponse result = SkytoneRequestService.get().M(id, type, content, enabled, version);
            if (result != null && result.getCode() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", id);
                EventDispatcher.getInstance().notifyEvent(68, bundle);
            }
            return result;
        } finally {
            Logger2.debug(TAG, "cancelBooking() end");
            Logger2.logElapsed(Level.INFO, TAG, "cancelBooking");
        }
    }

    @Override
    public Future<VSimResponse> cancelBooking(String id, int type, String content, boolean enabled, int version, ResultCallback8<VSimResponse> action, long timeout) {
        Logger2.debug(TAG, "cancelBooking() prepare");
        // The action is wrapped in CallbackWrapper and the call is bounded by the given timeout on this pool.
        return submitWithTimeout(
                () -> cancelBooking2(id, type, content, enabled, version),
                new CallbackWrapper<>(action), timeout);
    }

    @Override
    public AsyncTasks<OverwriteRsp> setArrivalExecute(int arrivalType, String orderIds, int preDays, String arrivalDate, boolean cancelEnabled) {
        Logger2.debug(TAG, "setArrivalExecute() start");
        Logger2.startTiming();
        try {
            AsyncTasks<OverwriteRsp> future =
                    SkytoneRequestService.get().v(arrivalType, orderIds, preDays, arrivalDate, cancelEnabled);

            future.addCallback(new ValueConsumer<AsyncTasks.TaskResult<OverwriteRsp>>() {
                @Override
                public void accept(AsyncTasks.TaskResult<OverwriteRsp> result) {
                    if (result == null) {
                        future.setResult(0, null);
                        Logger2.debug(TAG, "setArrivalExecute result null");
                        return;
                    }
                    if (result.getResult() == null) {
                        future.setResult(0, null);
                        Logger2.debug(TAG, "setArrivalExecute result.getResult null");
                        return;
                    }
                    if (result.getResult().getCode() == 0) {
                        EventDispatcher.getInstance().notifyEvent(70, null);
                        VSimManager2.getApi().arrivalExecChanged(orderIds, arrivalType, preDays, arrivalDate);
                    }

                    future.setResult(0, result.getResult());
                }
            });
            return future;
        } finally {
            Logger2.debug(TAG, "setArrivalExecute() end");
            Logger2.logElapsed(Level.INFO, TAG, "setArrivalExecute");
        }
    }

    @Override
    public void setBoughtOrderInfo(final String orderId, final List<Coverage> coverages) {
        // Fire-and-forget: the method returns before VSimManager2 receives the coverages, and no
        // result or error reaches the caller.
        GlobalExecutor.getInstance().submit(() -> updateCoverage(orderId, coverages));
    }

    private static void updateCoverage(final String orderId, final List<Coverage> coverages) {
        VSimManager2.getApi().boughtOrderInfo(orderId, coverages);
    }

    @Override
    public Future<CommonResult<PayOrder>> orderProduct(ProductInfo orderData, ResultCallback8<CommonResult<PayOrder>> action, long timeout) {
        //订单提交
        Logger2.debug(TAG, "orderProduct() prepare");
        // Runs ProductOrderTask.call on this pool; the wrapped callback and the timeout behave as
        // in cancelBooking.
        return submitWithTimeout(new ProductOrderTask(orderData), new CallbackWrapper<>(action), timeout);
    }

    // Callable that places one order; it holds the request data and chooses between the booking
    // path and the new-product path.
    public static class ProductOrderTask implements Callable<CommonResult<PayOrder>> {
        private final ProductInfo orderData;

        public ProductOrderTask(ProductInfo orderData) {
            this.orderData = orderData;
        }

        @Override
        public CommonResult<PayOrder> call() throws Exception {
            return executeOrder();
        }

        /**
         * A null orderData returns null rather than a CommonResult, so callers must handle both.
         * Page number 2 selects the booking path; every other value, including 0, places a new
         * product.
         */
        public CommonResult<PayOrder> executeOrder() {
            Logger2.startTiming();
            try {
                if (orderData == null) {
                    Logger2.error(TAG, "orderProduct fail, orderData is empty");
                    return null;
                }
                Logger2.debug(TAG, "orderProduct() start " + orderData.getRank() + " OrderType " + orderData.getPageNo());
                if (orderData.getPageNo() == 2) {
                    return orderInBooking(orderData);
                }
                return orderNewProduct(orderData);

            } finally {
                Logger2.debug(TAG, "orderProduct() end");
                Logger2.logElapsed(Level.INFO, TAG, "orderProduct");
            }
        }

        /**
         * Starts from code -1 with no data, so a null response body returns -1. Otherwise the
         * server code is copied into the result, and a PayOrder is attached only for code 0.
         * Unlike the new-product path, this path does not overwrite the order content with the
         * VSim operator PLMN.
         */
        private CommonResult<PayOrder> orderInBooking(ProductInfo orderData) {
            CommonResult<PayOrder> result = new CommonResult<>();
            result.setCode(-1);
            result.setData(null);

            OrderInfoRsp2 responseBody;
            // Requests whose product type is 6 use a different request call than the other
            // bookings.
            if (orderData.getCoverageInfo() != null && orderData.getCoverageInfo().getType() == 6) {
                responseBody = SkytoneRequestService.get().b0(orderData);
            } else {
                responseBody = SkytoneRequestService.get().k(orderData);
            }
            if (responseBody == null) {
                return result;
            }

            final int code = responseBody.getCode();
            result.setCode(code);

            // Five server codes raise event 19 with "pid" set to the service id and "mcc" set to
            // the order content. The event fires before the non-zero check, so the caller still
            // gets that code back.
            boolean isErrorNeedRefreshMap = (code == 11602 || code == 11601 || code == 11605 ||
                    code == 11606 || code == 11607);

            if (isErrorNeedRefreshMap) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", orderData.getServiceId());
                bundle.putString("mcc", orderData.getContent());
                EventDispatcher.getInstance().notifyEvent(19, bundle);
            }

            if (code != 0) {
                Logger2.info(TAG, "orderInBooking rspCode is:" + code);
                return result;
            }

            ProductOrder order = responseBody.getOrderInfo();
            PayOrder.PayOrderBuilder builder = PayOrder.newBuilder();
            builder.setOrderId(order.getOrderId());
            builder.setAmount(order.getPayType());
            builder.setProductId(order.getPayInfo());
            builder.setProductName(order.getVerifyInfo());
            builder.setDescription(order.getVerifyCode());
            builder.setCount(2);
            builder.setResponse(orderData.getCoverageInfo());
            builder.setEnabled(orderData.isEnabled());
            builder.setExtra(order.getSimpleProductDesc());
            builder.setCashCoupons(order.getCashCoupons());
            result.setData(builder.build());
            Logger2.info(TAG, "o.getSimpleProductDesc() " + order.getSimpleProductDesc());
            return result;
        }

        /**
         * Event 7 and a SYNC_STATE pay event fire before any check, so they happen even when the
         * order later fails. The VSim network operator must be a valid PLMN, or the result stays
         * at code -1. The PLMN then overwrites the caller's orderData content before the request
         * is sent.
         */
        private CommonResult<PayOrder> orderNewProduct(ProductInfo orderData) {

            CommonResult<PayOrder> result = new CommonResult<>();
            result.setCode(-1);
            result.setData(null);

            EventDispatcher.getInstance().notifyEvent(7, null);
            VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.SYNC_STATE, null);

            String plmn = VSimManager2.getApi().getVSimNetworkOperator();
            if (!PlmnUtils.isValidPlmn(plmn)) {
                Logger2.error(TAG, "plmn illegal in order");
                return result;
            }

            orderData.setContent(plmn);
            OrderInfoRsp2 responseBody = SkytoneRequestService.get().k(orderData);

            if (responseBody == null) {
                return result;
            }
            int code = responseBody.getCode();
            // Server code 11603 becomes result code 90019 with no data, after an ALREADY_ORDER pay
            // event with order type 1 is raised.
            if (code == 11603) {
                Logger2.debug(TAG, "already order product, going to update strategy");
                result.setCode(90019);
                PayOrderData rspData = new PayOrderData();
                rspData.setOrderType(1);
                VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.ALREADY_ORDER, rspData);
                return result;
            }

            // Only three codes raise event 18 here, while the booking path raises event 19 for
            // five codes. Codes 11606 and 11607 fall through as plain errors.
            if (code == 11602 || code == 11601 || code == 11605) {
                EventDispatcher.getInstance().notifyEvent(18, null);
            }

            // Any other non-zero server code is passed through unchanged, with data left null.
            if (code != 0) {
                result.setCode(code);
                return result;
            }

            ProductOrder order = responseBody.getOrderInfo();
            PayOrder.PayOrderBuilder builder = PayOrder.newBuilder();
            builder.setOrderId(order.getOrderId());
            builder.setAmount(order.getPayType());
            builder.setProductId(order.getPayInfo());
            builder.setProductName(order.getVerifyInfo());
            builder.setDescription(order.getVerifyCode());
            builder.setCount(1);
            builder.setResponse(orderData.getCoverageInfo());
            builder.setEnabled(orderData.isEnabled());
            builder.setExtra(order.getSimpleProductDesc());
            builder.setCashCoupons(order.getCashCoupons());
            result.setData(builder.build());
            // Set explicitly because this path never copied the server code into the result, so it
            // would otherwise still read -1.
            result.setCode(0);
            com.huawei.secure.android.common.util.e.r(TAG, "productOrder.getSimpleProductDesc() " + order.getSimpleProductDesc());
            return result;
        }
    }

    // Maps a pay-status integer onto one VSimManager2 pay event. Only SERVER_PAID and CANCEL
    // return the Bundle from handlePayEvent; every other status returns null.
    public static class PayStatusHelper {
        public static final int PAY_STATUS_READY = 0;
        public static final int PAY_STATUS_PAID = 1;
        public static final int PAY_STATUS_FAIL = -1;
        public static final int PAY_STATUS_CANCEL = 5;
        public static final int PAY_STATUS_RETRY = 2;
        public static final int PAY_STATUS_UNKNOWN = 3;
        public static final int PAY_STATUS_AUTO = 4;
        public static final int PAY_STATUS_SERVER_PAID = 7;
        private static final String PAY_TAG = "VSimServiceImpl-PayHelper";

        static Bundle checkPayStatus2(int status, PayOrderData data) {
            Logger2.info(PAY_TAG, "checkPayStatus() start " + status);
            switch (status) {
                case PAY_STATUS_READY:
                    // READY and PAID need PayOrderData and return null without raising any event
                    // when it is missing. Both set order type 2 on the caller's object, and READY
                    // also stamps the current account id before the event.
                    if (data == null) {
                        Logger2.error(PAY_TAG, "checkPayStatus() fail,  PayOrderData is empty");
                        return null;
                    }
                    data.setOrderType(2);
                    data.setAccountId(AccountService2.get().getUserId());
                    VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.SDK_READY, data);
                    break;
                case PAY_STATUS_PAID:
                    if (data == null) {
                        Logger2.error(PAY_TAG, "checkPayStatus() fail,  PayOrderData is empty");
                        return null;
                    }
                    data.setOrderType(2);
                    VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.SDK_PAID, data);
                    break;
                case PAY_STATUS_UNKNOWN:
                    VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.SDK_UNKNOWN, null);
                    break;
                case PAY_STATUS_SERVER_PAID:
                    return VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.SERVER_PAID, null);
                case PAY_STATUS_CANCEL:
                    return VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.CANCEL_PAY, null);
                case PAY_STATUS_FAIL:
                    VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.SDK_PAY_FAIL, null);
                    break;
                case PAY_STATUS_AUTO:
                    VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.AUTO_ORDER, null);
                    break;
                case PAY_STATUS_RETRY:
                    VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.USER_RETRY, null);
                    break;
                // Unknown statuses raise no event and return null, like the handled ones.
                default:
                    Logger2.info(PAY_TAG, "checkPayStatus() e status");
                    break;
            }
            Logger2.info(PAY_TAG, "checkPayStatus() end");
            return null;
        }
    }

    // Supplier used by the service hub. INSTANCE is built when this class is first initialized, so
    // every get returns that one object and its pool.
    public static class OrderServiceCreator implements Supplier<OrderService> {
        private static final OrderService INSTANCE = new OrderServiceImpl();

        @Override
        public OrderService get() {
            return INSTANCE;
        }
    }
}
