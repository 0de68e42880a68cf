/*
 * Default-region FeatureSwitch registered with the service hub; both queries return false, so
 * under this flavor the feature always reports itself as disabled and hidden.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = FeatureSwitch.class)
public class DefaultFlavorService implements FeatureSwitch {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
