/*
 * A BundleModel for request data. It starts empty or from an existing Bundle that it hands to the
 * parent.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

/**
 * 存Bundle请求数据的工具类
 *
 */
public class BundleRequest extends BundleModel {

    public BundleRequest() {
        super();
    }

    public BundleRequest(Bundle bundle) {
        super(bundle);
    }

}
