package com.huawei.hms.network.networkkit.api;

/**
 * 异步查询回调
 */
public interface ResultListener2 {
    /**
     * 查询成功时回调填充数据
     *
     * @param response 响应数据
     */
    void onSuccess(String response);

    /**
     * 查询返回错误回调
     *
     * @param code 错误码
     */
    void onFailure(int code);
}
