/*
 * Makes the primary click action open the system app-details settings screen for a fixed package
 * name, through the launcher that ActionViewModel provides.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hiskytone.viewmodel.ActionViewModel;
import com.huawei.skytone.framework.ability.log.Logger2;

public class AuthManagerViewModel extends ActionViewModel {
    private static final String TAG = "AuthManagerViewModelBaseImpl";

    public AuthManagerViewModel() {
        Logger2.debug(TAG, TAG);
        // The wrapper calls goBack with a Void argument, which the method ignores.
        primaryAction = new ClickActionWrapper<>(this::goBack);
    }

    private void goBack(Void aVoid) {
        Logger2.info(TAG, "onAuthManagerItemClickAction");
        launcher()
                .with(SettingsIntents.appDetailsIntent("com.huawei.hiskytone"))
                .launch();
    }
}
