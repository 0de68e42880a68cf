/*
 * Keeps a process-wide flag telling whether the device supports fuel charging. checkFuelCharging
 * registers a notify listener; when notify code 80011 arrives, a GlobalExecutor task reads the TA
 * version and sets the flag when its numeric value is above 9. Until that task has run,
 * isFuelChargingReady and its alias isRefueling return false.
 */
package com.huawei.hiskytone.logic;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 过充充值 管理类
 *
 */
public final class RefuelMgr {
    /**
     * Written on the executor thread and read by callers on any thread.
     */
    private static boolean fuelChargingReady;

    private RefuelMgr() {

    }

    /**
     * 返回true表示终端支持过充充值
     * @return 终端是否支持过充充值
     */
    public static boolean isFuelChargingReady() {
        return fuelChargingReady;
    }

    /**
     * 过充充值是否生效 (the form the view models use)
     * @return 终端是否支持过充充值
     */
    public static boolean isRefueling() {
        return isFuelChargingReady();
    }

    /**
     * 注册通知监听, 检查是否支持过充充值
     */
    public static void checkFuelCharging() {
        NotifyHelper.getInstance().addNotifyListener(new NotifyHelper.NotifyListener() {
            @Override
            public void onMessage(int notifyCode, String obj) {
                super.onMessage(notifyCode, obj);
                if (notifyCode == 80011) {
                    Logger.info("RefuelMgr", "checkFuelCharging start.");
                    GlobalExecutor.getInstance4().submit(new Runnable() {
                        @Override
                        public void run() {
                            String taVer = VSim.getInstance().getTaVersion();
                            // For example, "10" gives 10 and the flag becomes true; "9" gives 9
                            // and the flag becomes false.
                            int taVersionCode = StringUtils.toInt(taVer);
                            Logger.info("RefuelMgr", "taVer is " + taVersionCode);
                            fuelChargingReady = taVersionCode > 9;
                        }
                    });
                }
            }
        });
    }
}
