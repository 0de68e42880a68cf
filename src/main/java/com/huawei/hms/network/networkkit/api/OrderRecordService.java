package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;

import java.util.concurrent.Future;

/**
 * Service contract for paged order-record queries, backed by the instance that ServiceLocator
 * returns.
 */
public interface OrderRecordService {

    final static String TAG = "GetOrderRecordService";

    final static int DEFAULT_PAGE = 1;

    final static int DEFAULT_SIZE = 1;

    /**
     * Obtaining the APIs
     *
     * @return Order record API instance
     */
    public static OrderRecordService get() {
        return ServiceLocator.getService(OrderRecordService.class);
    }

    /**
     * Obtains order information based on page information and passes it to the callback.
     *
     * @param timeout Timed Out period
     * @return Callback results
     */
    default Future<GetOrderRecordsRsp> queryOrderRecordWithCallback(final int queryType, int page, int size, long timeout,
                                                                    ResultCallback8<GetOrderRecordsRsp> callback) {
        // Runs on the global executor and routes the result to the callback through
        // CallbackWrapper; the timeout argument is not used here. Note the argument order:
        // queryType is passed last to queryOrderRecord.
        return GlobalExecutor.getInstance().submit(() -> queryOrderRecord(page, size, queryType), new CallbackWrapper<>(callback));
    }

    AsyncTasks<GetOrderRecordsRsp> queryOrderRecordAsync(int page, int size);

    /**
     * Obtains the order information based on pagination information. Notify the caller of the order information immediately after obtaining the order information.
     *
     * @param page Current page information
     * @param size Page Size
     * @param timeout Timed Out period
     * @param callback Callback after order information is obtained
     * @return Task result
     */
    public Future<GetOrderRecordsRsp> queryOrderRecordScheduled(int page, int size, ResultCallback8<GetOrderRecordsRsp> callback, long timeout);

    /**
     * Obtain historical order information
     *
     * @param page Page Number
     * @param size Page information
     * @param callback Callback after order information is obtained
     * @param timeout Timed Out period
     * @return Callback results
     */
    public Future<GetOrderRecordsRsp> queryHistoryOrderRecordScheduled(int page, int size, ResultCallback8<GetOrderRecordsRsp> callback, long timeout);

    AsyncTasks<GetOrderRecordsRsp> queryHistoryOrderRecordAsync(int page, int size);

    /**
     * Queries the order records of the given query type.
     *
     * @param page Page Number
     * @param size Page information
     * @return Order information
     */
    default AsyncTasks<GetOrderRecordsRsp> queryHistoryOrderRecord(final int queryType, int page, int size) {
        Logger2.debug(TAG, "queryHistoryOrderRecord");
        // Same fetch as queryOrderRecordWithCallback, but with no timing log, and the result comes
        // back as an AsyncTasks instead of through a callback.
        return AsyncTasks.callAsync(() -> queryOrderRecordDirect(page, size, queryType),
                GlobalExecutor.getInstance());
    }

    /**
     * Obtaining order information based on page information.
     *
     * @param page Page Number
     * @param size Page information
     * @return Order information
     */
    default GetOrderRecordsRsp fetchOrderRecords(int page, int size, final int queryType) {
        Logger2.debug(TAG, "getOrderRecordsRsp() start page: " + page + ", size: " + size + ", queryType:" + queryType);
        // The query type goes in the third argument and the page and size go in the fourth and
        // fifth. The fixed 1 and the null arguments are passed unchanged on every call.
        GetOrderRecordsRsp rsp = SkytoneFacade.get().createOrder(null, 1, queryType, page, size, null, null);
        Logger2.debug(TAG, "getOrderRecordsRsp() end");
        return rsp;
    }

    /**
     * Internal: Calculate the query duration.
     *
     * @return Data pagination results
     */
    private GetOrderRecordsRsp queryOrderRecord(int page, int size, final int queryType) throws Exception {
        // Timing starts before the fetch and is logged in finally, so the elapsed time is recorded
        // even when the fetch throws.
        Logger2.debug(TAG, "queryOrderRecord() start");
        Logger2.startTiming();
        try {
            return fetchOrderRecords(page, size, queryType);
        } finally {
            Logger2.debug(TAG, "queryOrderRecord() end");
            Logger2.logElapsed(Level.INFO, TAG, "queryOrderRecord");
        }
    }

    private GetOrderRecordsRsp queryOrderRecordDirect(int page, int size, final int queryType) throws Exception {
        return fetchOrderRecords(page, size, queryType);
    }
}
