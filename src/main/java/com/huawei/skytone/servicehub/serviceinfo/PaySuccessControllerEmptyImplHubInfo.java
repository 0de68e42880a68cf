/*
 * Enters DefaultFlavorService under FeatureSwitch by setting the inherited HubServiceInfo fields
 * in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.DefaultFlavorService;
import com.huawei.hms.network.networkkit.api.FeatureSwitch;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Default swith term Controller EmptyPaySuccessController
 */
public class PaySuccessControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public PaySuccessControllerEmptyImplHubInfo() {
        group = FeatureSwitch.class;
        impl = DefaultFlavorService.class;
        // Non-singleton, whereas the PaySuccessControllerImpl entry under FeatureSwitch is a
        // singleton; both use ServiceCreator.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
