/*
 * Provides an X509TrustManager that hands every check to the platform's default X509 trust
 * manager. The constructor initialises a TrustManagerFactory with the default algorithm and keeps
 * the first X509TrustManager it yields. Certificate failures from that delegate are logged and
 * rethrown as unchecked IllegalStateException. Callers therefore catch that type rather than
 * CertificateException.
 */
package com.huawei.cloudwifi.util;

import com.huawei.skytone.framework.ability.log.Logger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class X509TrustManagerUtils implements X509TrustManager {

    private X509TrustManager trustManager;

    public X509TrustManagerUtils() {
        try {
            TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trusted
            // certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            // Only the first X509TrustManager in the returned array is kept; any others are
            // ignored.
            for (TrustManager manager : trustManagers) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager)manager;
                    break;
                }
            }
        } catch (KeyStoreException e) {
            Logger.e("X509TrustManagerUtils", "init state KeyStoreException: " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Logger.e("X509TrustManagerUtils", "init state NoSuchAlgorithmException: " + e.getMessage());
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            trustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            Logger.e("X509TrustManagerUtils", "check client err !");
            // The original CertificateException is kept as the cause, so the failing certificate
            // details stay reachable.
            throw new IllegalStateException("check client err", e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            trustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            Logger.e("X509TrustManagerUtils", "check server err !");
            // Same conversion as for client checks, with a message that marks the server side.
            throw new IllegalStateException("check server err", e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the delegate's issuer list as it comes.
        return trustManager.getAcceptedIssuers();
    }
}
