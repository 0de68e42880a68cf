/*
 * Singleton feature switch for all regions that answers two questions from cached settings.
 * isEnabled reads the pay-page default switcher from the service-params cache and is on only when
 * that value equals 1. It defaults to on when the cache holds nothing. isVisible needs both the
 * roaming switch-off feature in the system parameters and the user's acceptance of the free
 * agreement. It defaults to hidden when the parameters are missing.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.SystemParameters;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = FeatureSwitch.class, isSingleton = true)
@HiSkyToneFlavor(region = Region.ALL)
public class PaySuccessControllerImpl implements FeatureSwitch {
    private static final String TAG = "PaySuccessControllerImpl";

    @Override // com.huawei.hms.network.networkkit.api.FeatureSwitch
    public boolean isEnabled() {
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getServiceParams();
        // A missing cache means enabled, which is the opposite of isVisible's default. Any
        // switcher value other than 1, such as 0 or 2, gives false.
        if (serviceParams == null) {
            Logger2.info("PaySuccessControllerImpl", "serviceParams is null from cache");
            return true;
        }
        int payPageDefaultEnableSwitcher = serviceParams.getPayPageDefaultEnableSwitcher();
        Logger2.info("PaySuccessControllerImpl", "switcher: " + payPageDefaultEnableSwitcher);
        return payPageDefaultEnableSwitcher == 1;
    }

    @Override // com.huawei.hms.network.networkkit.api.FeatureSwitch
    public boolean isVisible() {
        SystemParameters systemParameters = VSimManager2.getApi().getSystemParameters();
        // No system parameters means not visible.
        if (systemParameters == null) {
            Logger2.info("PaySuccessControllerImpl", "isTurnOffRoaming systemParameters is null.");
            return false;
        }
        boolean isSwitchOffRoamingEnabled = systemParameters.isSwitchOffRoamingEnabled();
        // Both values are read before being combined, so the log line shows each one even though
        // only their conjunction is returned.
        boolean isFreeAgreementAgreed = FreeAgreementChecker.isFreeAgreementAgreed();
        Logger2.info("PaySuccessControllerImpl", "isTurnOffRoaming systemParameters switchOffRoamingFun " + isSwitchOffRoamingEnabled + " isAcceptAgreement:" + isFreeAgreementAgreed);
        return isFreeAgreementAgreed && isSwitchOffRoamingEnabled;
    }
}
