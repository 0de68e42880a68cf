/*
 * Implements the virtual SIM service by delegating each call to a singleton. The message goes to
 * the legacy view state service, and token expiry times and the expiry check go to VSimProperties.
 * Wi-Fi restore goes to the notify helper, and Wi-Fi AP state goes to the AP bar controller cache.
 * The class holds no state of its own and is registered for all regions through its annotations.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.hiskytone.repositories.memory.WifiApBarControllerCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 虚拟sim卡服务接口实现类
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = VSimService.class)
public class VSimServiceImpl implements VSimService {
    @Override
    public void setMessage(String message) {
        LegacyViewStateService.get().setMessage(message);
    }

    @Override
    public void setWebtokenExpireTime(long time) {
        VSimProperties.getInstance().setWebtokenExpireTime(time);
    }

    @Override
    public void setTokenExpireTime(long time) {
        VSimProperties.getInstance().setTokenExpireTime(time);
    }

    @Override
    public boolean isTokenExpired() {
        return VSimProperties.getInstance().isTokenExpired();
    }

    @Override
    public void notifyWifiRestore() {
        NotifyHelper.getInstance().notifyWifiRestore2();
    }

    @Override
    public void initWifiApState(WifiApState wifiApState) {
        WifiApBarControllerCache.getInstance().initState(wifiApState);
    }
}
