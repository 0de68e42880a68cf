/*
 * Stand-in for RestClientProvider of HMS ML kit (com.huawei.hms.mlsdk.internal.client.rest), outside code
 * that no Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import com.huawei.hms.network.restclient.RestClient;

/**
 * Makes the rest client for a base URL.
 */
public interface RestClientProvider {
    RestClient createRestClient(String baseUrl);
}
