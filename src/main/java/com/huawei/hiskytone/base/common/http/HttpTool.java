package com.huawei.hiskytone.base.common.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Http请求代理类
 *
 */
public abstract class HttpTool {

    /**
     * Up to six worker threads; sendSync does not use this pool and runs on the caller's thread.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(6);

    /**
     * Guarded by this tool's monitor; removeRequest is synchronized for that reason.
     */
    private Map<String, RequestItem<? extends BaseRequest>> pendingRequests = new HashMap<>(5);

    /**
     * 构造方法。
     */
    protected HttpTool() {
    }

    /**
     * Synchronize http request.
     *
     * @param request http request.
     * @param <T> request type
     * @return http response results.
     */
    public <T extends BaseRequest> T sendSync(final T request) {
        // Only the request is checked; the request itself is returned, with its results filled in
        // by parse.
        if(request == null) {
            throw new IllegalArgumentException("In synchSend request or result can't be null.");
        }
        RequestItem<T> requestItem = new RequestItem<>(request, null);

        // execute request
        requestItem.execute();

        return requestItem.getRequest();
    }

    /**
     * remove finished request.
     *
     * @param requestId request id.
     */
    final synchronized RequestItem<? extends BaseRequest> removeRequest(final String requestId) {
        return pendingRequests.remove(requestId);
    }


}
