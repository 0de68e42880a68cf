/*
 * Tracks the network country code of the default slot in a static field. Dispatcher events 8 and 4
 * each schedule updateCountryInfo on the global executor. That task reads the code, stores it and
 * then raises event 29. getCountryIso returns the last stored value, or null before the first
 * update and after clearCountryIso.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

public class CountryFlow extends Flow implements Dispatcher.Handler {
    /**
     * Volatile because executor tasks write it while other threads read it through getCountryIso.
     */
    private static volatile String sCountryIso = null;

    /**
     * Flow first handler.
     *
     * @param dsp Dispatcher
     */
    @Override
    public void onAttached(Dispatcher dsp) {
        Logger.i("CountryFlow", "register dispatcher");
        dsp.registerHandler(8, this);
        dsp.registerHandler(4, this);
    }

    @Override
    public void onEvent2(int event, Bundle bundle) {
        Logger.i("CountryFlow", "handle event " + event);
        if (event == 8 || event == 4) {
            // The lookup runs as a submitted task, not inside the event handler itself.
            GlobalExecutor.getInstance().submit(createUpdateTask());
        } else {
            Logger.i("CountryFlow", "no event match " + event);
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

    public static String getCountryIso() {
        return sCountryIso;
    }

    /**
     * 功能描述: 更新国家信息<br>
     *
     */
    public static void updateCountryInfo() {
        Logger.i("CountryFlow", "updateCountryInfo begin.");
        VSim vsim = VSim.getInstance();
        // get slot id
        int slotId = vsim.getPlatform().getDefaultSlotId();
        String networkCountryIso = VSim.getServiceManager().getNetworkCountryIso(slotId);
        Logger.d("CountryFlow", "getNetworkCountryIso: " + networkCountryIso);
        // Stored before event 29 is raised below, so handlers of that event reading getCountryIso
        // see the new value.
        sCountryIso = networkCountryIso;
        // 通知位置更新
        Dispatcher.getInstance().notifyEvent(29, null);
        Logger.i("CountryFlow", "updateCountryInfo end.");
    }

    public static void clearCountryIso() {
        sCountryIso = null;
    }
}
