/*
 * No-op login gate for the default region that never asks the user anything. Every check or login
 * request reports success at once through its callback, isLoggedIn always returns true, and logout
 * and the setters only log a warning. Its annotations register it as the AuthGateway
 * implementation for the default-region flavor.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Empty full service controller in default region
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = AuthGateway.class)
public class EmptyFullServiceController implements AuthGateway {

    private static final String TAG = "FullServiceControllerEmptyImpl";

    /**
     * Calls back with TRUE right away; the action argument is not invoked, unlike in
     * showLoginPrompt.
     */
    @Override
    public void checkLoginStatus(@NonNull ViewModelEx host, @NonNull ResultCallback10<Boolean> resultCallback,
            Action2 action) {
        Logger.warn(TAG, "showFullServiceDialogNoHandleSmart");
        resultCallback.call(Boolean.TRUE);
    }

    @Override
    public void requestLogin(@NonNull ViewModelEx host, @NonNull ResultCallback10<Boolean> resultCallback,
            Action2 action) {
        Logger.warn(TAG, "showFullServiceDialog");
        resultCallback.call(Boolean.TRUE);
    }

    @Override
    public void requestLoginFromActivity(@NonNull Activity activity, @NonNull ResultCallback10<Boolean> resultCallback,
            Action2 action) {
        Logger.warn(TAG, "showFullServiceDialog activity");
        resultCallback.call(Boolean.TRUE);
    }

    @Override
    public void logout() {
        Logger.warn(TAG, "openBasicService");
    }

    @Override
    public void setLoginRequired(boolean isRequired) {
        // The flag is ignored and nothing is stored, so isLoggedIn stays true.
        Logger.warn(TAG, "setFullServiceSwitch true");
    }

    @Override
    public void setAutoLogin(boolean autoLoginEnabled) {
        Logger.warn(TAG, "openFullService");
    }
    @Override
    public void showLoginPrompt(@NonNull Activity activity, @NonNull Action2 action) {
        // Runs the action at once without showing anything, so the caller continues as if the
        // prompt had been passed.
        Logger.warn(TAG, "handleInterceptBasicService true");
        action.call();
    }

    @Override
    public boolean isLoggedIn() {
        Logger.warn(TAG, "getFullServiceSwitch true");
        return true;
    }
}
