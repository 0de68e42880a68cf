package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

/**
 * The code and bundle are passed through as given; their meaning is set by each caller.
 */
public interface BundleResultCallback {
    /**
     * 结果回调
     *
     * @param code 结果码
     * @param bundle 结果值
     */
    void onResult(int code, Bundle bundle);
}
