/*
 * Answers parameter queries for the builds flagged supportVSim = false. Local mode reads the
 * cache's local parameters and then calls refresh() to ask the cache to update. Remote mode
 * fetches from the server and falls back to the local parameters when that fetch gives null.
 * Unlike ServiceParamsServiceImpl, it keeps the arrival-execute value exactly as the cache or
 * server supplied it.
 */
package com.huawei.hiskytone.serviceparams;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 无VSIM功能场景返回serviceParam实现类
 */
@Flavors({@HiSkyToneFlavor(region = Region.CHINA, supportVSim = false),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA, supportVSim = false)})
@HubService(group = ServiceGateway.class)
public class ServiceParamsNoVSimServiceImpl extends ServiceParamsBaseService {
    private static final String logTag = "ServiceParamsNoVSimServiceImpl";

    @Override
    public ServiceParams queryServiceParams(boolean isLocal) {
        Logger2.info(logTag, "getServiceParams() " + isLocal);
        ServiceParams serviceParams;
        if (isLocal) {
            // The debug line below reads fields of the result, so this path requires
            // getLocalParams to return a non-null object.
            serviceParams = ServiceParamsCache.getInstance().getLocalParams();
            Logger2.debug(logTag,
                    "getServiceParams [" + serviceParams.getBookStatus() + ", " + serviceParams.getWifiDownload()
                            + ", " + serviceParams.getArrivalExecute() + "]");
            // The update is requested only after the local object was read, so this call returns
            // what was cached before the update; later queries see the updated values.
            refresh();
        } else {
            Logger2.info(logTag, "try getServiceParams from server");
            serviceParams = ServiceParamsCache.getInstance().getFromServer();
            // A null server result falls back to the local parameters rather than passing the null
            // on to the caller.
            if (serviceParams == null) {
                serviceParams = ServiceParamsCache.getInstance().getLocalParams();
            }
        }
        return serviceParams;
    }
}
