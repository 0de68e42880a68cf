/*
 * Extends the secure-library trust manager so that server chains are checked first against the
 * platform's default trust store, and against the parent's own checks only when the platform
 * rejects them or no platform manager was found. Both constructors build the parent first and then
 * call initTM, so sysTrustManager is settled before any check can run. If initTM fails, the field
 * stays null and every server check goes straight to the parent. Client checks and accepted
 * issuers come from the parent alone, with logging added.
 */
package com.huawei.hicloud.network.ssl;

import android.content.Context;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CbgX509TrustManager extends SecureX509TrustManager {
    private static final String TAG = "CbgX509TrustManager";

    /**
     * Platform X509 manager picked by initTM; null when the factory lists none or throws, and
     * checkServerTrusted then uses only the parent.
     */
    private X509TrustManager sysTrustManager;

    @Deprecated
    public CbgX509TrustManager(InputStream trustedCAs, String trustStorePassword)
            throws IOException, GeneralSecurityException, IllegalAccessException {
        super(trustedCAs, trustStorePassword);
        initTM();
    }

    public CbgX509TrustManager(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException,
            IllegalArgumentException, IllegalAccessException {
        super(context);
        initTM();
    }

    /**
     * 默认走系统证书就行了
     */
    private void initTM() {
        // Initialising the factory with a null KeyStore makes it load the platform's default CA
        // store. The first X509TrustManager in its list is kept and the loop stops there. Any
        // exception is logged and swallowed, so a failure here does not fail construction.
        Logger.i(TAG, "initTM");
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            Logger.i(TAG, "Find Default Trust Managers:");
            for (TrustManager trustManager : factory.getTrustManagers()) {
                Logger.i(TAG, "trustManager = " + trustManager);
                if (trustManager instanceof X509TrustManager) {
                    sysTrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            Logger.w(TAG, "initTM SecurityException: " + e.getMessage());
        } catch (Exception e) {
            Logger.w(TAG, "initTM Error: " + e.getMessage());
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String arg1) throws CertificateException {
        // The parent's check runs before the log line, so when it throws, the begin message is
        // never written.
        super.checkClientTrusted(x509Certificates, arg1);
        Logger.i(TAG, "checkClientTrusted begin");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String arg1) throws CertificateException {
        Logger.i(TAG, "checkServerTrusted begin");
        // A chain the platform store accepts returns without consulting the parent. A
        // CertificateException from the platform is logged and the parent gets a second chance,
        // and only the parent's exception reaches the caller.
        if (sysTrustManager != null) {
            try {
                sysTrustManager.checkServerTrusted(x509Certificates, arg1);
            } catch (CertificateException e) {
                Logger.w(TAG, "Sys CertificateException: " + e.getMessage());
                super.checkServerTrusted(x509Certificates, arg1);
            }
        } else {
            super.checkServerTrusted(x509Certificates, arg1);
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger.i(TAG, "getAcceptedIssuers begin");
        // Issuers come only from the parent, not from sysTrustManager, even though server checks
        // may pass through the platform store.
        return super.getAcceptedIssuers();
    }

}
