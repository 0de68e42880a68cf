/*
 * Reached when the cached account's last code is nonzero. Cache reads return an empty bundle even
 * though an account is cached, and UPDATE_STATE can still move the machine to another state.
 */
package com.huawei.skytone.hms.hwid.state;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;

class OfflineState extends AccountState {
    protected OfflineState() {
        super("offlineState", StateCodes.OFFLINE);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext stateContext, StateEvent event, Bundle args) {
        if (event == StateEvent.GET_HW_ACCOUNT_CACHE) {
            return toResultBundle(null);
        }
        return super.handleEvent(stateContext, event, args);
    }
}
