/*
 * Default-region fallback for the help service, registered with the service hub as a singleton in
 * the HiSkytoneHelpService group. Every method only logs a warning and does nothing else. No
 * callback is kept and no screen is opened. Both status checks report false, so callers see the
 * service as neither ready nor enabled.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = HiSkytoneHelpService.class, isSingleton = true)
public class EmptyFeedbackService implements HiSkytoneHelpService {
    private static final String TAG = "FeedbackServiceEmptyImpl";

    @Override // com.huawei.hiskytone.api.service.HiSkytoneHelpService
    public void registerCallback(HiSkytoneHelpService.Callback2 callback22) {
        Logger2.warn(TAG, "initFeedbackService: not implement");
    }

    @Override // com.huawei.hiskytone.api.service.HiSkytoneHelpService
    public boolean isReady() {
        Logger2.warn(TAG, "initSdkFailed: not implement");
        // A fixed false, so code that waits for readiness before using the service never proceeds.
        return false;
    }

    @Override // com.huawei.hiskytone.api.service.HiSkytoneHelpService
    public boolean isEnabled() {
        Logger2.warn(TAG, "initSdkSucceed: not implement");
        return false;
    }

    @Override // com.huawei.hiskytone.api.service.HiSkytoneHelpService
    public void goToFaqCateActivity(Activity activity) {
        Logger2.warn(TAG, "goToFaqCateActivity: not implement");
    }
}
