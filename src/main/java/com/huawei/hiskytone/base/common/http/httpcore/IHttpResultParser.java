package com.huawei.hiskytone.base.common.http.httpcore;

/**
 * HTTP数据存在的组件解析接口
 *
 */
public interface IHttpResultParser {
    /**
     * HTTP请求结果回调
     *
     * @param result
     *            HTTP请求结果
     */
    void onResult(HttpRes result);
}
