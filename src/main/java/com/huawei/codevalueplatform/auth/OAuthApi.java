package com.huawei.codevalueplatform.auth;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;

import java.util.Map;

/**
 * Requests the OAuth scope info of an app.
 */

public interface OAuthApi {
    /**
     * Gets the OAuth scope info of an app.
     *
     * @param params Request parameters
     * @return Submit<OAuthResponse>
     */
    @GET("rest.php?")
    Submit<OAuthResponse> getOAuthInfo(@HeaderMap Map<String, String> params);
}
