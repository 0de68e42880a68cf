/*
 * ServiceGateway for the default region that holds no parameters: both lookups return null, the
 * key list is empty and refresh only logs. Callers of this implementation must handle a null
 * ServiceParams.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Collections;
import java.util.List;

/**
 * Empty service params implementation in default region
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ServiceGateway.class)
public class EmptyServiceParamsService implements ServiceGateway {
    private static final String TAG = "ServiceParamsServiceEmptyImpl";

    @Override
    public ServiceParams queryServiceParams(boolean checkUpdate) {
        Logger.warn(TAG, "getServiceParams is no implement");
        return null;
    }

    @Override
    public List<String> getKeys() {
        // Collections.emptyList is immutable, so callers cannot add keys to the returned list.
        return Collections.emptyList();
    }

    @Override
    public ServiceParams getServiceParams2() {
        Logger.warn(TAG, "getFromCache is no implement");
        return null;
    }

    @Override
    public void refresh() {
        Logger.warn(TAG, "tryUpdateCache is no implement");
    }
}
