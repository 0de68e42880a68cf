/*
 * Singleton Task that marks the account as logged out. logout passes null to Task.start2. execute
 * forwards its parameter to logoutAsync, which clears the logged-in flag and refreshes LoginStatus
 * on AccountExecutor. The work runs through Promise.callWithTimeout with a limit of 40000 and
 * resolves to true.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import com.huawei.android.vsim.task.Task;
import com.huawei.skytone.framework.ability.concurrent.AccountExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;

import java.util.Timer;
import java.util.concurrent.Callable;

/**
 * 华为账号退出登录任务
 *
 */
public class HwAccountLogoutTask extends Task {
    private static final HwAccountLogoutTask INSTANCE = new HwAccountLogoutTask();

    HwAccountLogoutTask() {
    }

    /**
     * 获取HwAccountLogoutTask单例
     * @return HwAccountLogoutTask
     */
    public static HwAccountLogoutTask doLogout() {
        return INSTANCE;
    }


    @Override
    public Promise execute(Object param) {
        // The cast accepts only null, since Void has no instances; any other parameter throws
        // ClassCastException.
        return logoutAsync((Void) param);
    }

    /**
     * 启动退出登录任务
     * @return Promise Boolean，成功时为true
     */
    public Promise<Boolean> logout() {
        return super.start2(null);
    }

    protected Promise<Boolean> logoutAsync(final Void param) {
        // Each call creates a new Timer to enforce the timeout.
        return Promise.callWithTimeout(new Callable<Boolean>() {

            /**
             * 更新登录状态为未登录
             *
             * @return boolean 成功固定为true
             */
            public Boolean call() throws Exception {
                // The flag is cleared first so that the LoginStatus refresh which follows runs
                // after it has changed.
                AccountMgr.getInstance().setLoggedIn(false);

                LoginStatus.getInstance().updateStatus();
                return Boolean.TRUE;
            }

        }, AccountExecutor.getInstance(), new Timer(), 40000);
    }
}
