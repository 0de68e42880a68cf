/*
 * Starting state: INIT triggers the first sync of the account state from the login status and the
 * cache, and all other events go to the shared base handling.
 */
package com.huawei.skytone.hms.hwid.state;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;

class IdleState extends AccountState {
    protected IdleState() {
        super("idle", StateCodes.IDLE);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext stateContext, StateEvent event, Bundle args) {
        if (event == StateEvent.INIT) {
            return syncAccountState(stateContext);
        }
        return super.handleEvent(stateContext, event, args);
    }
}
