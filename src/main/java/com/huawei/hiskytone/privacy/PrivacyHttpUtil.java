/*
 * Sends privacy agreement POST requests through one shared private subclass of BaseHttpUtil.
 * postRequest only forwards to that instance's doPost. The subclass overrides two methods:
 * createSchemeRegistry registers plain http, and https only in the online and test environments.
 * createPost validates the url and body and builds a form-encoded HttpPost, returning null on any
 * problem.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.hiskytone.base.common.http.utils.BaseHttpUtil;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.secure.android.common.SecureApacheSSLSocketFactory;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;

/**
 * 隐私协议的HTTP工具类
 */
public class PrivacyHttpUtil {

    private static final String TAG = "PrivacyHttpUtil";

    /**
     * A single static instance that every caller of postRequest shares.
     */
    private static final PrivacyAgreeHttpUtil httpUtil = new PrivacyAgreeHttpUtil();


    /**
     * Returns whatever doPost yields for the given url and body, with no processing here.
     */
    public static String postRequest(String url, String data) {
        return httpUtil.doPost(url, data);
    }

    static class PrivacyAgreeHttpUtil extends BaseHttpUtil {

        /**
         * Private, so instances are created only inside the enclosing class.
         */
        private PrivacyAgreeHttpUtil() {}

        @Override
        public SchemeRegistry createSchemeRegistry(int port) {
            Logger.info(TAG, "createAuthCertificate");
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // http is always registered, on the same port that https uses below.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), port));
            // In any other environment only http is registered, so no https scheme is available
            // there.
            if ((EnvironmentConfig.getEnvType() == EnvironmentConfig.EnvType.ENV_ONLINE)
                    || (EnvironmentConfig.getEnvType() == EnvironmentConfig.EnvType.ENV_TEST)) {
                try {
                    final SecureApacheSSLSocketFactory factory = SecureApacheSSLSocketFactory
                            .getInstance(null, ContextUtils.getContext());
                    Scheme httpsScheme = new Scheme("https", factory, port);
                    schemeRegistry.register(httpsScheme);
                    Logger.info(TAG, "getHttpClient online.");
                } catch (NoSuchAlgorithmException | KeyManagementException | IllegalAccessException | KeyStoreException
                        | UnrecoverableKeyException | CertificateException | IOException e) {
                    Logger.error(TAG, "online server, getHttpClient SecureApacheSSLSocketFactory failed.");
                }
            } else {
                Logger.debug(TAG, "do not register");
            }
            return schemeRegistry;
        }

        @Override
        public HttpPost createPost(final String data, final String strUrl) {
            // An empty url or body is logged, and null is returned without building a request.
            if (StringUtils.isEmpty(data, true) || StringUtils.isEmpty(strUrl, true)) {
                Logger.error(TAG, "strUrl or data is empty in postSSL.");
                return null;
            }
            HttpPost post = null;
            URI uri;
            // A malformed url also ends in null rather than in an exception for the caller.
            try {
                uri = new URI(strUrl);
            } catch (URISyntaxException e) {
                Logger.error(TAG, "URISyntaxException: " + e.getMessage());
                return null;
            }
            try {
                // The body is sent as given: it must already be form-encoded to match the
                // Content-Type header.
                StringEntity requestEntity = new StringEntity(data);
                post = new HttpPost(uri);
                post.setEntity(requestEntity);
                post.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                Logger.info(TAG, "createPost add head end");
            } catch (UnsupportedEncodingException e) {
                Logger.error(TAG, "UnsupportedEncodingException occurred in PostRequest: " + e.getMessage());
                post = null;
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "IllegalArgumentException occurred in PostRequest: " + e.getMessage());
                post = null;
            }
            return post;
        }

    }
}
