/*
 * Background view model that keeps the wifi AP bar in step with vsim status and wifi events. The
 * constructor registers a vsim status observer and an event-112 handler, and ties each removal to
 * onCleared. It then asks WifiApBarControllerCache for an initial asynchronous refresh. Slave vsim
 * states refresh the bar only while the wifi AP is enabled, and closed states hide it. Wifi events
 * show or hide it by their boolean flag.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.repositories.memory.WifiApBarControllerCache;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 *<p>Background view model that keeps the wifi ap bar in sync with vsim and wifi state</p>
 *
 */
public class WifiApBarBackgroundViewModel extends ViewModelEx {
    private final static String LOG_TAG = "WifiApBarBackgroundViewModel";

    public WifiApBarBackgroundViewModel() {
        observeVSimStatus();
        observeWifiState();
        // initial refresh
        WifiApBarControllerCache.getInstance().refreshAsync(null);
    }

    private void observeVSimStatus() {
        // The method reference is stored in a variable so the removal in onCleared passes the same
        // instance that was added; a second method reference expression may produce a different
        // object.
        final ResultCallback10<VSimUsingInfo> observer = WifiApBarBackgroundViewModel::handleVSimStatus;
        VSimDataSupplier.getInstance().addObserver(observer);
        // status listener, when viewmodel recycle the visible data changed observer unregister
        onCleared(() -> {
            removeVSimObserver(observer);
        });
    }

    private static void handleVSimStatus(VSimUsingInfo info) {
        // Statuses other than the two slave and three closed values fall through and leave the bar
        // unchanged.
        if (info.getStatus() == ViewStatus.SLAVE_LIMIT || info.getStatus() == ViewStatus.SLAVE_NORMAL) {
            // wifi ap is enable and vsim is available to refresh data
            if (!NetworkUtils2.isWifiApEnabled()) {
                Logger2.info(LOG_TAG, "call() : Wifi ap disable.");
                return;
            }
            WifiApBarControllerCache.getInstance().refreshAsync(null);
        } else if (info.getStatus() == ViewStatus.CLOSED_IN_SERVICE
                || info.getStatus() == ViewStatus.CLOSED_OUT_OF_SERVICE
                || info.getStatus() == ViewStatus.CLOSED_UNKNOWN_SERVICE) {
            WifiApBarControllerCache.getInstance().hideWifiApBar2();
        }
    }

    private static void removeVSimObserver(ResultCallback10 observer) {
        VSimDataSupplier.getInstance().removeObserver(observer);
    }

    private void observeWifiState() {
        // register wifi state observer
        EventDispatcher.EventListener handler = WifiApBarBackgroundViewModel::handleWifiStateEvent;
        // Registration and removal both use event id 112, so the two must change together.
        EventDispatcher.getInstance().registerHandler(112, handler);
        onCleared(() -> removeWifiEventListener(handler));
    }

    private static void handleWifiStateEvent(int eventId, Bundle bundle) {
        // A bundle without the wifi_state key yields false from getBoolean, which takes the hide
        // branch.
        boolean state = bundle.getBoolean("wifi_state");
        Logger2.debug(LOG_TAG, "handleEvent: wifiState =" + state);
        if (state) {
            WifiApBarControllerCache.getInstance().getCachedOrRefresh(null);
        } else {
            // hide wifi ap bar
            WifiApBarControllerCache.getInstance().hideWifiApBar2();
        }
    }

    private static void removeWifiEventListener(EventDispatcher.EventListener listener) {
        EventDispatcher.getInstance().unregisterHandler(112, listener);
    }
}
