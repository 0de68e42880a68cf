package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.utils.HttpLog;

/**
 * Cancel request task.
 *
 */
final class CancelTask implements Runnable {

    /**
     * request item which wrapped http request and response parser's listener.
     */
    RequestItem item;

    /**
     * request id
     */
    String requestId;

    @Override
    public void run() {
        HttpLog.log(HttpLog.ELogType.D, "HttpTool", "begin to cancel the request: " + requestId);

        // Does nothing if the request already finished; otherwise it marks it done, parses a
        // canceled response and notifies the listener.
        item.cancel();

        HttpLog.log(HttpLog.ELogType.D, "HttpTool", "end to cancel the request: " + requestId);
    }
}
