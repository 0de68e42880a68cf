/*
 * Checks server certificates first with the platform's default X509 trust manager, and only if
 * that rejects the chain, with SecureX509TrustManager's own check, so a chain passes when either
 * accepts it. The default manager is looked up once at construction; if lookup fails, it stays
 * null and only the superclass check is used. Client checks and accepted issuers come from the
 * superclass.
 */
package com.huawei.hiskytone.base.service.picasso;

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

/**
 * 先用系统默认的X509信任管理器校验服务端证书，失败时回退到SecureX509TrustManager校验
 *
 */
public class PicassoX509TrustManager extends SecureX509TrustManager {
    private static final String TAG = "GlideX509TrustManager";

    private X509TrustManager defaultTrustManager;

    /**
     * Initialising the factory with a null KeyStore selects the platform's default CA store; the
     * first X509TrustManager found is kept and the loop stops. Any failure is only logged and
     * leaves defaultTrustManager null.
     */
    private void initTrustManager() {
        Logger.info(TAG, "initTM");
        try {
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustFactory.getTrustManagers();
            Logger.info(TAG, "Find Default Trust Managers:");
            for (TrustManager trustManager : trustManagers) {
                Logger.info(TAG, "trustManager = " + trustManager);
                if (trustManager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) trustManager;
                    X509Certificate[] certificates = defaultTrustManager.getAcceptedIssuers();
                    Logger.info(TAG, "Accepted issuers count : " + certificates.length);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "initTM: " + e.getMessage());
        }
    }

    /**
     * #PicassoX509TrustManager build
     *
     * @param context 上下文
     * @throws IOException 异常
     * @throws KeyStoreException 异常
     * @throws NoSuchAlgorithmException 异常
     * @throws CertificateException 异常
     */
    public PicassoX509TrustManager(Context context) throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException, IllegalAccessException {
        super(context);
        // The superclass is set up first; if it throws, construction fails before the default
        // manager is looked up.
        initTrustManager();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        super.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (defaultTrustManager != null) {
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                Logger.error(TAG, "Sys CertificateException: " + e.getMessage());
                // The system rejection is logged, then the superclass decides; if it also rejects,
                // its CertificateException is what the caller sees.
                super.checkServerTrusted(chain, authType);
            }
        } else {
            super.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return super.getAcceptedIssuers();
    }
}
