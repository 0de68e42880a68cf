/*
 * Fallback SparseIntArrayService registered for the default region flavor. init only logs a
 * warning, and sparseArray logs and returns null, so callers must handle a null array.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.SparseIntArray;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = SparseIntArrayService.class)
public class EmptyPhoneStateService implements SparseIntArrayService {
    private static final String TAG = "PhoneStateServiceEmptyImpl";

    @Override
    public SparseIntArray sparseArray() {
        Logger2.warn(TAG, "getCurrentServiceStatus: null");

        return null;
    }

    @Override
    public void init() {
        Logger2.warn(TAG, "init: null");
    }
}
