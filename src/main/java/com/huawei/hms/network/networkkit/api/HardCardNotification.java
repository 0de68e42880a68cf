/*
 * StorableItem that persists one boolean flag as JSON. store serializes this object, and restore
 * parses a copy and then takes the flag from it.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

/**
 * Data of the notification bar shown when the SIM card fails to load (bar id 108, built by
 * HardCardFailNotification): whether the bar uses the default sound and vibration.
 */
public class HardCardNotification implements StorableItem {
    private static final String TAG = "HardCardNotification";

    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public void restore(String json) {
        HardCardNotification data = JsonUtils.fromJson(json, HardCardNotification.class);
        // If parsing gives null, the current flag is kept and only a warning is logged. A bad
        // store string therefore leaves isDefault as it was, which is false on a new object.
        if (data != null) {
            this.isDefault = data.isDefault;
        } else {
            Logger2.warn(TAG, "restore() HardCardNotification null");
        }
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }
}
