/*
 * Entry state of the protocol flow. It reacts only to INIT, picking the dialog state or the
 * finished state by whether a local protocol record already exists. It reports that choice to the
 * caller under "is_existed".
 */
package com.huawei.hiskytone.logic.protocol.state;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.logic.protocol.ProtocolVersionControl;
import com.huawei.skytone.framework.state.StateContext;

class InitialState extends ProtocolState {
    private static final String TAG = "Protocol.InitialState";

    protected InitialState() {
        super("init", StateIds.INIT);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, ProtocolStateEvent event, Bundle data) {
        // Any other event returns an empty Bundle without a transition, so the machine waits here
        // until INIT arrives.
        if (event == ProtocolStateEvent.INIT) {
            if (!ProtocolVersionControl.getInstance().isLocalRecordExist()) {
                context.setState(ProtocolStateMachine.DIALOG_STATE);
                Bundle extras = new Bundle();
                extras.putBoolean("is_existed", false);
                return extras;
            } else {
                context.setState(ProtocolStateMachine.FINISH_STATE);
                Bundle extras = new Bundle();
                extras.putBoolean("is_existed", true);
                return extras;
            }
        }
        return new Bundle();
    }
}
