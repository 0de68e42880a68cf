/*
 * Exposes one shared ImeiCachePreference bound to the "ui_encrypted_imei_cache" store, created
 * once in a static field and returned by getInstance.
 */
package com.huawei.hiskytone.deviceid;

import com.huawei.hms.network.networkkit.api.ImeiCachePreference;

public class EncryptedImeiCache extends ImeiCachePreference {

    private static final EncryptedImeiCache INSTANCE = new EncryptedImeiCache();

    public EncryptedImeiCache() {
        super("ui_encrypted_imei_cache");
    }

    public static EncryptedImeiCache getInstance() {
        return INSTANCE;
    }
}
