/*
 * Base for the service-parameter providers: reads the cached parameters as held, asks the cache to
 * update, and supplies a host list. getKeys uses the trust-host list from the cached parameters
 * when it has entries. Otherwise it builds a new list from the bundled trust_host string array.
 * Subclasses supply queryServiceParams.
 */
package com.huawei.hiskytone.serviceparams;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.R;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Service传入参数
 */
abstract class ServiceParamsBaseService implements ServiceGateway {
    private static final String logTag = "ServiceParamsBaseService";

    @Override
    public ServiceParams getServiceParams2() {
        return ServiceParamsCache.getInstance().getRaw();
    }

    @Override
    public void refresh() {
        ServiceParamsCache.getInstance().tryUpdate();
    }

    @Override
    public List<String> getKeys() {
        // The Optional chain maps a null parameters object and a null host list to null alike, so
        // the single emptiness check below covers both cases.
        List<String> serviceParamsHosts = Optional.ofNullable(getServiceParams2())
                .map(ServiceParams::getSkyToneTrustHosts)
                .orElse(null);
        if (!CollectionUtils.isCollectionEmpty(serviceParamsHosts)) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("ServiceParamsBaseService",
                        "getSkyToneTrustHosts: serviceParamsHosts=" + serviceParamsHosts);
            }
            return serviceParamsHosts;
        }

        // Fallback list, built fresh and mutable on every call from the resource array; nothing is
        // cached between calls.
        List<String> defaultHosts = new ArrayList<>();
        Collections.addAll(defaultHosts, ResourceUtils.getStringArray(R.array.trust_host));
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("ServiceParamsBaseService",
                    "getSkyToneTrustHosts: defaultHosts=" + defaultHosts);
        }
        return defaultHosts;
    }
}
