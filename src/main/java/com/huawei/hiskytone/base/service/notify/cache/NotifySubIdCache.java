/*
 * Eager singleton preference manager opened on the same store name as NotifyEnableCache; it adds
 * no methods.
 */
package com.huawei.hiskytone.base.service.notify.cache;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

/**
 * Notify 状态缓存。
 */
public final class NotifySubIdCache extends BaseSpManager {
    private static final NotifySubIdCache instance = new NotifySubIdCache();

    private NotifySubIdCache() {
        super("notifyState_properties", true);
    }
}
