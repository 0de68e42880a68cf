/*
 * Lazily builds and caches two OkHttpClient instances behind a holder-class singleton, which
 * HttpDownloader picks between through getCheckServerCertClient and getTrustAllClient. Both share
 * the same timeouts and take their trust managers and hostname verifier from
 * HbsTrustManagerFactory according to one boolean. They differ in socket factory: the checking
 * client uses a plain TLS context, and the other uses SSLSocketFactoryCompat with EXTEND_CIPHER
 * added. A failed build returns null and is not cached, so the next call tries again.
 */
package com.huawei.hicloud.download.task;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.network.ssl.HbsTrustManagerFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The origin OkHttpClient for HTTP client, we are prepare 2 kinds of clients, one include certification while another not
 */
public class TrustOkHttpClient {
    private static final String TAG = "TrustOkHttpClient";

    /**
     * 签名扩展算法
     */
    private static final String[] EXTEND_CIPHER = {
            "SSL_RSA_WITH_3DES_EDE_CBC_SHA"
    };

    private OkHttpClient mTrustAllClient;
    private OkHttpClient mCheckServerCertClient;

    private TrustOkHttpClient() {
        this.mTrustAllClient = null;
        this.mCheckServerCertClient = null;
    }

    OkHttpClient getCheckServerCertClient() {
        Logger.i(TAG, "getCheckServerCertClient");
        if (this.mCheckServerCertClient != null) {
            Logger.i(TAG, "client is init");
            return this.mCheckServerCertClient;
        }
        this.mCheckServerCertClient = getOkHttpClient(true);
        return this.mCheckServerCertClient;
    }

    OkHttpClient getTrustAllClient() {
        Logger.i(TAG, "getTrustAllClient");
        if (this.mTrustAllClient != null) {
            Logger.i(TAG, "client is init");
            return this.mTrustAllClient;
        }
        this.mTrustAllClient = getOkHttpClient(false);
        return this.mTrustAllClient;
    }

    private OkHttpClient getOkHttpClient(boolean isTrustServerCert) {
        try {
            SSLSocketFactory socketFactory;
            X509TrustManager[] trustManager = HbsTrustManagerFactory.getTrustManager(
                    ContextUtils.getApplicationContext(), isTrustServerCert);
            // True takes a plain TLS context's socket factory; false wraps the same trust managers
            // in SSLSocketFactoryCompat.
            if (isTrustServerCert) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManager, new SecureRandom());
                socketFactory = sslContext.getSocketFactory();
            } else {
                socketFactory = new SSLSocketFactoryCompat(trustManager, EXTEND_CIPHER);
            }

            // Connect, write and read time out after 20, 10 and 30 seconds, each applied per
            // operation rather than to the whole download. trustManager[0] is the manager OkHttp
            // uses, so an empty array lands in the generic catch and yields null.
            return new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .sslSocketFactory(socketFactory, trustManager[0])
                    .hostnameVerifier(HbsTrustManagerFactory.getHostnameVerifier(
                            isTrustServerCert))
                    .build();
        } catch (NoSuchAlgorithmException e){
            Logger.e(TAG, "NoSuchAlgorithmException: " + e.getMessage());
        } catch (KeyManagementException e){
            Logger.e(TAG, "KeyManagementException: " + e.getMessage());
        } catch (Exception e){
            Logger.e(TAG, "Exception: " + e.getMessage());
        }
        return null;
    }

    public static TrustOkHttpClient getInstance() {
        return TrustOkHttpClient.LazyHolder.INSTANCE;
    }

    /**
     * INSTANCE is created when getInstance first touches LazyHolder, and JVM class initialization
     * makes that happen exactly once.
     */
    static class LazyHolder {
        private static final TrustOkHttpClient INSTANCE = new TrustOkHttpClient();

        private LazyHolder() {
        }
    }
}
