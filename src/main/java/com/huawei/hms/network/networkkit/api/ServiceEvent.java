package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.vsim.CoverageBundle;

/**
 * Listener handed to SkytoneService.notifyListener: receives the coverage data once it is loaded.
 */
public interface ServiceEvent {
    /**
     * Called with the loaded coverage data.
     *
     * @param bundle the coverage data, null when it could not be loaded
     */
    void a(CoverageBundle bundle);
}
