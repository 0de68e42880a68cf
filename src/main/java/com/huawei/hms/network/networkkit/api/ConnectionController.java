package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Context;

public interface ConnectionController {
    /**
     * Retry limit and request code shared by every implementation.
     */
    int MAX_RETRY_COUNT = 2;

    int CONNECT_REQUEST_CODE = 111;

    /**
     * Resolves the implementation through ServiceLocator on each call.
     */
    static ConnectionController get() {
        return ServiceLocator.getService(ConnectionController.class);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 建立连接
     */
    void connect();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 注册Activity
     *
     * @param activity activity
     */
    void registerActivity(Activity activity);

    /**
     * 解除注册
     *
     * @param activity activity
     */
    void unregisterActivity(Activity activity);

    /**
     * Activity暂停时调用
     *
     * @param activity activity
     */
    void onActivityPaused(Activity activity);

    /**
     * 设置通道连接状态
     *
     * @param state 连接状态
     */
    void setState(int state);

    /**
     * 获取通道当前连接状态
     *
     * @return 连接状态
     */
    int getState();

    /**
     * 查询通道当前连接状态
     *
     * @param timeout      超时时间
     * @param valueConsume 回调函数
     */
    void queryState(int timeout, ValueConsumer<Integer> valueConsume);

    /**
     * 判断通道是否已连接
     *
     * @return true 代表通道已连接，false代表通路未连接。
     */
    boolean isConnected();

    /**
     * 获取开关的状态
     *
     * @return true,表示开
     */
    boolean isEnabled();

    /**
     * 设置连接模式
     *
     * @param connectMode 连接配置
     */
    void setConnectionMode(int connectMode);
}
