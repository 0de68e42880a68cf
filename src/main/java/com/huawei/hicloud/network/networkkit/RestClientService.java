/*
 * Declares the service from which RestClient generates the proxy that HiCloudRestClient uses: one
 * GET and two POST methods, each taking a full URL, a header map and a per-call client
 * configuration.
 */
package com.huawei.hicloud.network.networkkit;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.ClientConfig;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;

import java.util.Map;

interface RestClientService {

    @GET
    Submit<String> get(@Url String url, @HeaderMap Map<String, String> headers, @ClientConfig ClientConfiguration timeoutConfig);

    @POST
    Submit<String> post(@Url String url, @HeaderMap Map<String, String> headers, @ClientConfig ClientConfiguration timeoutConfig);

    /**
     * Chosen only when the body is non-empty; the string is sent as the request body.
     */
    @POST
    Submit<String> post(@Url String url, @HeaderMap Map<String, String> headers, @Body String body, @ClientConfig ClientConfiguration timeoutConfig);
}
