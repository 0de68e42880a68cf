/*
 * Hands out hostname verifiers and X509 trust managers for HTTPS, choosing between a strict path
 * and a platform-default path from a process-wide flag combined with each caller's boolean. Each
 * trust manager is built lazily with double-checked locking on the class and then shared by every
 * caller, and the volatile fields make the published instance visible across threads. Changing
 * checkConfigServerCert later rebuilds nothing; it only changes which cached manager is returned.
 * A certificate path and password take effect only in the call that first creates the secure
 * manager.
 */
package com.huawei.hicloud.network.ssl;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 网络证书校验工具类
 */
public class HbsTrustManagerFactory {
    private static final String TAG = "HbsTrustManagerFactory";

    /**
     * Platform default verifier, captured once at class load and returned whenever strict
     * verification is off.
     */
    private static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Global switch. When false, both getHostnameVerifier and getTrustManagerInternal take their
     * non-strict branch whatever the caller passes.
     */
    private static volatile boolean checkConfigServerCert = true;

    /**
     * Holds the platform default X509TrustManager from getSystemTrustManager; stays null if that
     * lookup fails, and is then retried on the next non-strict call.
     */
    private static volatile X509TrustManager trustAllCerts = null;

    /**
     * SecureX509TrustManager built on the first strict request; stays null if construction threw,
     * so the next strict call tries again.
     */
    private static volatile X509TrustManager cbbTrustManager = null;

    /**
     * 获取配置的证书验证状态
     */
    public static boolean getCheckServerCert() {
        Logger.i(TAG, "getCheckServerCert enabled: " + checkConfigServerCert);
        return checkConfigServerCert;
    }

    /**
     * 配置的证书验证状态
     */
    public static void setCheckServerCert(boolean enabled) {
        Logger.i(TAG, "setCheckServerCert enabled: " + enabled);
        checkConfigServerCert = enabled;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return getHostnameVerifier(checkConfigServerCert);
    }

    /**
     * Strict only when both the argument and the global flag are true. For example, enabled=true
     * with the flag false still returns HOSTNAME_VERIFIER. Each strict call returns a new instance
     * of a.
     */
    public static HostnameVerifier getHostnameVerifier(boolean enabled) {
        Logger.i(TAG, "BUILD_TYPE: release");
        if (enabled && checkConfigServerCert) {
            Logger.i(TAG, "Use strict Verifier");
            return new a();
        } else {
            Logger.i(TAG, "Use all Verifier");
            return HOSTNAME_VERIFIER;
        }
    }

    @Deprecated
    public static X509TrustManager[] getTrustManager(Context context, String certificatePath,
            String certificatePwd) {
        return getTrustManagerInternal(context, certificatePath, certificatePwd, checkConfigServerCert);
    }

    @Deprecated
    public static X509TrustManager[] getTrustManager(Context context, String certificatePath,
            String certificatePwd, boolean trustAll) {
        return getTrustManagerInternal(context, certificatePath, certificatePwd, trustAll);
    }

    public static X509TrustManager[] getTrustManager(Context context) {
        return getTrustManagerInternal(context, null, null, checkConfigServerCert);
    }

    public static X509TrustManager[] getTrustManager(Context context, boolean trustAll) {
        return getTrustManagerInternal(context, null, null, trustAll);
    }

    /**
     * 按是否校验证书返回对应的 TrustManager
     */
    private static X509TrustManager[] getTrustManagerInternal(Context context, String certificatePath,
            String certificatePwd, boolean trustAll) {
        // A true trustAll with the flag on selects the secure-library manager. trustAll=false, or
        // the flag off, falls through to the platform default manager below.
        if (trustAll && checkConfigServerCert) {
            Logger.i(TAG, "Use SEC_CBB now");
            InputStream certificateInputStream = null;
            try {
                // The outer test skips the lock once the manager exists; the inner test stops two
                // threads that both saw null from building it twice.
                if (cbbTrustManager == null) {
                    synchronized (HbsTrustManagerFactory.class) {
                        if (cbbTrustManager == null) {
                            // A non-empty asset path plus a non-null password loads the trust
                            // store from that asset; otherwise the library's Context-based
                            // constructor is used.
                            if (!TextUtils.isEmpty(certificatePath) && certificatePwd != null) {
                                certificateInputStream = context.getAssets().open(certificatePath);
                                cbbTrustManager = new SecureX509TrustManager(certificateInputStream, certificatePwd);
                            } else {
                                cbbTrustManager = new SecureX509TrustManager(context);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // Failures are only logged; cbbTrustManager stays null, so this call returns an
                // empty array.
                Logger.e(TAG, "IOException");
            } catch (Exception e) {
                Logger.e(TAG, "Exception");
            } finally {
                // Runs on every path; the stream is non-null only when this call opened the asset.
                CloseUtils.close(certificateInputStream);
            }
            // Callers must handle a zero-length array, which comes back when no manager could be
            // built.
            return cbbTrustManager != null ? new X509TrustManager[] {cbbTrustManager} : new X509TrustManager[0];
        }

        Logger.i(TAG, "Use trustAllCerts now");
        if (trustAllCerts == null) {
            synchronized (HbsTrustManagerFactory.class) {
                if (trustAllCerts == null) {
                    // Only the call that finds the field still null inside the lock performs the
                    // lookup; a null result leaves it open for the next call.
                    trustAllCerts = getSystemTrustManager();
                }
            }
        }
        return trustAllCerts != null ? new X509TrustManager[] {trustAllCerts} : new X509TrustManager[0];
    }

    private static X509TrustManager getSystemTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA store.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            Logger.e(TAG, "GeneralSecurityException");
        }
        // Reached when the factory throws or lists no X509TrustManager; the caller then returns an
        // empty array.
        return null;
    }
}
