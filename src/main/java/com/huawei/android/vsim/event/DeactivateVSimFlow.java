/*
 * Resets local VSim state when event 22 arrives, or when deactivateVSim is called directly. It
 * clears stored preferences and reports the unregistered pay state. It then drops the service
 * parameter, top country and available order caches, and clears the country code and operator name
 * held by the other flows.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.AvailableOrdersCache;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.cache.TopCountriesCache;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

public class DeactivateVSimFlow extends Flow implements Dispatcher.Handler {

    /**
     * Flow first handler.
     *
     * @param dsp Dispatcher
     */
    @Override
    public void onAttached(Dispatcher dsp) {
        Logger.i("DeactivateVSimFlow", (Object) "register dispatcher");
        dsp.registerHandler(22, this);
    }

    @Override
    public void onEvent2(int event, Bundle arg) {
        Logger.i("DeactivateVSimFlow", (Object) ("handle event " + event));
        if (event == 22) {
            deactivateVSim();
        } else {
            Logger.i("DeactivateVSimFlow", (Object) ("no event match " + event));
        }
    }


    /**
     * Always returns 0; result is never changed from its initial value.
     */
    public static int deactivateVSim() {
        Logger.i("DeactivateVSimFlow", (Object) "deactivateVSim UI");

        int result = 0;

        VSimSpManager.getInstance().clear();

        // Each cache and flow below is reset in turn. The top country cache uses clear while the
        // service parameter and order caches use invalidate2, and getCountryIso returns null
        // afterwards until the next country update.
        Logger.d("DeactivateVSimFlow", "clear memory data.");
        // 更新支付使用者标志位为无使用者
        VSim.getServiceManager().notifyPayEvent(PayEvent.TYPE.UNREG_STATE, null);
        // 清除服务参数缓存
        ServiceParamsCache.restoreFromPreference().invalidate2();
        // 清除首页推荐国家缓存
        TopCountriesCache.restoreFromPreference().clear();
        // 清除可用套餐缓存
        AvailableOrdersCache.getInstance().invalidate2();
        // 清除国家iso标识缓存
        CountryFlow.clearCountryIso();
        // 清除运营商名字
        OperatorNameFlow.reset();
        return result;
    }

}
