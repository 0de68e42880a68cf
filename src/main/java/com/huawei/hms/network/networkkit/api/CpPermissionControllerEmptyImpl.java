/*
 * HandoverListener for the default region, registered with the service hub under the
 * HandoverListener group. Both callbacks ignore their arguments and only log a warning that the
 * feature is not implemented.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = HandoverListener.class)
public class CpPermissionControllerEmptyImpl implements HandoverListener {
    private static final String TAG = "CpPermissionControllerEmptyImpl";

    @Override
    public void onEvent(String str, List<String> list, int i) {
        Logger.warn(TAG, "hiAnalyticsReport is no implement");
    }

    @Override
    public void onReset() {
        Logger.warn(TAG, "onRecordCpPermissions is no implement");
    }
}
