/*
 * Adapts HttpUrlconnectionCore to IHttpBaseRequest, running each request synchronously on the
 * calling thread with a fresh core.
 */
package com.huawei.hiskytone.base.common.http.httpcore.httpurlconnection;

import com.huawei.hiskytone.base.common.http.httpcore.HttpReq;
import com.huawei.hiskytone.base.common.http.httpcore.IHttpBaseRequest;
import com.huawei.hiskytone.base.common.http.httpcore.IHttpResultParser;

/**
 * 使用HttpUrlconnection作为底层取数据的具体实现
 *
 */
public class HttpUrlconnectionRequest implements IHttpBaseRequest {
    /**
     * 底层的具体发送数据的类实现
     */
    private HttpUrlconnectionCore core;

    @Override
    public void cancel() {
        if (core != null) {
            core.release();
            core = null;
        }
    }

    @Override
    public void execute(HttpReq httpReq, IHttpResultParser parser) {
        // Drops any earlier core first; because release does nothing, this does not stop a request
        // still running on another thread.
        cancel();

        // 底层的发送
        core = new HttpUrlconnectionCore();
        core.execute(httpReq, parser);
    }
}
