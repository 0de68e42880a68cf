/*
 * Default-region fallback registered for the config provider group. Every query returns null,
 * except getUpgradeCapability, which returns 0, and initialize does nothing beyond its log line.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.bean.MultiLanguageBean;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Empty implementation whose methods only log a warning
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = SkytoneConfigProvider.class)
public class SkytoneConfigProviderEmpty implements SkytoneConfigProvider {
    /**
     * The tag and the warning texts name classes and methods other than these, so search the logs
     * by these strings, not by this class's names.
     */
    private static final String TAG = "VSimProviderApiEmptyImpl";
    @Override
    public void initialize(Context context) {
        Logger2.warn(TAG, "prepare is no implement");
    }

    @Override
    public ProductList getProductsByCountry(int id) {
        Logger2.warn(TAG, "queryTagProducts is no implement");
        return null;
    }

    @Override
    public ProductList getProducts(String name) {
        Logger2.warn(TAG, "queryProducts is no implement");
        return null;
    }

    @Override
    public int getUpgradeCapability() {
        Logger2.warn(TAG, "queryVSimUpgradeCapability is no implement");
        // Returns 0 rather than throwing, so a caller cannot tell this answer apart from a real
        // capability of 0.
        return 0;
    }

    @Override
    public AvailableServices getAvailableServices(int reqType) {
        Logger2.warn(TAG, "queryAvailableServices is no implement");
        return null;
    }

    @Override
    public String getAppName() {
        Logger2.warn(TAG, "getCurrentEnterScenicName is no implement");
        return null;
    }

    @Override
    public MultiLanguageBean getMultiLanguageBean() {
        Logger2.warn(TAG, "getClientMultiLanguage is no implement");
        return null;
    }
}
