/*
 * Declarative REST interface: each call takes a full request URL and a header map and returns a
 * Submit whose response body is a raw String; post also sends the given string as the request
 * body.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * HTTP接口类
 *
 */
public interface HttpApi {

    @GET
    Submit<String> get(@Url String path, @HeaderMap Map<String, String> headers);

    @POST
    Submit<String> post(@Url String path, @HeaderMap Map<String, String> headers, @Body String body);
}
