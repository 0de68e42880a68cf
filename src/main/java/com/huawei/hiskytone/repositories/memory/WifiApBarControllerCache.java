/*
 * Decides whether the personal hotspot float bar should show, and keeps a WifiApState in memory.
 * The constructor seeds the cache with an empty state. fetchData returns an empty state unless the
 * VSim state is lowVersionState or slaveAbnormalState and the hotspot is on. In that case it reads
 * the API data and fires event 115 with isShow true when the data is over threshold and not
 * cancelled. dismissApBar reports to the VSim API through a SwitchHandler and then hides the bar
 * locally, marking the cached state cancelled.
 */
package com.huawei.hiskytone.repositories.memory;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;

/**
 * 个人热点使用流量的浮动条提示控制类
 *
 */
public final class WifiApBarControllerCache extends AbstractMemoryCache<WifiApState, Void> {
    private static final String TAG = "WifiApBarControllerCache";

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final WifiApBarControllerCache INSTANCE = new WifiApBarControllerCache();

        static WifiApBarControllerCache getInstance() {
            return INSTANCE;
        }
    }

    private WifiApBarControllerCache() {
        Logger2.info(TAG, "WifiApBarControllerCache() : Create!");
        // Seeding the cache means getCached returns a non-null state before any fetch.
        initState(new WifiApState());
    }

    public static WifiApBarControllerCache getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    protected WifiApState fetchData(Void parameters) {
        return checkNeedShowApFloatBar();
    }

    private WifiApState checkNeedShowApFloatBar() {
        Logger2.info(TAG, "checkNeedShowAPFloatBar()");
        // 副卡未在使用或热点未开启时，不显示个人热点浮动条
        State state = VSimStateManager.getInstance().getState();
        if ((state != VSimStateManager.lowVersionState && state != VSimStateManager.slaveAbnormalState)
                || !NetworkUtils2.isWifiApEnabled()) {
            return new WifiApState();
        }

        Logger2.info(TAG, "checkNeedShowAPFloatBar() : Slave is using,check start");
        WifiApState wifiApData = VSimManager2.getApi().getWifiAPData();
        // A null API result becomes an empty state, so the threshold checks below never see null.
        if (wifiApData == null) {
            Logger2.info(TAG, "run() : WifiApState is null");
            wifiApData = new WifiApState();
        }

        Logger2.debug(TAG, "run() : wifiApData = " + wifiApData);
        // For example, data over threshold with cancelBar false fires event 115. If hideWifiApBar2
        // set cancelBar to true, no event is fired. Either way, the data is returned for caching.
        if (wifiApData.isOverThreshold() && !wifiApData.isCancelBar()) {
            Logger2.info(TAG, "run() : showFloatBar");
            showFloatBar();
        }
        return wifiApData;
    }

    /**
     * Differs from submitApBarShowed only in the second setShowBar argument (true here, false
     * there).
     */
    private static void hideWifiApBarAndSubmit(final SwitchHandler handler) {
        handler.setShowBar(true, true);
        Logger2.debug(TAG, "hideWifiApBarAndSubmit");
    }

    private static void submitApBarShowed(final SwitchHandler handler) {
        handler.setShowBar(true, false);
        Logger2.debug(TAG, "submitApBarShowed");
    }

    private void showFloatBar() {
        Logger2.info(TAG, "handleApStateChanged() : setShowBar = true");
        Bundle data = new Bundle();
        data.putBoolean("isShow", true);
        EventDispatcher.getInstance().notifyEvent(115, data);
    }

    public void reportApBarShown() {
        // Runs submitApBarShowed through a default VSimApiExecutor, which supplies the
        // SwitchHandler.
        VSimApiExecutor.createDefault().executeVoid(WifiApBarControllerCache::submitApBarShowed);
    }

    public void hideWifiApBar2() {
        Logger2.info(TAG, "hideWifiApBar()");
        Bundle data = new Bundle();
        data.putBoolean("isShow", false);
        EventDispatcher.getInstance().notifyEvent(115, data);

        // Cancels the cached object in place. When nothing is cached, a new empty state is
        // cancelled and cached instead.
        WifiApState wifiApData = getCached();
        if (wifiApData == null) {
            wifiApData = new WifiApState();
        }
        wifiApData.setCancelBar(true);
        setCache(wifiApData);

        Bundle dismissBundle = new Bundle();
        dismissBundle.putInt("dismissType", 2);
        // Event 116 with dismissType 2; WeakNetInfoMemoryCache sends the same event with
        // dismissType 1.
        EventDispatcher.getInstance().notifyEvent(116, dismissBundle);
    }

    /**
     * 关闭热点浮动条
     */
    public void dismissApBar() {
        // The API report is handed to the executor first, then the bar is hidden and the cache
        // updated.
        VSimApiExecutor.createDefault().executeVoid(WifiApBarControllerCache::hideWifiApBarAndSubmit);
        hideWifiApBar2();
    }

    /**
     * hotspot state initialization
     *
     * @param state initial state
     */
    public void initState(final WifiApState state) {
        setCache(state);
    }
}
