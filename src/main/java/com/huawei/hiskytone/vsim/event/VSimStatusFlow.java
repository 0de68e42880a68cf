/*
 * Singleton that passes dispatcher events on to VSimStateManager under other event numbers and
 * tracks whether the VSim is registered on the network. Event 8 records the data and voice
 * registration states from its bundle. Events 0 and 8 broadcast the current and previous state ids
 * through NotifyHelper, and event 143 forwards the new and last pay status. isVSimInService reads
 * the two volatile registration fields, which start as STATE_IN_SERVICE, so the VSim counts as in
 * service until event 8 reports otherwise.
 */
package com.huawei.hiskytone.vsim.event;

import android.os.Bundle;
import android.telephony.ServiceState;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;

/**
 * 此类用来管理virtual sim的状态
 *
 */
public final class VSimStatusFlow extends AbstractEventListener implements EventDispatcher.EventListener {

    private static final String TAG = "VSimStatusFlow";

    /**
     * Created eagerly when the class loads; the private constructor prevents any other instance.
     */
    private static final VSimStatusFlow INSTANCE = new VSimStatusFlow();

    /**
     * data service register state
     */
    private volatile int dataRegState = ServiceState.STATE_IN_SERVICE;

    /**
     * voice service register state
     */
    private volatile int voiceRegState = ServiceState.STATE_IN_SERVICE;

    // 是否已初始化
    private volatile boolean initialized = false;

    private VSimStatusFlow() {

    }

    public static VSimStatusFlow getInstance() {
        return INSTANCE;
    }

    /**
     * A missing state maps to id 0; for example, no context state sends preState 0. The context
     * state is reported as the previous state.
     */
    private void refreshStatus() {
        final State state = VSimStateManager.getInstance().getState();
        final int currentState = state == null ? 0 : state.getId();
        final State contextState = VSimStateManager.getInstance().getContextState();
        final int preState = contextState == null ? 0 : contextState.getId();
        NotifyHelper.getInstance().notifyVSimStatusChanged(currentState, preState);
    }

    @Override
    public void register(final EventDispatcher dispatcher) {
        Logger2.info(TAG, "register dispatcher");
        // Each event registered here is matched by a branch in onEvent.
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

    /**
     * 是否初始化了
     *
     * @return true=初始化了
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * VSim是否注网了
     *
     * @return true=VSim注网了
     */
    public boolean isVSimInService() {
        // 检查DATA和语音网络注册状态
        if (dataRegState == ServiceState.STATE_IN_SERVICE) {
            Logger2.info(TAG, "isVSimInService data");
            return true;
        } else {
            // This branch is reached only when data is not in service; voice in service is enough
            // on its own.
            if (voiceRegState == ServiceState.STATE_IN_SERVICE) {
                Logger2.info(TAG, "isVSimInService voice");
                return true;
            }
        }
        // Reached only when neither field equals STATE_IN_SERVICE, for example data
        // STATE_OUT_OF_SERVICE and voice STATE_POWER_OFF.
        Logger2.info(TAG, "isVSimInService out of service");
        return false;
    }

    /**
     * Voice state can also be set here, outside event 8; data state changes only through event 8.
     */
    public void setVoiceRegState(int regState) {
        this.voiceRegState = regState;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public void onEvent(final int event, final Bundle bundle) {
        Logger2.info(TAG, "handle event " + event);
        if (event == 6) {
            // A missing bundle is replaced by an empty one so "isInitialized" can be added before
            // dispatching state event 1. A bundle the caller passed in is changed in place.
            final Bundle bundle2 = bundle == null ? new Bundle() : bundle;
            VSimService.get();
            bundle2.putBoolean("isInitialized", VSimManager2.getInstance().isInitialized());
            VSimStateManager.getInstance().dispatchEvent(1, bundle2);
        } else if (event == 0) {
            // 广播当前状态信息
            refreshStatus();
        } else if (event == 1) {
            // Events 1, 2 and 9 go to the state manager as 8, 7 and 6; event 9 drops its bundle.
            VSimStateManager.getInstance().dispatchEvent(8, bundle);
        } else if (event == 2) {
            VSimStateManager.getInstance().dispatchEvent(7, bundle);
        } else if (event == 9) {
            VSimStateManager.getInstance().dispatchEvent(6, null);
        } else if (event == 8) {
            // Without a bundle, the registration states stay unchanged and nothing is broadcast.
            if (null == bundle) {
                Logger2.error(TAG, "no bundle for event: " + event);
                return;
            }
            // 设置DATA和语音网络注册状态信息
            dataRegState = bundle.getInt("dataRegState");
            // getInt returns 0 for a missing key, and 0 is ServiceState.STATE_IN_SERVICE, so a
            // missing key counts as in service.
            voiceRegState = bundle.getInt("voiceRegState");
            // 通知状态变化
            refreshStatus();
        } else if (event == 53 || event == 60) {
            // Events 53 and 60 both become state event 9, and events 54 and 61 both become 10,
            // each without a bundle.
            VSimStateManager.getInstance().dispatchEvent(9, null);
        } else if (event == 54 || event == 61) {
            VSimStateManager.getInstance().dispatchEvent(10, null);
        } else if (event == 143) {
            // Without a bundle there are no pay status values, so nothing is notified.
            if (null == bundle) {
                Logger2.error(TAG, "no bundle for event: " + event);
                return;
            }
            //获取新旧pay状态
            final int newPayStatus = bundle.getInt("new_pay_status");
            // A missing key reads as 0 for either pay status.
            final int lastPayStatus = bundle.getInt("last_pay_status");
            NotifyHelper.getInstance().notifyPayStatusChanged(newPayStatus, lastPayStatus);
        } else {
            // Reached only for events that are not matched above.
            Logger2.info(TAG, "no event match " + event);
        }
    }
}
