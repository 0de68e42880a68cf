/*
 * Supplies account credentials from the device-id cache for the China and Southeast Asia flavors
 * without virtual SIM support. The access token is the cached device id, being signed in means
 * that id is non-empty, and the account id falls back to the decrypted IMEI from ImeiCache when no
 * device id is cached.
 */
package com.huawei.hiskytone.deviceid;

import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.imei.ImeiCache;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 从device id缓存中获取accountID和accessToken
 */
@Flavors({@HiSkyToneFlavor(region = Region.CHINA,
                           supportVSim = false),
          @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA,
                           supportVSim = false)})
@HubService(group = ClientConfigService.class)
public class DeviceIdProvider implements ClientConfigService {
    /**
     * 获取accountID
     *
     * @return accountID
     */
    @Override
    public String getAccountId() {
        // The account id is the access token itself when present; only an empty token falls
        // through to the IMEI.
        String accountID = getAccessToken();
        if (! StringUtils3.isEmpty(accountID)) {
            return accountID;
        }
        return ImeiCache.getInstance().getDecryptedImei();
    }

    /**
     * 是否登录
     *
     * @return true-是；false-否
     */
    @Override
    public boolean isSignedIn() {
        // 有accountId 就返回true
        return !StringUtils3.isEmpty(DeviceIdCache.getInstance().getDeviceId());
    }

    /**
     * 获取accessToken
     *
     * @return accessToken
     */
    @Override
    public String getAccessToken() {
        return DeviceIdCache.getInstance().getDeviceId();
    }

}
