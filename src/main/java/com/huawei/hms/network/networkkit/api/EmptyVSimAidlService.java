/*
 * Provides a no-op VSimStatusService, registered in the hub for the default region. Every method
 * logs a warning and answers as if VSim were unsupported, unregistered and inactive. The
 * asynchronous queries return tasks already completed with FALSE, so callers that chain on them
 * proceed without waiting.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = VSimStatusService.class)
public class EmptyVSimAidlService implements VSimStatusService {

    private static final String TAG = "VSimAIDLServiceEmptyImpl";

    @Override
    public AsyncTasks<Boolean> checkVSimActivation() {
        Logger2.warn(TAG, "bindAIDLUntilInitCompletePromise is no implement");
        return AsyncTasks.completedWith(Boolean.FALSE);
    }

    @Override
    public AsyncTasks<Boolean> queryVSimStatus() {
        Logger2.warn(TAG, "bindAIDLPromise is no implement");
        return AsyncTasks.completedWith(Boolean.FALSE);
    }

    @Override
    public boolean isRegistered() {
        Logger2.warn(TAG, "bindAIDLUntilInitComplete is no implement");
        return false;
    }

    @Override
    public void setToken(String token) {
        // The token is dropped; nothing is stored.
        Logger2.warn(TAG, "onVSimStatusChanged is no implement");
    }

    @Override
    public boolean isVSimSupported() {
        Logger2.warn(TAG, "bindAIDL is no implement");
        return false;
    }

    @Override
    public SwitchHandler getApi() {
        Logger2.warn(TAG, "getApi is no implement");
        // Returns null rather than a handler, so callers must check the result before using it.
        return null;
    }

    @Override
    public boolean isVSimActivate() {
        Logger2.warn(TAG, "isVSimActivate is no implement");
        return false;
    }
}
