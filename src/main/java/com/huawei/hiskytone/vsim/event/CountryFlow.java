/*
 * Caches the network country ISO of the VSim slot and refreshes it off the dispatcher thread. When
 * event 8 or 4 arrives, onEvent submits a task to GlobalExecutor. The task reads the ISO for the
 * slot id reported by VSimManager2, stores it in a static field and then notifies event 29, so
 * listeners can read the new value through getCountryIso.
 */
package com.huawei.hiskytone.vsim.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

public class CountryFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "CountryFlow";
    /**
     * Written by the executor task and read from any thread; volatile makes the latest write
     * visible. It is null until the first update and again after clearCountryIso.
     */
    private static volatile String countryIso = null;

    /**
     * clear cached iso
     */
    public static void clearCountryIso() {
        countryIso = null;
    }

    public static String getCountryIso() {
        return countryIso;
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register dispatcher");
        dispatcher.registerHandler(8, this);
        dispatcher.registerHandler(4, this);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger2.info(TAG, "handle event " + event);
        if (event == 8 || event == 4) {
            // The telephony query runs on the executor, so onEvent returns without waiting for it.
            GlobalExecutor.getInstance().submit(createUpdateTask());
        } else {
            Logger2.info(TAG, "no event match " + event);
        }
    }

    @NonNull
    private static Runnable createUpdateTask() {
        return new Runnable() {
            @Override
            public void run() {
                updateCountryInfo();
            }
        };
    }

    /**
     * 读取当前网络国家码并通知国家码变更
     */
    public static void updateCountryInfo() {
        Logger2.info(TAG, "updateCountryInfo begin.");
        VSimService.get();
        int slotId = VSimManager2.getVSimInitService().getVSimSlotId();
        String networkCountryIso = VSimManager2.getApi().getNetworkCountryIso(slotId);
        Logger2.debug(TAG, "getNetworkCountryIso: " + networkCountryIso);
        // The value is stored before event 29 is sent, so a listener handling that event already
        // sees it through getCountryIso.
        countryIso = networkCountryIso;
        EventDispatcher.getInstance().notifyEvent(29, null);
        Logger2.info(TAG, "updateCountryInfo end.");
    }
}
