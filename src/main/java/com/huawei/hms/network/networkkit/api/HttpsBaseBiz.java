/*
 * Base for HTTPS request classes. Subclasses implement fetch, and sendPostRequest posts a body to
 * the URI of a given HttpPost through HttpClientFacade using the application context. Failures
 * become this package's exception types. The type is chosen by the kind of failure and, for I/O
 * errors, by whether Wi-Fi is connected.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.restclient.HttpClientFacade;

import java.io.IOException;
import java.net.URI;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;

public abstract class HttpsBaseBiz extends StringFetcher2 {
    private static final String TAG = "HttpsBaseBiz";

    @Override
    public abstract String fetch() throws JSONException, ClientProtocolException, IOException, TimeoutException, NetworkException4;

    public String sendPostRequest(HttpPost httpPost, String body) throws NetworkException4 {
        try {
            URI uri = httpPost.getURI();
            // A post without a URI returns an empty string instead of throwing, so callers must
            // treat empty as no response.
            if (uri == null) {
                Logger.error(TAG, "getPost uri is null.");
                return "";
            }
            String url = uri.toString();
            Logger.debug(TAG, "getPost grsUrl " + url);
            return HttpClientFacade.post(ApplicationContextHolder.getContext(), url, body);
        } catch (UnknownHostException e) {
            Logger.error(TAG, "occur error while unKnownHost");
            throw new ApiException2(e.toString());
        } catch (IOException e) {
            Logger.error(TAG, "occur error while postSSL");
            // Other I/O failures are split by Wi-Fi state: WrappedRuntimeException when Wi-Fi is
            // connected, otherwise ServiceException4.
            if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                throw new WrappedRuntimeException(e.toString());
            }
            throw new ServiceException4(e.toString());
        } catch (KeyStoreException | KeyManagementException | IllegalAccessException | NoSuchAlgorithmException | CertificateException e) {
            Logger.error(TAG, " getPost " + httpPost.getMethod() + "  " + e.getMessage());
            throw new NetworkException4(e.getMessage());
        } catch (ErrorCodeException3 e) {
            Logger.error(TAG, " getPost SkytoneServerException " + httpPost.getMethod() + "  " + e.getMessage());
            throw new ServerErrorException(e.getMessage(), e.getErrorCode());
        }
    }
}
