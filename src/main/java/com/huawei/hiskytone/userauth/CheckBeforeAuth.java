/*
 * Makes sure a HwID account is available before user authentication starts, and reduces the
 * outcome to one integer code. The code is 4 when HwID is not installed (a toast is shown first)
 * and 0 when the user is already logged in. When a login is launched, the code is 2 if it succeeds
 * and 1 if it fails.
 */
package com.huawei.hiskytone.userauth;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;

import java.util.concurrent.atomic.AtomicInteger;

class CheckBeforeAuth {
    private static final String TAG = "CheckBeforeAuth";

    AsyncTasks<Integer> ensureLoggedIn(final Launcher launcher) {
        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            Logger2.d(TAG, "hw id is not installed");
            ToastUtils.showShortResToast(R.string.uninstall_hw_account);
            return AsyncTasks.completed(4);
        }

        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            Logger2.d(TAG, "hw id is not login ");
            return Hive.INST.route(HmsService.class).updateByLaunchHwId(launcher)
                    .thenApply(CheckBeforeAuth::convertLoginResult);
        }
        return AsyncTasks.completed(0);
    }

    /**
     * A missing or non-integer login result defaults to -100, which is not 0 and so becomes 1;
     * only a login result of 0 maps to 2.
     */
    private static AsyncTasks.TaskResult convertLoginResult(AsyncTasks.TaskResult result) {
        int loginResult = CallResults.getIntResult(result, -100);
        boolean isSuccess = loginResult == 0;
        AtomicInteger code = new AtomicInteger();
        Logger2.d(TAG, "login result: " + loginResult);
        if (!isSuccess) {
            Logger2.i(TAG, "login fail");
            code.set(1);
        } else {
            Logger2.i(TAG, "login success");
            code.set(2);
        }
        return new AsyncTasks.TaskResult<>(code.get());
    }
}
