/*
 * Reached when the user is logged out or no account is cached. GET_HW_ACCOUNT_CACHE is answered
 * with an empty bundle without touching the cache, and other events, including UPDATE_STATE, go to
 * the base handling.
 */
package com.huawei.skytone.hms.hwid.state;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;

class LogoutState extends AccountState {

    protected LogoutState() {
        super("logoutState", StateCodes.LOGOUT);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext stateContext, StateEvent event, Bundle args) {
        if (event == StateEvent.GET_HW_ACCOUNT_CACHE) {
            return toResultBundle(null);
        }
        return super.handleEvent(stateContext, event, args);
    }
}
