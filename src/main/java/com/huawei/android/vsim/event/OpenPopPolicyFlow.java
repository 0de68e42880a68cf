/*
 * Refreshes the open pop-up policy on events 20 and 0, the two ids it subscribes to.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.cache.OpenPopPolicyCache;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 开通弹窗策略配置更新
 */
public class OpenPopPolicyFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "OpenPopPolicyFlow";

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
            // applyPolicy is called right after update2 on every matching event, with no check
            // between the two steps.
            OpenPopPolicyCache.getInstance().update2();
            OpenPopPolicyCache.getInstance().applyPolicy();
        } else {
            Logger.info(TAG, (Object) ("no event match " + evt));
        }
    }
}
