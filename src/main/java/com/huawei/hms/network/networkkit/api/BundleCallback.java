package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

/**
 * 发送Bundle消息后对方处理结果的回调
 *
 */
public interface BundleCallback {

    /**
     * callback of remote
     * @param data data
     */
    void onSuccess(Bundle data);

    /**
     * callback of remote
     * @param data data
     */
    void onFailure(Bundle data);
}
