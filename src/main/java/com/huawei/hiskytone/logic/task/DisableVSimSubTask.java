/*
 * Turns the virtual SIM off on a background thread and reports the outcome as an integer code,
 * where 0 means success. runTask runs handleDisable on GlobalExecutor; handleDisable refuses while
 * a call is active and otherwise calls disableVSim, which turns the SIM off and reads the close
 * result. startDisable attaches a consumer that runs on the main thread through ConsumerEx. That
 * consumer either shows a failure toast or hides the Wi-Fi AP bar and clears the weak-network
 * feedback flag.
 */
package com.huawei.hiskytone.logic.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.memory.WeakNetInfoMemoryCache;
import com.huawei.android.vsim.memory.WifiApBarControllerCache;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.util.concurrent.Callable;

public final class DisableVSimSubTask extends Task<Integer, Void> {
    private static final DisableVSimSubTask instance = new DisableVSimSubTask();

    public static DisableVSimSubTask getInstance() {
        return instance;
    }

    /**
     * The input is null because runTask ignores its argument; the returned promise carries the
     * code from handleDisable.
     */
    public Promise<Integer> startDisable() {
        Promise<Integer> startTask = super.startTask(null);
        startTask.whenComplete(createResultConsumer());
        return startTask;
    }

    @NonNull
    private static ConsumerEx<Integer> createResultConsumer() {
        return new ConsumerEx<Integer>() {
            @Override
            public void onResult(Promise.Result<Integer> result) {
                Logger.info("DisableVSimSubTask", (Object) ("result:" + result));
                if (result == null || result.getCode() != 0 || result.getResult().intValue() != 0) {
                    ToastUtils.showShortToastRes(R.string.disable_vsim_fail_toast);
                    return;
                }
                WifiApBarControllerCache.getInstance().hideWifiApBar();
                WeakNetInfoMemoryCache.getInstance().setFeedbackSent(false);
            }
        };
    }

    private DisableVSimSubTask() {
    }

    @Override
    protected Promise<Integer> runTask(Void unused) {
        Logger.info("DisableVSimSubTask", (Object) "run prepare");
        return Promise.supplyAsync(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Logger.info("DisableVSimSubTask", (Object) "run start");
                int handleDisable = handleDisable();
                Logger.info("DisableVSimSubTask", (Object) ("run end, code:" + handleDisable));
                return handleDisable;
            }
        }, GlobalExecutor.getInstance());
    }

    private BaseActivity getActivity() {
        return BaseActivity.getTopActivity();
    }

    private int handleDisable() {
        // Disabling is refused while a call is in progress
        if (CallingCheckMgr.isCalling()) {
            // The tip is posted to the main thread because handleDisable runs on GlobalExecutor.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    CallingCheckMgr.showCallingTips(getActivity());
                }
            });
            Logger.info("DisableVSimSubTask", (Object) "handleDisableVSim() false, calling.");
            // The result consumer treats 90032 like any other non-zero code and shows the failure
            // toast.
            return 90032;
        }
        return disableVSim();
    }

    private int disableVSim() {
        Logger.info("DisableVSimSubTask", (Object) "disableVSim start");
        VSim.turnOff();
        // The close is given a limit of 600000 ms, which is ten minutes, and the accessibility
        // toast is shown after the request is made.
        Promise<Boolean> closeVSim = VSim.getInstance().closeVSim(600000L);
        AccessibilityUtils.showToastIfAccessible(ResUtils.getString(R.string.vsim_closing));
        Promise.Result<Boolean> result = closeVSim.getResult();
        int code = result.getCode();
        // Code 0 with true gives 0, code 0 with false gives -1, code 2 gives 90000, and any other
        // code gives -1. For example, a close reporting code 0 and false returns -1 and so raises
        // the failure toast.
        int i = -1;
        if (code == 0) {
            if (result.getResult().booleanValue()) {
                i = 0;
            }
        } else if (code == 2) {
            i = 90000;
        }
        Logger.info("DisableVSimSubTask", (Object) ("disableVSim end,result:" + result));
        return i;
    }
}
