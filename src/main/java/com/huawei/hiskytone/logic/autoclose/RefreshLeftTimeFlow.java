/*
 * Routes dispatcher events to LeftTimeCloseMgr refreshes. Event 52 and airplane-off notifications
 * query the vSIM left time. Events 53, 54 and 55 and airplane-on notifications push fixed results
 * through refreshUIViews without a server query. Events 52 and 55 come from the manager's own
 * status listener, so the two classes form a loop through the dispatcher.
 */
package com.huawei.hiskytone.logic.autoclose;

import android.os.Bundle;

import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * VSim 剩余时长刷新流程
 *
 */
@Deprecated
public class RefreshLeftTimeFlow extends Flow implements Dispatcher.Handler {
    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info("RefreshLeftTimeFlow", "register dispatcher");
        // Events 52 to 55 and 5 reach onEvent2 only after these registrations on attach.
        dispatcher.registerHandler(52, this);
        dispatcher.registerHandler(53, this);
        dispatcher.registerHandler(54, this);
        dispatcher.registerHandler(55, this);
        dispatcher.registerHandler(5, this);
    }

    @Override
    public void onEvent2(int eventId, Bundle extra) {
        Logger.info("RefreshLeftTimeFlow", "handleEvent event:" + eventId);
        if (52 == eventId) {
            // A slave-preload view status alone is not enough: the vSIM state machine must also be
            // in slavePreloadState, or the query is skipped.
            if (VSimStateManager.getInstance().getCurrentState() != VSimStateManager.slavePreloadState) {
                Logger.warn("RefreshLeftTimeFlow", "current status is not slave preload");
                return;
            }
            Logger.info("RefreshLeftTimeFlow", "refresh left time");
            LeftTimeCloseMgr.getInstance().refreshLeftTime();
        } else if (53 == eventId) {
            // Events map to types as 53 to 1, 55 to 3 and 54 to 2. Types 1 and 3 both give retCode
            // 1 and type 2 gives retCode 2, each with zero left time.
            LeftTimeCloseMgr.getInstance().refreshUIViews(1);
        } else if (55 == eventId) {
            LeftTimeCloseMgr.getInstance().refreshUIViews(3);
        } else if (54 == eventId) {
            LeftTimeCloseMgr.getInstance().refreshUIViews(2);
        } else if (5 == eventId) {
            boolean isOpen = false;
            // A missing extra or a missing key counts as airplane off, which takes the query path
            // below.
            if (null != extra) {
                isOpen = extra.getBoolean("isAirPlaneOn", false);
            }
            if (isOpen) {
                Logger.info("RefreshLeftTimeFlow", "airplane is opened");
                // Airplane on shows the same result as event 54.
                LeftTimeCloseMgr.getInstance().refreshUIViews(2);
            } else {
                Logger.info("RefreshLeftTimeFlow", "airplane is closed");
                // Airplane off follows the same guarded path as event 52.
                if (VSimStateManager.getInstance().getCurrentState() != VSimStateManager.slavePreloadState) {
                    Logger.warn("RefreshLeftTimeFlow", "current status is not slave preload");
                    return;
                }
                Logger.info("RefreshLeftTimeFlow", "refresh left time");
                LeftTimeCloseMgr.getInstance().refreshLeftTime();
            }
        }
    }
}
