package com.huawei.hiskytone.cloudwifi.servicelogic;

/**
 * 通用回调
 * @param <T> 数据类型
 */
public interface CommonCallBack<T> {
    void onSuccess(T result);

    void onFailure(String errCode);
}
