/*
 * Account manager contract in which only init must be implemented. The listener methods by default
 * ignore the callback and return this, so calls still chain.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;

public interface HwAccountManager {
    default HwAccountManager addAccountListener(EventCallback<HwAccountEvent> callback) {
        return this;
    }

    HwAccountManager init(Context context);

    default HwAccountManager onHwIdChanged(EventCallback<StateEvent> callback) {
        return this;
    }
}
