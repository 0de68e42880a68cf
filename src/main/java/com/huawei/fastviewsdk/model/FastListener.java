package com.huawei.fastviewsdk.model;

/**
 * 快应用SDK内部事件监听
 *
 * @param <T> 事件类型
 */
public interface FastListener<T> {
    /**
     * 收到事件
     *
     * @param event 事件
     */
    void onEvent(T event);
}
