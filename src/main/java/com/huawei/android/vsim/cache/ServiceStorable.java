/*
 * Base for storable service data carrying the result code that ServiceCache checks, where only 0
 * is accepted.
 */
package com.huawei.android.vsim.cache;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.persistance.Storable;

public abstract class ServiceStorable implements Storable, StorableItem {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
