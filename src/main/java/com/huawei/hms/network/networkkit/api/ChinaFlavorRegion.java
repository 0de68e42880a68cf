/*
 * Registers, in the CountryCodeProvider hub group, a provider that always reports "CN", attached
 * to the China region by two flavor annotations, one of which sets supportVSim to false.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 中国渠道
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false),
    @HiSkyToneFlavor(region = Region.CHINA),
})
@HubService(group = CountryCodeProvider.class)
public class ChinaFlavorRegion implements CountryCodeProvider {

    @Override
    public String getCountryCode() {
        return "CN";
    }
}
