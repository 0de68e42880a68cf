/*
 * SkytoneHttpService for the default region, registered through the flavor and hub annotations.
 * Every method only logs a warning under its own name and then returns null, or returns nothing in
 * the case of refresh. Callers therefore get null city info, cached values, signed values and
 * tokens when this flavor is active.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.CityInfo;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 国家城市服务空实现
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = SkytoneHttpService.class)
public class EmptyCountryCityService implements SkytoneHttpService {
    /**
     * Used for the DEFAULT region flavor, where no country and city data is provided.
     */
    private static final String TAG = "EmptyCountryCityService";

    /**
     * Returns null for any mcc and cityId, including null ones, since neither argument is read.
     */
    @Override
    public CityInfo query(String mcc, String cityId) {
        Logger2.warn(TAG, "query is no implement");
        return null;
    }

    @Override
    public String getCachedValue(String mcc) {
        Logger2.warn(TAG, "getCachedValue is no implement");
        return null;
    }

    @Override
    public String getSignedValue(String mcc, String cityId, boolean isChinese) {
        Logger2.warn(TAG, "getSignedValue is no implement");
        return null;
    }

    @Override
    public CityInfo fetch(String cityId) {
        Logger2.warn(TAG, "fetch is no implement");
        return null;
    }

    @Override
    public void refresh() {
        Logger2.warn(TAG, "refresh is no implement");
    }

    @Override
    public String getToken() {
        Logger2.warn(TAG, "getToken is no implement");
        return null;
    }
}
