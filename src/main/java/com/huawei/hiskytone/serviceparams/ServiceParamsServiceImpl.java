/*
 * Answers parameter queries for the VSim-capable builds in the two listed regions. The parameters
 * are chosen as in the no-VSim variant: the cache for local mode, the server with a local fallback
 * otherwise. Unlike that variant, it does not call refresh(). It then overwrites the
 * arrival-execute field on the chosen object in place with the flag read from the VSim manager
 * API.
 */
package com.huawei.hiskytone.serviceparams;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * ServiceParams配置实现类
 */
@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
@HubService(group = ServiceGateway.class)
public class ServiceParamsServiceImpl extends ServiceParamsBaseService {
    private static final String logTag = "ServiceParamsServiceImpl";

    @Override
    public ServiceParams queryServiceParams(boolean isLocal) {
        Logger2.info(logTag, "getServiceParams() " + isLocal);
        ServiceParams serviceParams;
        if (isLocal) {
            serviceParams = ServiceParamsCache.getInstance().getLocalParams();
            Logger2.debug(logTag,
                "getServiceParams [" + serviceParams.getBookStatus() + ", " + serviceParams.getWifiDownload() + ", "
                    + serviceParams.getArrivalExecute() + "]");
        } else {
            Logger2.info(logTag, "try getServiceParams from server");
            serviceParams = ServiceParamsCache.getInstance().getFromServer();
            if (serviceParams == null) {
                serviceParams = ServiceParamsCache.getInstance().getLocalParams();
            }
        }

        // Skips the override when both the server and the local lookup yielded null, so null is
        // returned unchanged.
        if (serviceParams != null) {
            // The VSim manager's flag takes precedence over the server or cache value; if the API
            // returns no result object, the existing value is kept and the failure is only logged.
            CommonResult<Integer> arrivalExecute = VSimManager2.getApi().getArrivalExecuteFlag();
            if (arrivalExecute != null) {
                serviceParams.setArrivalExecute(arrivalExecute.getData());
            } else {
                Logger2.info(logTag, "getArrivalExecuteFlag() fail");
            }
        }

        return serviceParams;
    }
}
