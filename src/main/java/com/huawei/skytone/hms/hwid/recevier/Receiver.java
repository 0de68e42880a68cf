package com.huawei.skytone.hms.hwid.recevier;

import com.huawei.skytone.framework.ability.flowable.Action;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;

/**
 * 华为账号中心内容提供者变化监听
 *
 */
public interface Receiver {

    /** 登录事件监听 **/
    Receiver onHwIdChanged(
            Action<StateEvent> changedAction);

    /** 账号登录事件监听 **/
    Receiver setAccountEventAction(Action<HwAccountEvent> onHwIdChangedAction);
}
