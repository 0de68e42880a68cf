/*
 * No-op travel coverage service registered for the default region flavour. Each method logs a
 * warning and gives an empty answer: null for the MCC and for the intent task, and false for
 * coverage.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.repositories.memory.TravelCoverageService;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

@HubService(group = TravelCoverageService.class)
@HiSkyToneFlavor(region = Region.DEFAULT)
public class EmptyLocateMccController implements TravelCoverageService {
    private static final String TAG = "LocateMccControllerEmptyImpl";

    @Override // com.huawei.hiskytone.repositories.memory.TravelCoverageService
    public String getMcc(long timeoutMs) {
        Logger2.warn(TAG, "getLocateMcc is no implement");
        return null;
    }

    @Override // com.huawei.hiskytone.repositories.memory.TravelCoverageService
    public AsyncTasks<CodeValue<Intent>> getIntentObservable() {
        Logger2.warn(TAG, "openLocationSwitch is no implement");
        return null;
    }

    @Override // com.huawei.hiskytone.repositories.memory.TravelCoverageService
    public boolean isCovered(List<Coverage> list, String str) {
        Logger2.warn(TAG, "isSupportExe is no implement");
        return false;
    }
}
