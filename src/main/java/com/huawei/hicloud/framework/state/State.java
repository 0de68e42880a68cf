package com.huawei.hicloud.framework.state;

import androidx.annotation.Nullable;

/**
 * 状态机的状态：处理 AsyncStateMachine 分发的事件
 */
public abstract class State {
    /**
     * 状态名，用于日志
     *
     * @return 状态名
     */
    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * 在状态机的后台线程中处理事件
     *
     * @param context 状态机上下文
     * @param what    事件
     * @param obj     数据
     */
    public abstract void handleEvent(StateContext context, int what, @Nullable Object obj);
}
