/*
 * ViewTextProvider for the default region whose text is always empty. getText returns an empty
 * string, getTextAsync returns an already completed task holding one, and bindView leaves the view
 * unchanged. slotCount is ignored by all three.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Empty implementation for the default region: every call only logs a warning.
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ViewTextProvider.class)
public class PreloadMgrShowTimeControllerEmptyImpl implements ViewTextProvider {
    private static final String TAG = "PreloadMgrShowTimeControllerEmptyImpl";

    @Override
    public String getText(int slotCount) {
        Logger2.warn(TAG, "getDefaultMgrShowTime is no implement");
        return "";
    }

    @Override
    public AsyncTasks<String> getTextAsync(int slotCount) {
        Logger2.warn(TAG, "getMgrShowTimePromise is no implement");
        // Already completed, so a caller chaining on the task gets the empty string without
        // waiting.
        return AsyncTasks.completed("");
    }

    @Override
    public void bindView(View view, int slotCount) {
        // The view is not touched, so any text it already shows stays.
        Logger2.warn(TAG, "setMgrShowTime is no implement");
    }
}
