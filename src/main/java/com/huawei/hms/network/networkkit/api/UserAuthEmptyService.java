/*
 * Default-region ConfigService registered with the service hub that keeps no configuration: every
 * getter returns null, and init and clearConfig do nothing.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 用户鉴权空接口
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ConfigService.class)
public class UserAuthEmptyService implements ConfigService {
    private static final String TAG = "UserAuthServiceEmptyImpl";

    /**
     * Returns null for any key, so every caller must handle a missing value.
     */
    @Override
    public String getConfigValue(String key) {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void clearConfig() {

    }

    @Override
    public String getConfigVersion() {
        return null;
    }

    @Override
    public String getConfigSource() {
        return null;
    }
}
