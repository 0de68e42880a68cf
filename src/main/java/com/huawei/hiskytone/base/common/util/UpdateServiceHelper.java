/*
 * Reads and writes the cloud update service switch, stored as an int through SkytoneSpManager. 0
 * means on, and -1 is treated as not yet set.
 */
package com.huawei.hiskytone.base.common.util;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 这是一个帮助类，用于检索云更新处理器的服务功能开关状态
 */
public class UpdateServiceHelper {
    private static final String TAG = "UpdateServiceHelper";

    /**
     * 获取云更新服务开关先前是否已启动
     *
     * @return true代表已经启动
     */
    public static boolean isSwitchOn() {
        // 开关的当前状态
        int switchStatus = SkytoneSpManager.getServerAbility();
        Logger.info(TAG, "isSwitchOn: " + switchStatus);
        // Only 0 counts as on, so -1 reads as off here but as on in isSwitchOnOrUnset.
        return switchStatus == 0;
    }

    /**
     * 设置云更新服务开关的状态
     */
    public static void setSwitch(int aStatus) {
        Logger.info(TAG, "setSwitch status: " + aStatus);
        // The status is stored as given, with no range check.
        SkytoneSpManager.setServerAbility(aStatus);
    }

    /**
     * 获取云更新服务开关是否已打开或未设置
     *
     * @return true代表未设置或已打开
     */
    public static boolean isSwitchOnOrUnset() {
        // 开关的当前状态
        int switchStatus = SkytoneSpManager.getServerAbility();
        Logger.info(TAG, "isSwitchOn: " + switchStatus);
        return switchStatus == 0 ||
                switchStatus == -1;
    }
}
