/*
 * Provides the text resolver for the DEFAULT region, registered under TextResolver. resolve
 * ignores its input, logs a warning and returns null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Plmn模块，空实现类
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = TextResolver.class)
public class EmptyPlmnService implements TextResolver {
    private static final String TAG = "PlmnServiceEmptyImpl";

    @Override
    public String resolve(String paramValue) {
        Logger2.warn(TAG, "getMcc is no implement");
        // Callers receive null for every input, including null.
        return null;
    }
}
