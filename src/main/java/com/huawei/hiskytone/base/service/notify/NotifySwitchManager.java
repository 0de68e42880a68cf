/*
 * Turns three application switches on or off in SwitchManager (receive notifications, travel
 * helper and network reliability upload) and forwards each actual change to one optional
 * AsyncFlagService listener. Every setter first reads the current switch state; if it already
 * matches, the setter does nothing and returns an already-completed true task. Otherwise it flips
 * the switch and returns the listener's task, or a completed true task when no listener is set.
 * restoreSwitchStates separately overwrites all three switches from this class's shared-preference
 * file.
 */
package com.huawei.hiskytone.base.service.notify;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hms.network.networkkit.api.AsyncFlagService;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

/**
 * 接收提醒开关状态的管理服务，单例对象。
 * 
 *
 */
public final class NotifySwitchManager extends BaseSpManager {
    private static final String TAG = "NotifySwitch";
    
    private static final String PREF_FILE_NAME = "wifinotifyswitch_filename";
    
    private static final String KEY_WIFI_NOTIFY_STATE = "wifinotifyswitch_state";
    
    private static final String KEY_TRAVEL_HELPER_STATE = "notify_travel_helper_state";
    
    private static final String KEY_NETWORK_RELIABILITY = "network_connectivity_reliability";
    
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final NotifySwitchManager instance = new NotifySwitchManager();
    
    /**
     * A later setNotifyListener call replaces the previous listener; with null, changes are
     * applied without any callback.
     */
    private AsyncFlagService notifyListener;
    
    private NotifySwitchManager() {
        super(PREF_FILE_NAME, true);
    }
    
    private AsyncTasks<Boolean> turnOffNotifySwitch() {
        Logger2.debug(TAG, "turnOffReceiveNotify");
        // Checking the current state first means turning off a switch that is already off neither
        // writes it nor calls the listener.
        if (SwitchManager.get().isSwitchOn(AppSwitchType.NOTIFYSWITCH)) {
            SwitchManager.get().setSwitch(false, AppSwitchType.NOTIFYSWITCH);
            if (null != notifyListener) {
                // The switch is already off when the listener runs, so the returned task reports
                // only how the listener handled the change.
                return notifyListener.onNotifySwitchChanged(false);
            }
            else {
                return AsyncTasks.completed(true);
            }
        }
        else {
            return AsyncTasks.completed(true);
        }
    }
    
    private AsyncTasks<Boolean> turnOffTravelHelper() {
        Logger2.debug(TAG, "turnOffTravelHelper");
        if (SwitchManager.get().isSwitchOn(AppSwitchType.TRAVELHELPER)) {
            SwitchManager.get().setSwitch(false, AppSwitchType.TRAVELHELPER);
            if (null != notifyListener) {
                return notifyListener.onTravelHelperChanged(false);
            }
            else {
                return AsyncTasks.completed(true);
            }
        }
        else {
            return AsyncTasks.completed(true);
        }
    }
    
    private AsyncTasks<Boolean> turnOnNotifySwitch() {
        Logger2.debug(TAG, "turnOnReceiveNotify");
        if (!SwitchManager.get().isSwitchOn(AppSwitchType.NOTIFYSWITCH)) {
            SwitchManager.get().setSwitch(true, AppSwitchType.NOTIFYSWITCH);
            // 看是否有需要监听者开关更改的监听者
            if (null != notifyListener) {
                return notifyListener.onNotifySwitchChanged(true);
            }
            else {
                return AsyncTasks.completed(true);
            }
        }
        else {
            return AsyncTasks.completed(true);
        }
    }
    
    private AsyncTasks<Boolean> turnOnTravelHelper() {
        Logger2.debug(TAG, "turnOnTravelHelper");
        if (!SwitchManager.get().isSwitchOn(AppSwitchType.TRAVELHELPER)) {
            SwitchManager.get().setSwitch(true, AppSwitchType.TRAVELHELPER);
            // 看是否有需要监听者开关更改的监听者
            if (null != notifyListener) {
                return notifyListener.onTravelHelperChanged(true);
            }
            else {
                return AsyncTasks.completed(true);
            }
        }
        else {
            return AsyncTasks.completed(true);
        }
    }
    
    public static NotifySwitchManager getInstance() {
        return instance;
    }
    
