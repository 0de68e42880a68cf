/*
 * ViewModelEx subclass with no state or methods of its own; creating one only writes an info log
 * line.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.framework.ability.log.Logger2;

public class LocationTipsViewModel extends ViewModelEx {
    private static final String TAG = "LocationTipsViewModel";

    public LocationTipsViewModel() {
        Logger2.info(TAG, "LocationTipsViewModel");
    }
}
