/*
 * Process-wide on/off flag: beginReset and endReset log and set it, and isResetting reads it from
 * any thread.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Flag that holds back pages opened from the background while the app resets its services
 * (written from its callers: LogoutTool and the settings' skytone init set it on start and clear
 * it at the end, UiApplication clears it on create, OpenCouponTaker shows no page while it is set).
 */
public final class ServiceResetFlag {
    private static final String TAG = "ServiceResetFlag";

    /**
     * A single boolean, not a count: if two resets overlap, the first endReset clears it while the
     * other is still running.
     */
    private static final AtomicBoolean RESETTING = new AtomicBoolean(false);

    private ServiceResetFlag() {
    }

    /**
     * 开始重置：期间不允许弹出页面
     */
    public static void beginReset() {
        Logger2.info(TAG, "reset begin");
        RESETTING.set(true);
    }

    /**
     * 重置结束
     */
    public static void endReset() {
        Logger2.info(TAG, "reset end");
        RESETTING.set(false);
    }

    /**
     * 是否正在重置
     *
     * @return true 正在重置，不允许弹出页面
     */
    public static boolean isResetting() {
        // Reads the latest value written by either method on any thread, as AtomicBoolean
        // guarantees.
        return RESETTING.get();
    }
}
