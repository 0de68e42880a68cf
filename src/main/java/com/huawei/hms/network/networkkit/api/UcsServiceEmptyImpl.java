/*
 * Serves as the credential service for the default region: every method only logs a warning, the
 * getters return null and the void methods change nothing. Callers must therefore cope with a null
 * signature, access key or risk token.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Empty UCS credential service in default region
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = UcsCredentialService.class)
public class UcsServiceEmptyImpl implements UcsCredentialService {
    /**
     * Tag shared by every warning this class logs.
     */
    private static final String TAG = "UcsServiceEmptyImpl";

    @Override
    public String signData(String signKey) {
        Logger.warn(TAG, "signData is no implement");
        return null;
    }

    @Override
    public String getAccessKey() {
        Logger.warn(TAG, "getAccessKey is no implement");
        return null;
    }

    @Override
    public void updateCredential() {
        Logger.warn(TAG, "updateCredential is no implement");
    }

    @Override
    public String getRiskTokenSync() {
        // Returns null at once, without blocking.
        Logger.warn(TAG, "getRiskTokenSync is no implement");
        return null;
    }

    @Override
    public void init() {
        Logger.warn(TAG, "init is no implement");
    }
}
