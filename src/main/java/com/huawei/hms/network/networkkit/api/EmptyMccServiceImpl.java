/*
 * Fallback ClientInfoProvider registered for the default region. Each method only logs a warning
 * and returns an empty result: getCountryCodes returns an empty set and the other methods return
 * null. Callers must null-check every result except the country codes. The warning texts carry
 * their own method names, so search logs by those texts rather than by the names here.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * MCCService空实现
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ClientInfoProvider.class)
public class EmptyMccServiceImpl implements ClientInfoProvider {
    private static final String TAG = "MccServiceEmptyImpl";

    @Override
    public List<String> getLanguages() {
        Logger2.warn(TAG, "getCoverageMccList is no implement");
        return null;
    }

    @Override
    public LinkedHashSet<String> getCountryCodes() {
        Logger2.warn(TAG, "getMccList is no implement");
        // Unlike the other methods, this returns an empty set instead of null, so a caller can
        // iterate it without a null check.
        return new LinkedHashSet<>();
    }

    @Override
    public String getCarrierName() {
        Logger2.warn(TAG, "getMccHardFirstOnly is no implement");
        return null;
    }

    @Override
    public String getAppVersion() {
        Logger2.warn(TAG, "getMccSoftFirst is no implement");
        return null;
    }

    @Override
    public String getManufacturer() {
        Logger2.warn(TAG, "getMccHardFirst is no implement");
        return null;
    }

    /**
     * The brand argument is ignored, and the result is null for every brand.
     */
    @Override
    public List<String> getModelsForBrand(String brand) {
        Logger2.warn(TAG, "getMccListByIso is no implement");
        return null;
    }

    @Override
    public String getDeviceModel() {
        Logger2.warn(TAG, "getMccSoftAsyncWithTimeout is no implement");
        return null;
    }
}
