/*
 * Caches the hotspot float-bar state and decides when that bar should appear. Loading the cache
 * asks the state manager and network first. Only in the two slave states with a connected network
 * does it fetch the AP state from the service, and it dispatches event 115 with isShow true when
 * that state is over threshold and not cancelled. Hiding dispatches event 115 with isShow false,
 * marks the cached state cancelled and sends event 116 with dismissType 2. The show and hide
 * reports to the AP service run on the global executor.
 */
package com.huawei.android.vsim.memory;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.WifiApState;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.concurrent.Callable;

/**
 * 检测到关闭APFLoatBar进行的内存数据缓存
 *
 */
public final class WifiApBarControllerCache extends MemoryCache {

    /**
     * 通知FloatBar的状态
     */
    static class NotifyFloatBarStateCallable implements Callable {
        private boolean hideBar;

        NotifyFloatBarStateCallable(boolean hideBar) {
            this.hideBar = hideBar;
        }

        @Override
        public Object call() throws Exception {
            VSim.getWifiApService().notifyFloatBarState(true, hideBar);
            return null;
        }
    }

    @Override
    protected Object loadData(Object data) {
        // The Void cast accepts only null; any other argument throws ClassCastException.
        return queryData((Void) data);
    }

    /**
     * 外部类可以通过该方法来获取WifiApBarControllerCache的单例
     *
     * @return WifiApBarControllerCache
     */
    public static WifiApBarControllerCache getInstance() {
        // The holder class is initialized on the first call, so the instance is built lazily and
        // only once.
        return Holder.INSTANCE;
    }

    /**
     * 用于提供 WifiApBarControllerCache单例对象
     */
    static class Holder {
        private static final WifiApBarControllerCache INSTANCE = new WifiApBarControllerCache();

        private Holder() {
        }
    }

    /**
     * WifiApBarControllerCache的构造方法
     */
    private WifiApBarControllerCache() {
        Logger.info("WifiApBarControllerCache", (Object) "WifiApBarControllerCache() : Create!");
        // Seeds the cache with a default WifiApState, so getCachedValue has a value before the
        // first load.
        updateState(new WifiApState());
    }

    /**
     * 上报WifiAP floatBar已显示
     */
    public void submitApBarShowed() {
        Logger.info("WifiApBarControllerCache", (Object) "submitApBarShowed() ");
        // Submitted without waiting; the returned future is dropped, so a failing service call is
        // not seen here.
        GlobalExecutor.getInstance()
                .submit(new NotifyFloatBarStateCallable(false));
    }

    /**
     * 显示WifiAP FloatBar()
     */
    private void handleApStateChanged() {
        Logger.info("WifiApBarControllerCache", (Object) "handleApStateChanged() : setShowBar = true");
        Bundle data = new Bundle();
        data.putBoolean("isShow", true);
        Dispatcher.getInstance().notifyEvent(115, data);
    }

    public void hideWifiApBarAndSubmit() {
        Logger.info("WifiApBarControllerCache", (Object) "hideWifiApBarAndSubmit()");
        // 通知AP节点，关闭FloatBar
        GlobalExecutor.getInstance()
                .submit(new NotifyFloatBarStateCallable(true));
        // The local hide runs right after the submit, without waiting for the service call to
        // finish.
        hideWifiApBar();
    }

    /**
     * 隐藏Wifi AP Bar
     */
    public void hideWifiApBar() {
        Logger.info("WifiApBarControllerCache", (Object) "hideWifiApBar()");
        Bundle data = new Bundle();
        data.putBoolean("isShow", false);
        Dispatcher.getInstance().notifyEvent(115, data);
        // Creates a default state when the cache is empty, so the cancel flag is always recorded.
        WifiApState apData = (WifiApState) getCachedValue();
        if (apData == null) {
            apData = new WifiApState();
        }
        apData.setCancelBar(true);

        setCachedValue(apData);

        Bundle dismissData = new Bundle();
        dismissData.putInt("dismissType", 2);
        Dispatcher.getInstance().notifyEvent(116, dismissData);
    }

    /**
     * 检测是否需要显示WifiApFloatbar
     */
    private WifiApState checkNeedShowAPFloatBar() {
        // Outside the two slave states, or without a connected network, a default state is
        // returned and nothing is dispatched. A null from the service is replaced by a default
        // state before the threshold check.
        WifiApState wifiApData = null;
        Logger.info("WifiApBarControllerCache", (Object) "checkNeedShowAPFloatBar()");
        State currentState = VSimStateManager.getInstance().getCurrentState();
        if ((currentState == VSimStateManager.SLAVE_STATE || currentState == VSimStateManager.SLAVE_LIMITED_STATE)
                && NetworkUtils.isNetworkConnected()) {
                Logger.info("WifiApBarControllerCache",
                        (Object) "checkNeedShowAPFloatBar() : Slave is using,check start");
                wifiApData = VSim.getWifiApService().getWifiApState();
                if (wifiApData == null) {
                    Logger.info("WifiApBarControllerCache", (Object) "run() : WifiApState is null");
                    wifiApData = new WifiApState();
                }
                Logger.debug("WifiApBarControllerCache", "run() : wifiApData = " + wifiApData.toString());
                if (wifiApData.isOverThreshold() && !wifiApData.isCancelBar()) {
                    Logger.info("WifiApBarControllerCache", (Object) "run() : showFloatBar");
                    handleApStateChanged();
                }
        } else {
            wifiApData = new WifiApState();
        }
        return wifiApData;
    }

    protected WifiApState queryData(Void data) {
        return checkNeedShowAPFloatBar();
    }

    /**
     * 直接更新已有缓存中的WifiApState实例数据，不重新加载
     *
     * @param wifiApState WifiApState实例
     */
    public void updateState(WifiApState wifiApState) {
        // Stores the given state directly, without loadData, so no service query or event dispatch
        // happens.
        setCachedValue(wifiApState);
    }

}
