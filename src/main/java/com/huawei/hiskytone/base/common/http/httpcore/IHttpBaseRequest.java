package com.huawei.hiskytone.base.common.http.httpcore;

/**
 * HTTP请求的接口，不可创建
 */
public interface IHttpBaseRequest {

    /**
     * 执行HTTP请求
     * 
     * @param request HTTP请求
     * @param callback HTTP响应回调
     */
    void execute(HttpReq request, IHttpResultParser callback);

    /**
     * 取消HTTP请求
     */
    void cancel();

}
