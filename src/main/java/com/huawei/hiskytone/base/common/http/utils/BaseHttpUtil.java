/*
 * Posts a string body to a URL through HttpClientFacade with the application context and returns
 * the response text. postRequest passes a null type to postRequestWithType. That method checks
 * connectivity first, then turns each library, security or I/O failure into one of the Skytone
 * checked exceptions. getErrorMessage builds every such message and includes the full exception
 * text only when debug logging is supported.
 */
package com.huawei.hiskytone.base.common.http.utils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNoNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneUnknownHostException;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.restclient.HttpClientFacade;
import com.huawei.skytone.restclient.exception.SkytoneServerException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 *utils for http coonection.
 */
public abstract class BaseHttpUtil {
    private static final String TAG = "BaseHttpUtil";

    /**
     * post string to specify url
     *
     * @param content request content
     * @param url target request url
     * @return response string
     * @throws SkytoneException exception
     */
    public static String postRequest(String content, String url) throws SkytoneException {
        return postRequestWithType(content, url, null);
    }

    /**
     * post string to specify url with request type
     *
     * @param content request content
     * @param url target request url
     * @param type requset type
     * @return response string
     * @throws SkytoneException exception
     */
    public static String postRequestWithType(String content, String url, String type)
        throws SkytoneException {
        // Only the type "getproduct" skips this check; any other type, including the null passed
        // by postRequest, fails at once when no network is connected.
        if (!"getproduct".equals(type) && !NetworkUtils.hasConnectedNetwork(
            ContextUtils.getApplicationContext2())) {
            Logger.w(TAG, "network disconnect, stop requesting.");
            throw new SkytoneNoNetworkException("Network not connected.");
        }

        String ret;
        try {
            ret = HttpClientFacade.post(ContextUtils.getApplicationContext2(), url, content);
        } catch (UnknownHostException e) {
            Logger.w(TAG, "occur error while unKnownHost");
            throw new SkytoneUnknownHostException(getErrorMessage(e));
        } catch (IOException e) {
            Logger.w(TAG, "occur error while postSSL");
            // The same I/O failure is reported as bad Wi-Fi when Wi-Fi is connected at the moment
            // of the failure, and as a general network error otherwise.
            if (NetworkUtils.isWifiConnected2(ContextUtils.getApplicationContext2())) {
                throw new SkytoneBadWifiException(getErrorMessage(e));
            }
            throw new SkytoneNetworkException(getErrorMessage(e));
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException
            | KeyManagementException | IllegalAccessException e) {
            throw new SkytoneException(getErrorMessage(e));
        } catch (SkytoneServerException e) {
            throw new com.huawei.hiskytone.base.common.http.exception.SkytoneServerException(
                getErrorMessage(e), e.getErrorCode2());
        }

        return ret;
    }

    /**
     * Example: with debug unsupported, an IOException yields "occur exception(java.io.IOException)
     * while postSSL"; with debug supported, it yields e.toString() instead.
     */
    private static String getErrorMessage(Exception e) {
        return Logger.isSupportDebug2() ? e.toString()
            : "occur exception(" + e.getClass().getCanonicalName() + ") while postSSL";
    }
}
