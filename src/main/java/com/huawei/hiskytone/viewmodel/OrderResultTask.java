/*
 * Runs on the UI thread with OrderQueryTask's response and maps it onto the presenter: result code
 * 0 goes to processOrderData through onOrderRecordsLoaded, and every other outcome sets one status
 * flag.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.skytone.framework.ability.log.Logger;

class OrderResultTask implements Runnable {
    private static final String TAG = "DetailDispatchPresent";

    final OrderQueryTask queryTask;
    final GetOrderRecordsRsp rsp;

    OrderResultTask(OrderQueryTask queryTask, GetOrderRecordsRsp records) {
        this.queryTask = queryTask;
        this.rsp = records;
    }

    @Override
    public void run() {
        // A null response and code 14001 both give flag 1 (no data), 90000, 90006 and 90013 give 4
        // (network error), and any other non-zero code gives 8 (data error).
        if (rsp == null) {
            Logger.w(TAG, "loadingData(), BlockCacheData is null");
            DetailDispatchPresenter.updateStatusFlags(queryTask.dispatcher, 1);
            return;
        }

        int result = rsp.getCode();
        Logger.i(TAG, "loadingData(), code:" + result);
        if (result == 0) {
            Logger.i(TAG, "loadingData(), success");
            DetailDispatchPresenter.onOrderRecordsLoaded(queryTask.dispatcher, queryTask.activity, rsp);
        } else if (result == 14001) {
            Logger.w(TAG, "data is not exit");
            DetailDispatchPresenter.updateStatusFlags(queryTask.dispatcher, 1);
        } else if (result == 90000 || result == 90006
                || result == 90013) {
            Logger.w(TAG, "network error");
            DetailDispatchPresenter.updateStatusFlags(queryTask.dispatcher, 4);
        } else {
            DetailDispatchPresenter.updateStatusFlags(queryTask.dispatcher, 8);
        }
    }
}
