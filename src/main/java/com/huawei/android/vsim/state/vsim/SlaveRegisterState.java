/*
 * Handles events while the slave card is registering (id SLAVE_REGISTER_CODE). It shares
 * status-update, enable-result, low-version, closing, disable and exit handling with the other
 * VSim states through the VSimState helpers. It also handles event 7, which moves the machine to
 * the Wi-Fi unavailable state.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class SlaveRegisterState extends VSimState {
    SlaveRegisterState() {
        super("SlaveRegisterState", VSimState.SLAVE_REGISTER_CODE);
    }


    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle bundle) {
        Logger.info("SlaveRegisterState", "handleEvent code: " + code);
        switch (code) {
            case 1:
                updateState(context, bundle);
                break;
            case 3:
                handleEnableVSimEnd(context, bundle);
                break;
            case 2:
                // Event 2 is refused with the same fixed integer result as the other active
                // states, without changing state.
                return makeResultBundle(90041);
            case 6:
                handleLowVersion(context);
                break;
            case 9:
                setState(context, VSimStateManager.closingState);
                break;
            case 4:
                return disableVSim(context);
            case 7:
                // From the Wi-Fi unavailable state, later status updates are filtered by raw
                // status, so leaving it depends on that state's list.
                setState(context, VSimStateManager.wifiUnavailableState);
                break;
            case 5:
                return exitVSim(context);
            default:
                Logger.info("SlaveRegisterState", "handleEvent unknown event: " + code);
                break;
        }
        return null;
    }
}
