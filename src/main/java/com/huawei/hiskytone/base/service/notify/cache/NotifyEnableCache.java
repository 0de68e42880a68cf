/*
 * Keeps notification state in two flags. One is an enable flag persisted in the preference store
 * named "notifyState_properties"; the other is an initialized flag held in memory for the current
 * process only. NotifyUtils.checkStartBackToAppEnable reads both to decide whether a tapped
 * notification returns to the app.
 */
package com.huawei.hiskytone.base.service.notify.cache;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

/**
 * 通知栏使能状态缓存
 */
public final class NotifyEnableCache extends BaseSpManager {
    private static final String NOTIFY_ENABLE = "notify_enable_state";

    private static final NotifyEnableCache instance = new NotifyEnableCache();

    private boolean initialized = false;

    private NotifyEnableCache() {
        super("notifyState_properties", true);
    }

    /**
     * 获取唯一实例
     * @return NotifyEnableCache
     */
    public static NotifyEnableCache getInstance() {
        return instance;
    }

    /**
     * 是否已经使能
     *
     * @return true 表示通知栏使能
     */
    public boolean isNotifyEnabled() {
        // Reads false until setNotifyEnabled has stored true; no method here stores false.
        return getBoolean2(NOTIFY_ENABLE, false);
    }

    /**
     * 设置使能
     */
    public void setNotifyEnabled() {
        putBoolean2(NOTIFY_ENABLE, true);
    }

    /**
     * 是否已经初始化了
     *
     * @return true 表示已经初始化
     */
    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * 标识本次进程已经执行过初始化动作了
     */
    public void markInitialized() {
        this.initialized = true;
    }
}