    /**
     * 设置接收提醒开关的状态。
     * 
     * @param open true表示打开提醒，false表示关闭提醒
     */
    public AsyncTasks<Boolean> setNotifySwitch(boolean open) {
        if (open) {
            return turnOnNotifySwitch();
        }
        else {
            return turnOffNotifySwitch();
        }
    }
    
    /**
     * 设置旅行助手的状态。
     * 
     * @param open true表示打开旅行助手，false表示关闭旅行助手
     */
    public AsyncTasks<Boolean> setTravelHelper(boolean open) {
        if (open) {
            return turnOnTravelHelper();
        }
        else {
            return turnOffTravelHelper();
        }
    }
    
    /**
     * 关闭网络质量结果上传的状态。
     * 
     * @return 异步执行结果
     */
    public AsyncTasks<Boolean> turnOffNetworkReliability() {
        Logger2.debug(TAG, "turnOffNetworkReliability");
        // Unlike the notify and travel helper pairs, these two methods are public and can be
        // called directly as well as through setNetworkReliability.
        if (SwitchManager.get().isSwitchOn(AppSwitchType.NETWORKRELIABILITY)) {
            SwitchManager.get().setSwitch(false, AppSwitchType.NETWORKRELIABILITY);
            // 看是否有需要监听者开关更改的监听者
            if (null != notifyListener) {
                return notifyListener.onNetworkReliabilityChanged(false);
            }
            else {
                return AsyncTasks.completed(true);
            }
        }
        else {
            return AsyncTasks.completed(true);
        }
    }
    
    /**
     * 打开网络质量结果上传的状态。
     * 
     * @return 异步执行结果
     */
    public AsyncTasks<Boolean> turnOnNetworkReliability() {
        Logger2.debug(TAG, "turnOnNetworkReliability");
        if (!SwitchManager.get().isSwitchOn(AppSwitchType.NETWORKRELIABILITY)) {
            SwitchManager.get().setSwitch(true, AppSwitchType.NETWORKRELIABILITY);
            // 看是否有需要监听者开关更改的监听者
            if (null != notifyListener) {
                return notifyListener.onNetworkReliabilityChanged(true);
            }
            else {
                return AsyncTasks.completed(true);
            }
        }
        else {
            return AsyncTasks.completed(true);
        }
    }
    
    /**
     * 用户确认系统版本过低后，关闭依赖VSim的接收提醒与旅行助手开关
     */
    public void onVersionLowConfirmed() {
        // Only the notify and travel helper switches are turned off; network reliability is left
        // as it is. The returned tasks are discarded, so this call neither waits for nor reports
        // the listener outcome.
        Logger2.info(TAG, "onVersionLowConfirmed");
        turnOffNotifySwitch();
        turnOffTravelHelper();
    }
    
    /**
     * 从SP中恢复各种开关
     */
    public void restoreSwitchStates() {
        // Each switch is set from its stored value, with the type's isDef() value passed as the
        // fallback. This writes SwitchManager directly and never calls the listener, even when a
        // value changes. This class only reads these preference keys.
        SwitchManager.get().setSwitch(
            getBoolean(KEY_NETWORK_RELIABILITY, AppSwitchType.NETWORKRELIABILITY.isDef()),
            AppSwitchType.NETWORKRELIABILITY);
        SwitchManager.get().setSwitch(
            getBoolean(KEY_TRAVEL_HELPER_STATE, AppSwitchType.TRAVELHELPER.isDef()),
            AppSwitchType.TRAVELHELPER);
        SwitchManager.get().setSwitch(
            getBoolean(KEY_WIFI_NOTIFY_STATE, AppSwitchType.NOTIFYSWITCH.isDef()),
            AppSwitchType.NOTIFYSWITCH);
    }
    
    /**
     * 设置通知状态更改的监听者
     * 
     * @param notifyListener 状态更改的监听者
     */
    public void setNotifyListener(AsyncFlagService notifyListener) {
        this.notifyListener = notifyListener;
    }

    /**
     * 设置网络质量结果上传的状态。
     * 
     * @param open true表示打开网络质量上报，false表示关闭网络质量上报
     */
    public AsyncTasks<Boolean> setNetworkReliability(boolean open) {
        if (open) {
            return turnOnNetworkReliability();
        }
        else {
            return turnOffNetworkReliability();
        }
    }

}
