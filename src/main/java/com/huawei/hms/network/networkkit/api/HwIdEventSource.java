package com.huawei.hms.network.networkkit.api;

import android.content.Context;

/**
 * 华为帐号变化事件来源：帐号广播或帐号中心内容提供者，初始化后把事件交给监听者
 *
 * @param <T> 事件类型
 */
public interface HwIdEventSource<T> {
    /**
     * 注册监听的广播或内容观察者
     *
     * @param context 上下文
     * @return 事件来源自身
     */
    HwIdEventSource<T> init(Context context);

    /**
     * 设置帐号变化事件的监听者
     *
     * @param listener 监听者
     * @return 事件来源自身
     */
    HwIdEventSource<T> onHwIdChanged(ResultCallback10<T> listener);
}
