/*
 * Triggers a service params update on events 20 and 0, the only ids it subscribes to.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 服务等级配置更新
 */
public class ServiceParamsFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "ServiceParamsFlow";

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info(TAG, (Object) "register dispatcher");
        dispatcher.registerHandler(20, this);
        dispatcher.registerHandler(0, this);
    }

    @Override
    public void onEvent2(int evt, Bundle data) {
        Logger.info(TAG, (Object) ("handle event " + evt));
        if (evt == 20 || evt == 0) {
            // Each matching event works on the instance from restoreFromPreference and leaves the
            // choice of whether to refresh to tryUpdateServiceParams.
            ServiceParamsCache.restoreFromPreference().tryUpdateServiceParams();
        } else {
            Logger.info(TAG, (Object) ("no event match " + evt));
        }
    }
}
