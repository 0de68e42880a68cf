/*
 * Translates dispatcher events about vsim status into VSimStateManager events and user
 * notifications, and keeps the last reported data and voice registration states for
 * isVSimInService. A single instance is created eagerly and reached through getInstance.
 * onAttached registers eleven event ids, and onEvent2 then maps them: most are forwarded as a
 * state-manager event id, events 0 and 8 report the current and context state ids through
 * NotifyHelper, and 143 reports a pay status change. The registration fields and stateFlag are
 * volatile so that readers on other threads see the latest write.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;

public final class VSimStatusFlow extends Flow implements Dispatcher.Handler {
    private static final VSimStatusFlow INSTANCE = new VSimStatusFlow();

    /**
     * 0表示服务可用，非0服务不可用
     */
    private volatile int dataRegState = 0;
    /**
     * Starts at 0, which isVSimInService counts as in service; it is overwritten by event 8 or by
     * setVoiceRegState.
     */
    private volatile int voiceRegState = 0;
    /**
     * Only stored and returned by the accessors below; nothing else in this class reads it.
     */
    private volatile boolean stateFlag = false;

    private VSimStatusFlow() {
    }

    /**
     * 设置电话服务状态
     *
     * @param voiceRegState 服务状态
     */
    public void setVoiceRegState(int voiceRegState) {
        this.voiceRegState = voiceRegState;
    }

    public static VSimStatusFlow getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info("VSimStatusFlow", "register dispatcher");
        dispatcher.registerHandler(6, this);
        dispatcher.registerHandler(8, this);
        dispatcher.registerHandler(0, this);
        dispatcher.registerHandler(1, this);
        dispatcher.registerHandler(2, this);
        dispatcher.registerHandler(9, this);
        dispatcher.registerHandler(53, this);
        dispatcher.registerHandler(54, this);
        dispatcher.registerHandler(60, this);
        dispatcher.registerHandler(61, this);
        dispatcher.registerHandler(143, this);
    }

    @Override
    public void onEvent2(int eventId, Bundle bundle) {
        Logger.info("VSimStatusFlow", "handle event " + eventId);

        if (eventId == 6) {
            // A fresh Bundle is needed so the init flag can be added; a non-null bundle from the
            // event is changed in place before it is forwarded as state-manager event 1.
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean("isInitialized", VSim.getInstance().isInitialized());
            VSimStateManager.getInstance().dispatchEvent(1, bundle);
        } else if (eventId == 0) {
            updateNetworkState();
        } else if (eventId == 1) {
            VSimStateManager.getInstance().dispatchEvent(8, bundle);
        } else if (eventId == 2) {
            VSimStateManager.getInstance().dispatchEvent(7, bundle);
        } else if (eventId == 9) {
            VSimStateManager.getInstance().dispatchEvent(6, null);
        } else if (eventId == 8) {
            if (bundle == null) {
                Logger.error("VSimStatusFlow", "no bundle for event: " + eventId);
                return;
            }

            // Bundle.getInt returns 0 for a missing key, so an absent key records that path as in
            // service.
            dataRegState = bundle.getInt("dataRegState");
            voiceRegState = bundle.getInt("voiceRegState");
            updateNetworkState();
        } else if ((eventId == 53) || (eventId == 60)) {
            VSimStateManager.getInstance().dispatchEvent(9, null);
        } else if ((eventId == 54) || (eventId == 61)) {
            VSimStateManager.getInstance().dispatchEvent(10, null);
        } else if (eventId == 143) {
            if (bundle == null) {
                Logger.error("VSimStatusFlow", "no bundle for event: " + eventId);
                return;
            }
            int newPayStatus = bundle.getInt("new_pay_status");
            int lastPayStatus = bundle.getInt("last_pay_status");
            NotifyHelper.getInstance().notifyPayStateChanged(newPayStatus, lastPayStatus);
        } else {
            Logger.info("VSimStatusFlow", "no event match " + eventId);
        }
    }

    private void updateNetworkState() {
        int dataStatus = 0;
        int phoneStatus = 0;
        // Either id stays 0 when the manager has no state, so the notification is still sent.
        State state = VSimStateManager.getInstance().getCurrentState();
        if (state != null) {
            dataStatus = state.getId2();
        }
        state = VSimStateManager.getInstance().getContextState();
        if (state != null) {
            phoneStatus = state.getId2();
        }
        NotifyHelper.getInstance().notifyVSimStatusChanged(dataStatus, phoneStatus);
    }

    /**
     * 获取iptype是否可用
     *
     * @return true可用，false服务不可用
     */
    public boolean isVSimInService() {

        // One path in service is enough: data 1 with voice 0 returns true; only data and voice
        // both non-zero return false.
        if (dataRegState == 0) {
            Logger.info("VSimStatusFlow", "isVSimInService data");
            return true;
        }
        if (voiceRegState == 0) {
            Logger.info("VSimStatusFlow", "isVSimInService voice");
            return true;
        }
        Logger.info("VSimStatusFlow", "isVSimInService out of service");

        return false;
    }

    public boolean getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(boolean stateFlag) {
        this.stateFlag = stateFlag;
    }
}
