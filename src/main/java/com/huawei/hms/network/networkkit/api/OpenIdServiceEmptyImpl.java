/*
 * TokenProvider for the default region that does no real work, and each of its methods logs a
 * warning. init does nothing else, and getTokenAsync returns an already completed task holding a
 * CodeValue with code -1. getToken returns null, so callers see code -1 or null instead of a
 * token.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * TokenProvider empty
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = TokenProvider.class)
public class OpenIdServiceEmptyImpl implements TokenProvider {
    private static final String TAG = "OpenIdServiceEmptyImpl";

    @Override
    public void init(boolean useJwtToken) {
        Logger2.warn(TAG, "init is no implement");
    }

    @Override
    public AsyncTasks<CodeValue<String>> getTokenAsync() {
        Logger2.warn(TAG, "getOpenId is no implement");
        CodeValue<String> value = new CodeValue<String>();
        value.withCode(-1);
        return AsyncTasks.completed(value);
    }

    @Override
    public String getToken() {
        Logger2.warn(TAG, "getOpenIdFromCache is no implement");
        return null;
    }
}
