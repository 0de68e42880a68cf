/*
 * Clears locally held virtual-SIM data when event 22 arrives. register subscribes this listener to
 * that id, and onEvent routes it to deactivateVSim, which can also be called directly.
 * deactivateVSim wipes the stored properties and signals an unregister pay event. It then empties
 * or invalidates the service-parameter, top-country and available-order caches and resets the
 * country and operator-name state.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.repositories.cache.TopCountriesCache;
import com.huawei.hiskytone.vsim.event.CountryFlow;
import com.huawei.hiskytone.vsim.event.OperatorNameFlow;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 注销用户时， 删除所有内存数据。
 *
 */
public class DeactivateVSimFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "DeactivateVSimFlow";

    /**
     * 执行注销用户并清理内存数据逻辑
     *
     */
    public static int deactivateVSim() {
        Logger.i(TAG, "deactivateVSim UI");

        VSimProperties.getInstance().clearAll();

        // 清除内存数据
        Logger.d(TAG, "clear memory data.");
        // Only the UNREG_STATE type is signalled; no extra data is passed.
        VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.UNREG_STATE, null);
        ServiceParamsCache.getInstance().clear();
        TopCountriesCache.getInstance().invalidate();
        AvailableOrdersCache.getInstance().invalidate();

        CountryFlow.clearCountryIso();

        OperatorNameFlow.reset();

        // Always returns 0; there is no failure code.
        return 0;
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger.i(TAG, "register dispatcher");
        // Must match the id checked in onEvent; if only one is changed, the event goes unhandled.
        dispatcher.registerHandler(22, this);
    }

    @Override
    public void onEvent(int eventId, Bundle bundle) {
        Logger.i(TAG, "handle event " + eventId);
        if (eventId == 22) {
            deactivateVSim();
        } else {
            Logger.i(TAG, "no event match " + eventId);
        }
    }
}
