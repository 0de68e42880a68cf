/*
 * Checks certificate chains by handing client and server checks to the first X509TrustManager in
 * trustManagers, logging around each call. getAcceptedIssuers instead merges the issuers of every
 * manager in the list. The list must be filled before any check runs: get(0) on an empty list
 * throws IndexOutOfBoundsException, and a null field throws NullPointerException.
 */
package com.huawei.oversea.pay.server.http.nsphelper;

import com.huawei.oversea.pay.log.LogUtil;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.X509TrustManager;

public class PayX509TrustManager implements X509TrustManager {

    /**
     * Only the first element decides client and server trust, so the order of this list matters;
     * the later managers only add issuers.
     */
    protected ArrayList<X509TrustManager> trustManagers;

    @Override
    public void checkClientTrusted(X509Certificate[] params, String authType) throws CertificateException {
        try {
            LogUtil.logObject("PayX509TrustManager", "checkClientTrusted start");
            (this.trustManagers.get(0)).checkClientTrusted(params, authType);
        } catch (CertificateException e) {
            // The exception is logged and then rethrown unchanged, so the handshake still fails.
            LogUtil.logMessage("PayX509TrustManager", "CertificateException:" + e.getMessage());
            throw e;
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
            throws CertificateException {
        LogUtil.logObject("PayX509TrustManager", "checkServerTrusted  start authType=" + paramString);
        (this.trustManagers.get(0)).checkServerTrusted(paramArrayOfX509Certificate, paramString);
        LogUtil.logObject("PayX509TrustManager", "checkServerTrusted end ");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        LogUtil.logObject("PayX509TrustManager", "getAcceptedIssuers start");
        ArrayList<X509Certificate> localArrayList = new ArrayList<X509Certificate>();
        for (X509TrustManager localTrustManager : this.trustManagers)
            localArrayList.addAll(Arrays.asList(localTrustManager.getAcceptedIssuers()));
        return (X509Certificate[]) localArrayList.toArray(new X509Certificate[localArrayList.size()]);
    }
}
