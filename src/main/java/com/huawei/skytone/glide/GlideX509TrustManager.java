/*
 * Validates TLS server certificate chains by first asking the platform's default X509 trust
 * manager. If the platform rejects a chain, or could not be loaded, the inherited
 * SecureX509TrustManager check runs instead. The constructor runs the superclass setup with the
 * context, then looks up the platform manager once and keeps it in a field that every later server
 * check reads. Client checks and the accepted-issuer list come only from the superclass.
 */
package com.huawei.skytone.glide;

import android.content.Context;

import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class GlideX509TrustManager extends SecureX509TrustManager {

    private static final String TAG = "GlideX509TrustManager";

    /**
     * default trust manager
     */
    private X509TrustManager trustManager;

    /**
     * Leaves trustManager null when the factory throws or yields no X509TrustManager. Every
     * exception is only logged, so construction still succeeds and server checks then go straight
     * to the superclass.
     */
    private void initDefaultTrustManager() {
        Logger.i(TAG, "initTM");
        try {
            TrustManagerFactory tf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Using null here initialises the TMF with the default trust store.
            tf.init((KeyStore) null);
            Logger.i(TAG, "Find Default Trust Managers:");
            // Get hold of the default trust manager
            for (TrustManager trustManager2 : tf.getTrustManagers()) {
                Logger.d(TAG, "trustManager = " + trustManager2);
                if (trustManager2 instanceof X509TrustManager) {
                    // The first X509TrustManager in the factory's list is kept, and the return
                    // stops the scan, so later entries are ignored.
                    trustManager = (X509TrustManager) trustManager2;
                    Logger.d(TAG, "Accepted issuers count : "
                            + trustManager.getAcceptedIssuers().length);
                    return;
                }
            }
        } catch (Exception e) {                             // NOSONAR
            Logger.e(TAG, "initTM: " + e.getMessage());
        }
    }

    /**
     * Create the trust manager and look up the system default trust manager.
     *
     * @param context context
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws CertificateException     CertificateException
     * @throws KeyStoreException        KeyStoreException
     */
    public GlideX509TrustManager(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalArgumentException {
        super(context);
        // Runs only after super(context) returns; if the superclass constructor throws, no
        // instance exists and this lookup never happens.
        initDefaultTrustManager();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        super.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain passes if either check accepts it. A platform rejection is only logged and the
        // same chain goes to the superclass, so only the superclass's exception reaches the
        // caller.
        if (trustManager != null) {
            try {
                trustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {                  // NOSONAR
                Logger.e(TAG, "Sys CertificateException: " + e.getMessage());
                super.checkServerTrusted(chain, authType);
            }
        } else {
            super.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reflects the superclass's issuers only, not those of the platform manager consulted in
        // checkServerTrusted.
        return super.getAcceptedIssuers();
    }
}
