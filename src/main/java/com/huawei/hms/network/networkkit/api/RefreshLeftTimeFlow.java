/*
 * Listens for five event ids and turns each into a refresh of LeftTimeCloseMgr. Some ids trigger a
 * typed refresh. Others trigger a plain refresh, and that refresh runs only while VSimStateManager
 * reports its abnormalState. The listener must be registered through register before any events
 * arrive. Ids it was not registered for fall through every branch and do nothing.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.controller.impl.vsim.LeftTimeCloseMgr;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * airPlane open close and vsim close event to refresh time.
 */
@Deprecated
public class RefreshLeftTimeFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "RefreshLeftTimeFlow";

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register dispatcher");
        // The same instance is registered for all five ids, so onEvent must tell them apart by the
        // event argument.
        dispatcher.registerHandler(52, this);
        dispatcher.registerHandler(53, this);
        dispatcher.registerHandler(54, this);
        dispatcher.registerHandler(55, this);
        dispatcher.registerHandler(5, this);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger2.info(TAG, "handleEvent event:" + event);
        // Event 52 refreshes only when the VSim state equals abnormalState; any other state logs a
        // warning and returns without refreshing.
        if (event == 52) {
            if (VSimStateManager.getInstance().getState() != VSimStateManager.abnormalState) {
                Logger2.warn(TAG, "current status is not slave preload");
                return;
            }
            Logger2.info(TAG, "refresh left time");
            LeftTimeCloseMgr.getInstance().refresh();
        } else if (event == 53) {
            // Ids map to refresh types as follows: 53 to 1, 54 to 2, and 55 to 3.
            LeftTimeCloseMgr.getInstance().refreshWithType(1);
        } else if (event == 55) {
            LeftTimeCloseMgr.getInstance().refreshWithType(3);
        } else if (event == 54) {
            LeftTimeCloseMgr.getInstance().refreshWithType(2);
        } else if (event == 5) {
            // A null bundle, or one without the key, is treated as airplane mode off.
            boolean isAirPlaneOn = (bundle != null) && bundle.getBoolean("isAirPlaneOn", false);
            if (isAirPlaneOn) {
                Logger2.info(TAG, "airplane is opened");
                // Airplane on uses refresh type 2, the same as event 54.
                LeftTimeCloseMgr.getInstance().refreshWithType(2);
            } else {
                Logger2.info(TAG, "airplane is closed");
                // Airplane off follows the same state-guarded path as event 52.
                if (VSimStateManager.getInstance().getState() != VSimStateManager.abnormalState) {
                    Logger2.warn(TAG, "current status is not slave preload");
                    return;
                }
                Logger2.info(TAG, "refresh left time");
                LeftTimeCloseMgr.getInstance().refresh();
            }
        }
    }
}
