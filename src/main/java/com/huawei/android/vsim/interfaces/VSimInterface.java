/*
 * Chooses one dual- or triple-card implementation of Interface from the device's VSim mode and
 * keeps it as a single shared instance. Modes 3 and 4 give triple-card, modes 2 and 5 depend on
 * the SDK level, and any other mode falls back to double-card.
 */
package com.huawei.android.vsim.interfaces;

import android.os.Build;

import com.huawei.android.vsim.interfaces.impl.VSimDoubleCardInterface;
import com.huawei.android.vsim.interfaces.impl.VSimTripleCardInterface;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.log.Logger;

public class VSimInterface {
    /**
     * 模式与功能接口
     */
    public interface Interface {
        /**
         * 是否支持移动网络
         *
         * @param slotId 槽位ID
         * @return 支持返回true, 否则返回false
         */
        boolean isSlotSupported(int slotId);

        /**
         * 获取支持的槽位
         */
        int[] getSlotIds();
    }

    /**
     * Built during class initialisation, so the mode is read once and later mode changes are not
     * picked up.
     */
    private static final Interface instance = createByMode();

    /**
     * 获取模式与功能实例接口
     *
     */
    public static Interface getInstance() {
        return instance;
    }

    private static Interface createByMode() {
        final int mode = ApInterface.getInterface().getVSimMode(); // vsim mode
        Logger.info("VSimInterface", (Object) ("vsim mode: " + mode));
        switch (mode) {
            case 3:
            case 4:
                return new VSimTripleCardInterface();
            case 2:
            case 5:
                return createBySdkVersion();
        }
        // default, use double mode api
        Logger.error("VSimInterface", "e, use default vsim support mode!!!");
        return new VSimDoubleCardInterface();
    }

    private static Interface createBySdkVersion() {
        Logger.info("VSimInterface", (Object) ("version: " + Build.VERSION.SDK_INT));
        // On SDK 23 (M) or higher, modes 2 and 5 use the triple-card implementation; on older
        // releases they use double-card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new VSimTripleCardInterface();
        }
        return new VSimDoubleCardInterface();
    }
}
