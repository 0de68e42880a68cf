package com.huawei.hms.network.networkkit.api;

/**
 * Callback that receives either a response or an error command.
 */
public interface ResultListener3 {
    /**
     * onResult 结果回调方法
     *
     * @param response 返回的BaseResponse
     */
    void onResult(BaseResponse response);

    /**
     * onError 错误回调方法
     *
     * @param error 返回的WlApiCommand
     */
    void onError(WlApiCommand error);

}
