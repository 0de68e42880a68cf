/*
 * Default-region LegacyViewStateService, registered through the flavor and hub annotations, that
 * keeps no state. Each call logs a warning and returns the zero value of its type: null for
 * status, state, text and message, false for visibility and 0 for counts and codes. Setters and
 * refresh or reset calls change nothing, so getMessage stays null even after setMessage.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 默认区域的空实现
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = LegacyViewStateService.class)
public class EmptyLegacyViewStateService implements LegacyViewStateService {
    /**
     * The tag text differs from the class name, so these warnings appear in the log under that
     * tag.
     */
    private static final String TAG = "ControllerTempEmptyImpl";

    @Override
    public ViewStatus getStatus() {
        Logger2.warn(TAG, "getStatus is no implement");
        return null;
    }

    @Override
    public boolean isVisible() {
        Logger2.warn(TAG, "isVisible is no implement");
        return false;
    }

    @Override
    public State getState() {
        Logger2.warn(TAG, "getState is no implement");
        return null;
    }

    @Override
    public String getStatusText(ViewStatus status) {
        Logger2.warn(TAG, "getStatusText is no implement");
        return null;
    }

    @Override
    public void setMessage(String message) {
        Logger2.warn(TAG, "setMessage is no implement");
    }

    @Override
    public int getRetryCount() {
        Logger2.warn(TAG, "getRetryCount is no implement");
        return 0;
    }

    @Override
    public void refresh() {
        Logger2.warn(TAG, "refresh is no implement");
    }

    @Override
    public void reset() {
        Logger2.warn(TAG, "reset is no implement");
    }

    @Override
    public int getStatusCode(ViewStatus status) {
        Logger2.warn(TAG, "getStatusCode is no implement");
        return 0;
    }

    @Override
    public String getMessage() {
        Logger2.warn(TAG, "getMessage is no implement");
        return null;
    }
}
