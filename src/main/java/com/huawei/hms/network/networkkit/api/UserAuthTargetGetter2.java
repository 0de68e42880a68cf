/*
 * Registered as a TypedFactory hub service, it handles deep links whose specifier is exactly "22".
 * create may run user authentication first and then always returns the default HomeTarget, so the
 * authentication outcome never changes the destination.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hms.common.util.Logger;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * getter UserAuthTargetGetter
 *
 */
@HubService(group = TypedFactory.class)
public class UserAuthTargetGetter2 implements TypedFactory<HomeTarget> {
    private static final String TAG = "UserAuthTargetGetter";

    @Override
    public boolean matches(String specifier, DeepLink deepLink) {
        // Exact, case-sensitive match; a null specifier returns false instead of throwing.
        return "22".equals(specifier);
    }

    @Override
    public HomeTarget create(DeepLink deepLink, String specifier, ViewModelEx target) {
        // When auth is required, blocks on get until authentication finishes; the result is
        // only logged.
        if (UserAuthService.get().needAuth(ClientInfoProvider.get().getDeviceModel())) {
            final AuthResult authResult = UserAuthService.get()
                .startAuth(target.launcher(), AccountAuthScene.AUTH_PUSH).get();
            // A null result is neither logged nor treated as failure; control still reaches the
            // default target.
            if (authResult != null) {
                Logger.d(TAG, "UserAuthTargetGetter get authResult = " + authResult);
            }
        }
        return HomeTarget.createDefault();
    }
}
