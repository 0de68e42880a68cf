/*
 * Starting state of the machine. Event 0 runs initialization, which starts a pay-state sync and
 * then either marks a low version or syncs with VSim's real status. Status updates are accepted
 * only after initialization is flagged in the bundle.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class UnknownState extends VSimState {
    UnknownState() {
        super("UnknownState", VSimState.UNKNOWN_CODE);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer eventCode, Bundle bundle) {
        Logger.info("UnknownState", "handleEvent code: " + eventCode);
        switch (eventCode) {
            case 0:
                return initState(context);
            case 1:
                // Status updates are applied only when the bundle carries isInitialized set to
                // true. A null bundle, or a missing or false flag, leaves the machine in this
                // state.
                if (bundle != null && bundle.containsKey("isInitialized")
                        && bundle.getBoolean("isInitialized")) {
                    updateState(context, bundle);
                } else {
                    Logger.error("UnknownState", "vsim is not initialized");
                }
                break;
            case 5:
                // Exit is answered with result true without calling exitVSim.
                return makeResultBundle(true);
            default:
                Logger.info("UnknownState", "handleEvent(), unknown event: " + eventCode);
                break;
        }
        return null;
    }

    private Bundle initState(StateContext context) {
        Logger.info("UnknownState", "initState begin");
        // Event 11 goes through the manager, which submits the pay-state sync as a Promise task,
        // so initialization does not wait for its result.
        VSimStateManager.getInstance().dispatchEvent(11, null);
        // While the version is still flagged as too low, the machine goes to the low-version state
        // instead of syncing from the real status. Both paths report true.
        if (isVersionTooLow()) {
            handleLowVersion(context);
            return makeResultBundle(true);
        }

        updateState(context, null);
        Logger.info("UnknownState", "initState successful");
        return makeResultBundle(true);
    }

}
