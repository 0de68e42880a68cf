/*
 * Serves the data-provider call registered as "clearAid": it ignores both the method string and
 * the input bundle, calls VSimAuthUtils.clearAidAndTokens(), and answers with an empty Bundle.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.provider.annotation.DataProviderApi;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 提供有VSim能力，清除AID能力
 */
@HubService(group = ApiHandler.class)
@DataProviderApi("clearAid")
public class ClearAidHandler implements ApiHandler<Bundle, Bundle> {
    private static final String TAG = "ClearAidApi";

    @Override
    public Bundle handle(String s, Bundle bundle) {
        Logger.debug(TAG, "handle.");
        // Not wrapped in try/catch, so an exception thrown here reaches the caller instead of the
        // empty Bundle.
        VSimAuthUtils.clearAidAndTokens();
        return new Bundle();
    }
}
