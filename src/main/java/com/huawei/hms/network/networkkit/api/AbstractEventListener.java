package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.event.EventDispatcher;

/**
 * 事件流程基类: 启动时把事件调度器交给每个流程, 由流程在其中注册关心的事件
 */
public abstract class AbstractEventListener {
    /**
     * 把事件调度器交给流程
     *
     * @param dispatcher 事件调度器
     */
    public abstract void register(EventDispatcher dispatcher);
}
