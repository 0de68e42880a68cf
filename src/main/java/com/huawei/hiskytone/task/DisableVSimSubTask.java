/*
 * Turns the virtual SIM off on a background thread and reports the outcome on the main thread.
 * startAsync calls the inherited start4, and createTask supplies the work: a callable on
 * GlobalExecutor that refuses while a call is in progress and otherwise asks the VSim init service
 * to disable, then blocks until it answers. The integer it returns goes to a main-thread callback.
 * There, 0 counts as success, and any other value or a failed task shows a failure toast.
 */
package com.huawei.hiskytone.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.repositories.memory.WifiApBarControllerCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.Result;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.concurrent.Callable;

/**
 * 关闭VSIM子任务
 */
public final class DisableVSimSubTask extends TaskRunner<Integer, Void> {
    private static final String TAG = "DisableVSimSubTask";
    /**
     * Ten minutes (10 * 60 * 1000 = 600000 ms), passed to the service as the disable timeout.
     */
    private static final int TIMEOUT_MS = 10 * 60 * 1000;

    private static final DisableVSimSubTask INSTANCE = new DisableVSimSubTask();

    private DisableVSimSubTask() {
    }

    /**
     * Blocks on the service promise, so it must run off the main thread, as createTask arranges.
     * The accessibility announcement is made after the request is issued and before the wait
     * starts.
     */
    private int disableVSim() {
        Logger.info(TAG, "disableVSim start");
        Promise<Boolean> task = VSimManager2.getVSimInitService().disableVSim(TIMEOUT_MS);
        AccessibilityUtils.announceIfEnabled(ResourceUtils.getString(R.string.vsim_closing));
        Result<Boolean> rsp = task.await();
        int result = -1;
        // Maps the outcome to one integer. Code 0 with true gives 0, and code 0 with false leaves
        // -1. Code 2 gives 90000, and any other code leaves -1.
        switch (rsp.getCode()) {
            case 0:
                result = rsp.getResult() ? 0 : result;
                break;
            case 2:
                result = 90000;
                break;
            default:
                break;
        }
        Logger.info(TAG, "disableVSim end,result:" + rsp);
        return result;
    }

    private BaseActivity getTopActivity() {
        return ActivityStack.getBaseActivity();
    }

    @NonNull
    private static MainThreadCallback<Integer> createResultCallback() {
        return new MainThreadCallback<Integer>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Integer> val) {
                Logger.info(TAG, "result:" + val);
                // Any non-zero value counts as failure, including 90032 from the calling check. On
                // that path the user sees both the calling dialog and this toast.
                if (val == null || val.getCode() != 0
                                || val.getResult() != 0) {
                    ToastUtils.showShortResToast(R.string.disable_vsim_fail_toast);
                    return;
                }
                // The Wi-Fi AP bar is hidden and the weak-network feedback flag is cleared only on
                // success.
                WifiApBarControllerCache.getInstance().hideWifiApBar2();
                WeakNetInfoMemoryCache.getInstance().setFeedbackInProgress(false);
            }
        };
    }

    private int handleDisableVSim() {
        if (CallingCheckMgr.isCalling()) {
            // The dialog is posted to the main looper because this method runs on a GlobalExecutor
            // thread. 90032 is returned at once, without waiting for the dialog.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    CallingCheckMgr.showCallingDialog(getTopActivity());
                }
            });
            Logger.info(TAG, "handleDisableVSim() false, calling.");
            return 90032;
        }
        return disableVSim();
    }

    public static DisableVSimSubTask getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true only when the response is non-null, its code is 0 and its result is 0. Each
     * failing check logs and returns false.
     */
    public static boolean isResponseSuccess(Result<Integer> response) {
        if (response == null) {
            Logger.info(TAG, "EnableVSimSubTask rsp error, rsp empty");
            return false;
        }

        if (response.getCode() != 0) {
            Logger.info(TAG, "EnableVSimSubTask rsp error, code:" + response.getCode());
            return false;
        }

        if (response.getResult() != 0) {
            Logger.info(TAG, "EnableVSimSubTask rsp failed");
            return false;
        }

        return true;
    }

    @Override
    protected AsyncTasks<Integer> createTask(Void val) {
        Logger.info(TAG, "run prepare");
        return AsyncTasks.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Logger.info(TAG, "run start");
                int code = handleDisableVSim();
                Logger.info(TAG, "run end, code:" + code);
                return code;
            }
        }, GlobalExecutor.getInstance());
    }

    /**
     * The result callback is attached to every task returned here, so callers get the toast or the
     * cleanup without adding their own handling.
     */
    public AsyncTasks<Integer> startAsync() {
        AsyncTasks<Integer> task = super.start4(null);
        task.addCallback(createResultCallback());
        return task;
    }
}
