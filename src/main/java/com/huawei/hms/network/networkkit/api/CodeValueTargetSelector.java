/*
 * Routes the QR-code intent action to a target that carries the deep link's value. matches accepts
 * only that exact action string, and createTarget reads the deep link from the event holder and
 * wraps its value in a MessageUrlBundle. It registers as a hub service in the TargetSelector
 * group. The argument class and behaviour hooks both return null.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = TargetSelector.class)
public class CodeValueTargetSelector implements TargetSelector<BundleArgs> {
    private static final String LOG_TAG = "CodeValueTargetSelector";

    @Override
    public boolean matches(String action) {
        // This is an exact, case-sensitive match, and a null action throws NullPointerException.
        return action.equals("com.huawei.hiskytone.intent.action.QRCodeAction");
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable BundleArgs args, @NonNull EventHolder eventHolder,
        @NonNull ViewModelEx viewModel) {
        Logger.info(LOG_TAG, "getTarget.");

        DeepLink deepLink = eventHolder.getDeepLink();
        // Without a deep link there is no value to carry, so no target is created and null goes
        // back to the caller.
        if (deepLink == null) {
            Logger.warn(LOG_TAG, "deepLink is null.");
            return null;
        }

        return new MessageUrlBundle().setMessageUrl(deepLink.getDeepLinkValue());
    }

    @Override
    public Class<BundleArgs> getArgumentsClass() {
        return null; // NOSONAR
    }

    @Override
    public Behaviour buildBehaviour(@Nullable BundleArgs args, @NonNull EventHolder eventHolder) {
        return null; // NOSONAR
    }
}
