/*
 * Tracks a static fuel-charging flag. checkFuelCharging registers a NotifyHelper listener, and
 * when event 80011 arrives it reads the server TA version on the global executor and sets the flag
 * to whether that version exceeds 9. isFuelCharging returns the flag, which stays false until that
 * event has been handled or setFuelCharging is called from within the package.
 */
package com.huawei.hiskytone.controller.impl.topup;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 判断是否处于油球充电中
 *
 */
public final class RefuelManager {
    private static final String TAG = "RefuelMgr";
    /**
     * TA Version大于这个版本时，认为处于油球充电中。
     */
    private static final int TA_VERSION_THRESHOLD = 9;
    private static boolean fuelCharging = false;

    private RefuelManager() {
    }

    /**
     * 发起充电状态检查
     */
    public static void checkFuelCharging() {
        NotifyHelper.getInstance().registerListener(new NotifyHelper.NotifyListener() {
            @Override
            public void onMessage(int event, String extra) {
                super.onMessage(event, extra);
                if (event == 80011) {
                    Logger2.info(TAG, "checkFuelCharging start.");
                    GlobalExecutor.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            // A missing or non-numeric version becomes 0 through toIntOrZero,
                            // which is below the threshold and clears the flag; for example "12"
                            // gives 12 > 9 and sets it.
                            int taVer = StringUtils3.toIntOrZero(VSimManager2.getApi().getServerTaVersion());
                            Logger2.info(TAG, "taVer is " + taVer);
                            setFuelCharging(taVer > TA_VERSION_THRESHOLD);
                        }
                    });
                }
            }
        });
    }

    /**
     * 提供给其他模块查询当前是否在充电中。
     */
    public static boolean isFuelCharging() {
        return fuelCharging;
    }

    static void setFuelCharging(boolean fuelChg) {
        fuelCharging = fuelChg;
    }
}
