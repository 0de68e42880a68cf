/*
 * Abstract base for requests whose response is delivered as an input stream; it starts with a null
 * request body.
 */
package com.huawei.hiskytone.base.common.http.request;

import com.huawei.hiskytone.base.common.http.BaseRequest;

/**
 * 响应返回数据为输入流的请求基类
 *
 */
public abstract class ReqStringResInputstreamBaseRequest extends BaseRequest {
    /**
     * 构造函数
     */
    protected ReqStringResInputstreamBaseRequest() {
        super(null);
    }
}
