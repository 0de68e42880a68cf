package com.huawei.oversea.pay.logic.callback;

/**
 * <p>
 * 接口返回结果
 * </p>
 */
public interface IBizResultCallBack
{
    /**
     * <p>
     * 返回成功
     * </p>
     */
    void onSuccess(String value);

    /**
     * <p>
     * 返回失败
     * </p>
     */
    void onFailure(String value);
}
