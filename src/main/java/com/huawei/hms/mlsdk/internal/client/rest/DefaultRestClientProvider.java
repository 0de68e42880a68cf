package com.huawei.hms.mlsdk.internal.client.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * Set the method for obtaining the network client
 *
 */
public class DefaultRestClientProvider extends AbstractRestClientProvider {

    /**
     * The concrete provider whose class name forms the cache key prefix in RestClientManager.
     */
    DefaultRestClientProvider(MLApplication app) {
        super(app);
    }
}
