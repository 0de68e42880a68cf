/*
 * Turns network-state callbacks from NetworkConnectManager into EventDispatcher events:
 * availability raises event 0 and loss raises event 121. init builds the callback once, records a
 * start time if the network is already connected, and then registers the callback. The first
 * availability callback after the class loads is dropped if it comes within five seconds of that
 * start time. The start flag and timestamp are static, so every instance shares them.
 */
package com.huawei.hiskytone.controller.impl.network;

import androidx.annotation.RequiresPermission;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.NetworkInitializer;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.net.NetworkConnectManager;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 监听网络连接变化的控制器
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = NetworkInitializer.class, isSingleton = true)
public final class NetworkConnectControllerImpl implements NetworkInitializer {
    public static final String TAG = "NetworkConnectControllerImpl";
    /**
     * Consumed by the very first availability check, whether or not that callback is dropped.
     */
    private static final AtomicBoolean firstStart = new AtomicBoolean(true);
    /**
     * Stays 0 unless init ran while connected; with 0, the elapsed value equals the current epoch
     * milliseconds, far above 5000, so nothing is dropped.
     */
    private static long lastStartTime = 0;
    private NetworkCallback listener;

    /**
     * 仅对首次回调生效：距初始时间不足5秒时丢弃
     */
    private static boolean shouldDropStart() {
        // compareAndSet runs before the time test, so only the first call can ever return true.
        // Example: start time T, first onAvailable at T+3000 ms gives 3000 < 5000 and is dropped.
        // At T+6000 it passes, and no later callback is tested again.
        if (firstStart.compareAndSet(true, false) && System.currentTimeMillis() - lastStartTime < 5 * 1000) {
            Logger2.info(TAG, "start time less than 5 seconds, drop!");
            return true;
        }
        return false;
    }

    private static void setStartTime(long time) {
        lastStartTime = time;
    }

    /**
     * When the network is not connected, the timestamp keeps its earlier value, so a first
     * availability callback is dropped only if some init saw a connection.
     */
    public void setInitialTimestamp() {
        boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (isNetworkConnected) {
            Logger2.info(TAG, "setInitialTimestamp set time");
            setStartTime(System.currentTimeMillis());
        }
    }

    /**
     * 注册网络监听
     */
    @Override
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public synchronized void init() {
        Logger2.debug(TAG, "NetworkConnectController init");
        // The callback is created once and reused, so repeated init calls hand the same object to
        // addListener.
        if (listener == null) {
            listener = new NetworkCallback();
        }
        // The timestamp is set before the listener is added, so a callback fired right after
        // registration is measured against this init.
        setInitialTimestamp();
        NetworkConnectManager.getInstance().addListener(listener);
    }


    /**
     * Static nested class; it reaches only the static drop state, so it holds no reference to the
     * controller.
     */
    private static class NetworkCallback implements NetworkConnectManager.NetworkStateListener {
        @Override
        public void onAvailable() {
            Logger2.info(TAG, "Current network is onAvailable");
            if (checkShouldDrop()) {
                return;
            }
            EventDispatcher.getInstance().notifyEvent(0, null);
        }

        @Override
        public void onLost() {
            Logger2.info(TAG, "Current network is onLost");
            // Loss events are never filtered by the start-time check.
            EventDispatcher.getInstance().notifyEvent(121, null);
        }
    }

    static boolean checkShouldDrop() {
        return shouldDropStart();
    }

}
