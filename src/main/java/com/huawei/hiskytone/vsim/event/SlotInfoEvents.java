/*
 * Registers the operator-name flow with the shared event dispatcher and exposes that flow's
 * per-slot operator lookup through a static facade; the class holds no state and cannot be
 * instantiated.
 */
package com.huawei.hiskytone.vsim.event;

import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;

/**
 * 卡槽信息事件: registers the operator name flow for signal changes and answers the per-slot
 * operator information.
 */
public final class SlotInfoEvents {
    private static final String TAG = "SlotInfoEvents";

    private SlotInfoEvents() {
    }

    /**
     * 注册卡槽(运营商名称)相关的事件处理
     */
    public static void register() {
        Logger2.info(TAG, "register");
        new OperatorNameFlow().register(EventDispatcher.getInstance());
    }

    /**
     * 获取各卡槽的运营商信息
     *
     * @param state 当前VSim状态
     * @return 以卡槽id为下标的运营商信息
     */
    public static ServiceConfig[] getSlotInfos(State state) {
        // Forwards straight to OperatorNameFlow's static lookup, so the answer does not go through
        // the dispatcher.
        return OperatorNameFlow.getAllOperatorInfos(state);
    }
}
