/*
 * Defines a VSimState constructed with the number 6 whose event table is the same as
 * MasterRegisterState's: events 1, 3 and 6 go to updateState, handleEnableVSimEnd and
 * handleLowVersion, events 4 and 5 return the bundles from disableVSim and exitVSim, event 2
 * returns the bundle built from 90041, and events 7 and 9 call setState with LOADING_SLAVE_STATE
 * and LOADING_MASTER_STATE.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class MasterNormalState extends VSimState {
    protected MasterNormalState() {
        super("MasterNormalState", 6);
    }

    /**
     * 处理相应事件
     *
     * @param context
     *            状态机上下文
     * @param event
     *            事件
     * @param data
     *            事件相关数据
     * @return bundle
     */
    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("MasterNormalState", "handleEvent code: " + event);
        // Only events 2, 4 and 5 return a bundle; every other path, unknown codes included,
        // returns null.
        switch (event) {
            case 1:
                updateState(context, data);
                break;
            case 2:
                return makeResultBundle(90041);
            case 3:
                handleEnableVSimEnd(context, data);
                break;
            case 4:
                return disableVSim(context);
            case 5:
                return exitVSim(context);
            case 6:
                handleLowVersion(context);
                break;
            case 7:
                setState(context, VSimStateManager.LOADING_SLAVE_STATE);
                break;
            case 9:
                setState(context, VSimStateManager.LOADING_MASTER_STATE);
                break;
            default:
                Logger.info("MasterNormalState", "handleEvent unknown event: " + event);
        }
        return null;
    }
}
