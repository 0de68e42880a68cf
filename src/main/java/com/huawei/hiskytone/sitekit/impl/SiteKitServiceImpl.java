package com.huawei.hiskytone.sitekit.impl;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.oj2;
import com.huawei.hms.network.networkkit.api.vj2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 地点信息查询
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = vj2.class, isSingleton = true)
public class SiteKitServiceImpl implements vj2 {
    /**
     * A new transformer is made per call; it holds no state, so nothing is shared between lookups.
     */
    @Override
    public String a(double latitude, double longitude) {
        return new SiteKitRspTransformer().a(oj2.get().c(latitude, longitude));
    }
}
