/*
 * Holds one process-wide TimedCredential, refreshes it from ImeiService when it is absent or
 * invalid, and returns its token as a string.
 */
package com.huawei.skytone.imei;

import com.huawei.hms.network.networkkit.api.TimedCredential;
import com.huawei.skytone.framework.ability.log.Logger2;

public class ImeiCache {
    private static final String TAG = "ImeiCache";
    private static final ImeiCache INSTANCE = new ImeiCache();
    private final Object lock = new Object();
    private TimedCredential imeiData;

    private ImeiCache() {

    }

    public static ImeiCache getInstance() {
        return INSTANCE;
    }

    /**
     * 获取imei数据
     *
     * @return imeiData
     */
    public TimedCredential getCachedImeiData() {
        // Checking and refreshing under one lock means concurrent callers never fetch in parallel,
        // and each caller sees the value left by the last fetch.
        synchronized (lock) {
            // Data is fetched again when none is cached or when isInvalid() returns true.
            if (this.imeiData == null || this.imeiData.isInvalid()) {
                Logger2.debug(TAG, "imeiData isInValid, get imeiData from ImeiService");
                // If the service returns null, null is cached and returned, and the next call
                // fetches again.
                this.imeiData = ImeiService.get().getImeiData();
            }
            return this.imeiData;
        }
    }

    /**
     * get decrypted imei
     *
     * @return plain text imei
     */
    public String getDecryptedImei() {
        final TimedCredential imeiData = getCachedImeiData();
        // A missing credential yields an empty string rather than null.
        if (imeiData == null) {
            Logger2.error(TAG, "getDecryptedImei ImeiData is null");
            return "";
        }
        return imeiData.getToken();
    }

}
