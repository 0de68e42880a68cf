/*
 * Provides the shared send step for the HTTPS request classes. post takes the URL from an HttpPost
 * and the body from a separate string, calls the restclient HttpClient synchronously, and rethrows
 * the exceptions it catches as Skytone exception types. Subclasses build their URL and JSON and
 * then call post from execute.
 */
package com.huawei.oversea.pay.server.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneUnknownHostException;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.restclient.HttpClient;
import com.huawei.skytone.restclient.exception.SkytoneServerException;

import java.io.IOException;
import java.net.URI;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.apache.http.client.methods.HttpPost;

/**
 * Network request base class for https
 *
 */

public abstract class HttpsBaseBiz extends BaseBiz {

    /**
     * Use post method request.
     *
     * @return String
     * @throws SkytoneException
     */
    public String post(final HttpPost post, final String data) throws SkytoneException {
        // Only the URI is read from the HttpPost; the body sent is the data argument, and the
        // result is whatever requestSync returns.
        try {
            URI uri = post.getURI();
            // A missing URI is logged and yields an empty string instead of an exception.
            if (null == uri) {
                Logger.e("HttpsBaseBiz", "getPost uri is null.");
                return "";
            }
            String gurl = uri.toString();
            Logger.d("HttpsBaseBiz", "getPost grsUrl " + gurl);
            return HttpClient.requestSync(ContextUtils.getApplicationContext(), gurl,
                    data);
        } catch (UnknownHostException e) {
            Logger.e("HttpsBaseBiz", "occur error while unKnownHost");
            throw new SkytoneUnknownHostException(e.toString());
        } catch (IOException e) {
            Logger.e("HttpsBaseBiz", "occur error while postSSL");
            if (NetworkUtils.isWifiConnected(
                    ContextUtils.getApplicationContext())) {
                // wifi 无网络请求失败，抛wifi 异常
                throw new SkytoneBadWifiException(e.toString());
            } else {
                // 移动网络无网络请求失败，抛网络异常
                throw new SkytoneNetworkException(e.toString());
            }
        } catch (CertificateException | NoSuchAlgorithmException
                | IllegalAccessException | KeyStoreException | KeyManagementException e) {
            // Certificate, key store, algorithm, key management and access errors all become a
            // plain SkytoneException that carries only the message.
            Logger.e("HttpsBaseBiz", " getPost "
                    + post.getMethod() + "  " + e.getMessage());
            throw new SkytoneException(e.getMessage());
        } catch (SkytoneServerException e) {
            Logger.e("HttpsBaseBiz", " getPost SkytoneServerException "
                    + post.getMethod() + "  " + e.getMessage());
            // The restclient server exception is rethrown as the hiskytone exception of the same
            // simple name, keeping the message and getErrorCode2; the fully qualified name keeps
            // it apart from the imported class.
            throw new com.huawei.hiskytone.base.common.http.exception.SkytoneServerException(
                e.getMessage(), e.getErrorCode2());
        }
    }

}
