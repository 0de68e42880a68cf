/*
 * Persists the last GRS update time in the "SkyTone_Grs_Cache" preference store; getUpdateTime
 * returns 0 until setUpdateTime stores a value.
 */
package com.huawei.skytone.grs;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

/**
 * GRS缓存，记录更新时间
 *
 */
final class GrsCache extends BaseSpManager {

    protected GrsCache() {
        super("SkyTone_Grs_Cache",true);
    }

    protected long getUpdateTime() {
        return getLong("update_time", 0L);
    }

    protected void setUpdateTime(long updateTime) {
        putLongSync("update_time",updateTime);
    }
}
