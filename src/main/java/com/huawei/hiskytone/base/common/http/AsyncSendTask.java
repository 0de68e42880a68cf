package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.utils.HttpLog;

/**
 * Asynchronize to request task.
 *
 */
class AsyncSendTask implements Runnable {

    /**
     * request item which wrapped http request and response parser's listener.
     */
    RequestItem item;

    /**
     * tool holding the pending requests.
     */
    HttpTool httpTool;

    /**
     * request being sent.
     */
    BaseRequest request;

    @Override
    public void run() {
        // Blocks until the request finishes, is canceled or fails; only then is the entry removed
        // from the pending map.
        item.execute();

        // remove from repository.
        httpTool.removeRequest(item.getRequest().getRequestId());

        // Uses the separate request field, which must be set alongside item or this line throws.
        HttpLog.log(HttpLog.ELogType.D, "HttpTool", "end to asynchSend the request: " + request.getRequestId());
    }

}
