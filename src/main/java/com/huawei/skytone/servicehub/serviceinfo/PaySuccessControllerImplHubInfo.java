/*
 * Places PaySuccessControllerImpl under FeatureSwitch as a singleton made by ServiceCreator,
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.FeatureSwitch;
import com.huawei.hms.network.networkkit.api.PaySuccessControllerImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Payment success page Controller PaySuccessController
 */
public class PaySuccessControllerImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public PaySuccessControllerImplHubInfo() {
        group = FeatureSwitch.class;
        impl = PaySuccessControllerImpl.class;
        // DefaultFlavorService shares this group with the flag false, so impl and this flag
        // separate the two.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
