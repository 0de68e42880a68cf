/*
 * Passes notification switch settings to the vSIM service. Each setter calls VSim.init() and then
 * a method on VSim.getService(), and returns that method's Promise where it has one. The nested
 * interfaces are empty markers with no members.
 */
package com.huawei.hiskytone.notify;

import com.huawei.android.vsim.VSim;
import com.huawei.skytone.framework.ability.concurrent.Promise;

/**
 * 服务端通知类型及通知开关控制
 *
 */
public final class ServerNotification {

    /**
     * 服务端通知类型
     *
     */
    public interface NotifyType {
    }

    /**
     * 通知开关
     *
     */
    public interface NotifySwitch {
    }

    /**
     * 处理事件
     *
     */
    public interface HandleEvent {
    }

    /**
     * 清除事件
     *
     */
    public interface ClearEvent {
    }

    /**
     * 处理vSIMType的设置与变化
     *
     * @param type vSIM类型
     */
    public static void setVsimType(int type) {
        VSim.init();
        VSim.getService().setVsimType(type);
    }

    /**
     * 设置是否上报vSIM通知状态
     *
     * @param isOpen 通知是否打开
     * @return Promise<Boolean>
     */
    public static Promise<Boolean> setSimNotify(boolean isOpen) {
        VSim.init();
        // Switch id 1 is used here, 2 for WLAN and 4 for server reminders. The value is 1 when
        // open and 2 when closed, so true gives setNotifySwitch(1, 1).
        return VSim.getService().setNotifySwitch(1, isOpen ? 1 : 2);
    }

    /**
     * 设置是否上报WLAN通知状态
     *
     * @param isOpen 通知是否打开
     * @return Promise<Boolean>
     */
    public static Promise<Boolean> setWlanNotify(boolean isOpen) {
        VSim.init();
        return VSim.getService().setNotifySwitch(2, isOpen ? 1 : 2);
    }

    /**
     * 设置是否上报主动提醒通知状态
     *
     * @param isOpen 通知是否打开
     * @return Promise<Boolean>
     */
    public static Promise<Boolean> setServerNotify(boolean isOpen) {
        VSim.init();
        return VSim.getService().setNotifySwitch(4, isOpen ? 1 : 2);
    }
}
