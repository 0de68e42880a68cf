package com.huawei.hiskytone.base.common.http;

/**
 * Http请求生命周期侦听器
 */
public interface IHttpListener<T extends BaseRequest> {

    /**
     * <p>
     * 请求结束回调
     * </p>
     * @param response 已结束的请求
     */
    void onFinished(final T response);

}
