/*
 * REST client interface with two calls that take the full URL per call and a header map and return
 * a Submit yielding the response body as a String. Only the POST call sends a body.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;

import java.util.HashMap;

public interface RestService {
    @POST
    Submit<String> postRequest(
            @Url String url, @HeaderMap HashMap<String, String> headerMap, @Body String body);

    @GET
    Submit<String> getRequest(@Url String url, @HeaderMap HashMap<String, String> headerMap);
}
