/*
 * Offers static post and releaseClient calls that both delegate to one shared BaseHttpUtil
 * subclass. That subclass overrides createPost and createSchemeRegistry. createPost builds a
 * form-encoded POST with device id and client version headers. It returns null for empty data or
 * URL, a malformed URI, or a rejected argument. createSchemeRegistry registers plain HTTP and,
 * when the secure socket factory can be created, HTTPS on the same port.
 */
package com.huawei.android.vsim.interfaces;

import com.huawei.android.vsim.interfaces.aidl.VSimAIDLInterface;
import com.huawei.android.vsim.log.LogX;
import com.huawei.android.vsim.utils.common.StringUtils;
import com.huawei.hiskytone.base.common.http.utils.BaseHttpUtil;
import com.huawei.secure.android.common.SecureApacheSSLSocketFactory;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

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
 * The class for http utilities
 *
 */
public class VSimHttpUtils {

    /**
     * Single instance shared by every static call, so releaseClient acts on the same object that
     * post uses.
     */
    private static final VSimHttpUtil httpUtil = new VSimHttpUtil();

    /**
     * Post data to url.
     * 
     * @param data
     *            post data.
     * @param url
     *            post url.
     * @return server's message.
     */
    public static String post(String data, String url) {
        return httpUtil.doPost(data, url);
    }
    
    /**
     * release the httpClient and its connection
     */
    public static void releaseClient() {
        httpUtil.release();
    }

    /**
     * The class for http utilities
     * 
     */
    static class VSimHttpUtil extends BaseHttpUtil {
        /**
         * Private so that only the enclosing class creates the shared instance.
         */
        private VSimHttpUtil() {

        }

        /**
         * HTTP post request
         * @param data data to be send
         * @param url post data url
         * @return HttpPost if successful, else null
         */
        @Override
        public HttpPost createPost(String data, String url) {
            HttpPost httpPost = null;
            LogX.i("VSimHttpUtils", "createPost");
            // If either value is empty, null is returned before any URI parsing or header work.
            if (StringUtils.isEmpty(data, true) || StringUtils.isEmpty(url, true)) {
                LogX.w("VSimHttpUtils","strUrl or data is empty in postSSL.");
                return httpPost;
            }

            URI uri = null;
            try {
                // A malformed URL string fails here and yields null, so doPost receives no request
                // rather than an exception.
                uri = new URI(url);
            } catch (URISyntaxException e) {
                LogX.w("VSimHttpUtils","URISyntaxException: " + e.getMessage());
                return null;
            }

                  StringEntity entityRequest;
            try {
                entityRequest = new StringEntity(data);
                // The request is assigned only after the entity is created, so an entity failure
                // leaves httpPost null.
                httpPost = new HttpPost(uri);
                httpPost.setEntity(entityRequest);
                httpPost.addHeader("Accept-Charset", "utf-8");
                httpPost.addHeader("Accept", "*/*");
                httpPost.addHeader("accept-encoding", "gzip,deflate");
                httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
                // Device id and client version are read on every request, so each POST carries the
                // current values.
                httpPost.addHeader("X-Skytone-Devid", VSimAIDLInterface.getInstance().getDeviceId());
                httpPost.addHeader("X-Skytone-Cliver", PackageUtils.getVersionName());
            }  catch (UnsupportedEncodingException e) {
                LogX.w("VSimHttpUtils","UnsupportedEncodingException occurred in PostRequest: " + e.getMessage());
            } catch (IllegalArgumentException e) {
                LogX.w("VSimHttpUtils","IllegalArgumentException occurred in PostRequest: " + e.getMessage());
                httpPost = null;
            }
            
            return httpPost;
        }

        /**createSchemeRegistry
         * create schemeRegistry
         * @param httpPort port
         * @return if successful, return SchemeRegistry
         */
        @Override
        public SchemeRegistry createSchemeRegistry(int httpPort) {
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Both schemes are bound to the single httpPort argument, so http and https share
            // whatever port the caller passes.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPort));

            // If the secure factory cannot be created, the failure is only logged. The registry is
            // then returned with http alone, so https URLs have no registered scheme.
            try {
                SecureApacheSSLSocketFactory sssf = SecureApacheSSLSocketFactory.getInstance(null, ContextUtils.getContext());
                schemeRegistry.register(new Scheme("https", sssf, httpPort));// 注册https协议
                LogX.i("VSimHttpUtils", "getHttpClient online.");
            } catch (NoSuchAlgorithmException | KeyManagementException | IllegalAccessException | KeyStoreException |
                    UnrecoverableKeyException | CertificateException | IOException e) {
                LogX.w("VSimHttpUtils","online server, getHttpClient SecureApacheSSLSocketFactory failed.");
            }
            return schemeRegistry;
        }
    }
}
