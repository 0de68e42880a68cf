/*
 * Gives Glide's HTTPS client its trust decisions. A server chain is first checked by the
 * platform's default X509 trust manager. Only if that check throws a CertificateException is the
 * chain checked again by the SDK parent class. The default manager is looked up once, after the
 * parent is built. If the lookup fails, every server check goes to the parent alone.
 */
package com.huawei.skytone.imageloader;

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
 * Glide使用的证书校验管理器，先走系统校验，失败后再走SDK校验
 */
public class GlideX509TrustManager extends SecureX509TrustManager {

    private static final String TAG = "GlideX509TrustManager";

    /**
     * The platform default manager found by initTrustManager. It is null when the lookup threw or
     * found no X509 manager.
     */
    private X509TrustManager trustManager;

    /**
     * 构造函数
     *
     * @param context
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     * @throws IllegalArgumentException
     */
    public GlideX509TrustManager(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalArgumentException, IllegalAccessException {
        // The parent must be built first; any exception it throws aborts construction before the
        // system lookup runs.
        super(context);
        initTrustManager();
    }

    /**
     * 初始化trustManager
     */
    private void initTrustManager() {
        Logger.info(TAG, "initTM");
        try {
            TrustManagerFactory trustManagerFactory
                    = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            trustManagerFactory.init((KeyStore) null);
            Logger.info(TAG, "Find Default Trust Managers:");
            // Only the first X509TrustManager is kept; the break stops later ones from replacing
            // it.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                Logger.debug(TAG, "trustManager = " + trustManager);
                if (trustManager instanceof X509TrustManager) {
                    this.trustManager = (X509TrustManager) trustManager;
                    Logger.debug(TAG, "Accepted issuers count : "
                            + this.trustManager.getAcceptedIssuers().length);
                    break;
                }
            }
        } catch (Exception e) {
            // A failure here is only logged, so the object is still built and server checks fall
            // back to the parent.
            Logger.warn(TAG, "initTM: " + e.getMessage());
        }
    }

    /**
     * 检查客户端的证书是否合法
     *
     * @param chain    {@link X509Certificate}
     * @param authType 证书认证的类型
     * @throws CertificateException
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // 调用SDK 的实现，保持证书校验一致
        super.checkClientTrusted(chain, authType);
    }

    /**
     * 检查服务器端的证书是否合法
     *
     * @param chain    {@link X509Certificate}
     * @param authType 证书认证的类型
     * @throws CertificateException
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Exceptions from the system check that are not CertificateException propagate without the
        // SDK check.
        if (trustManager != null) {
            try {
                // 如果系统的校验已通过, 则直接返回
                trustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // After a system rejection the parent decides: the call returns normally if it
                // accepts, otherwise its CertificateException reaches the caller.
                Logger.warn(TAG, "Sys CertificateException: " + e.getMessage());
                // 继续走SDK的校验
                super.checkServerTrusted(chain, authType);
            }
        } else {
            // 继续走SDK的校验
            super.checkServerTrusted(chain, authType);
        }
    }

    /**
     * 获取为SSLEngine认证过的证书列表
     *
     * @return
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Issuers come from the parent, not the system manager, even for chains the system check
        // accepted.
        return super.getAcceptedIssuers();
    }
}
