/*
 * Restarts VSim after a service package is installed, provided its switch was on. execute skips
 * the work on API level N and above, during a call or in airplane mode, returning a fixed code for
 * each case. Otherwise a chain of four stages runs: wait for the package install or for the UI to
 * finish, read the switch status, disable VSim, then enable it again. Each stage passes a non-zero
 * code or a false result through. So the final result is either the enable result, -1, or the
 * earlier error code.
 */
package com.huawei.hiskytone.logic.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.components.drag.UIObservable;
import com.huawei.hiskytone.components.drag.schema.NotifyUIAction;
import com.huawei.hiskytone.components.drag.schema.NotifyUIInfo;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.SwitchStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.Observable;
import java.util.Observer;

public class VSimSwitchCheckSubTask extends Task<Integer, Void> {
    private static final String TAG = "VSimSwitchCheckSubTask";

    /**
     * Start the check task: waits for the VSim service package, then restarts VSim if its switch is on.
     *
     * @return Promise
     */
    public Promise<Integer> runPrepare() {
        Logger.info(TAG, (Object) "run prepare");
        // Uses the base Task's startTask with a null input, which matches the Void parameter of
        // execute; the end consumer only logs the outcome.
        Promise<Integer> promise = super.startTask(null);
        promise.thenAccept(createEndConsumer());
        return promise;
    }

    private static Consumer<Promise.Result<Integer>> createEndConsumer() {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void handleResult(Promise.Result<Integer> rst) {
                Logger.info(TAG, (Object) ("run end, result:" + rst));
            }
        };
    }

    @Override
    protected Promise<Integer> execute(Void notUsed) {
        Logger.info(TAG, (Object) "run start");
        // On API level N (24) and above nothing is done and 0 is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Logger.info(TAG, (Object) ("No process, Reason: Build.VERSION ="
                    + Build.VERSION.SDK_INT));
            return Promise.of(0);
        }

        // Each early exit returns a fixed code, 90032 during a call and 90001 in airplane mode,
        // and the chain is not built.
        if (CallingCheckMgr.isCalling()) {
            Logger.info(TAG, (Object) "No process, Reason: Calling.");
            return Promise.of(90032);
        }

        if (NetworkUtils.isAirplaneModeOn(ContextUtils.getApplicationContext())) {
            Logger.info(TAG, (Object) "No process, AirMode.");
            return Promise.of(90001);
        }

        return buildPipeline();
    }

    private Promise<Integer> buildPipeline() {
        // Stages run in order, and each receives the previous stage's code and result: the install
        // wait and the status check give Booleans, disable gives a Boolean, and enable gives the
        // Integer task result.
        return waitForApkInstall()
                .thenCompose(createTurnOnStatusFunction())
                .thenCompose(createDisableVSimFunction())
                .thenCompose(createEnableVSimFunction());
    }

    private Promise<Boolean> waitForApkInstall() {
        // Whichever comes first completes the promise: the package-added broadcast gives true, and
        // a UI finish or next-view action gives false.
        Promise<Boolean> promise = new Promise<>();
        SuperSafeBroadcastReceiver packageReceiver = createPackageReceiver(promise);
        Observer uiObserver = createUiObserver(promise);

        BroadcastUtils.registerPackageReceiver(packageReceiver);
        UIObservable.getInstance().addObserver(uiObserver);
        // Cleanup is tied to completion of the promise, so both listeners stay registered for as
        // long as neither event arrives.
        promise.onComplete(createCleanupConsumer(packageReceiver, uiObserver));
        return promise;
    }

    private static Consumer<Promise.Result<Boolean>> createCleanupConsumer(
            final SuperSafeBroadcastReceiver packageReceiver, final Observer uiObserver) {
        return new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void handleResult(Promise.Result<Boolean> arg) {
                Logger.info(TAG,
                        (Object) "getWaitVSimServiceAddTask end, Remove Observer and BroadCastReceiver.");
                // Runs on any outcome and removes both the observer and the receiver registered in
                // waitForApkInstall.
                UIObservable.getInstance().deleteObserver(uiObserver);
                BroadcastUtils.unregisterReceiver(packageReceiver);
            }
        };
    }

    private static Observer createUiObserver(final Promise<Boolean> promise) {
        return new Observer() {
            @Override
            public void update(Observable observable, Object obj) {
                // The cast expects every UIObservable notification to carry a NotifyUIInfo;
                // actions other than these two are ignored.
                NotifyUIAction notifyUIAction = ((NotifyUIInfo) obj).getAction();
                if (notifyUIAction == NotifyUIAction.FINISH
                        || notifyUIAction == NotifyUIAction.GOTO_NEXT_VIEW) {
                    Logger.info(TAG, (Object) "getWaitVSimServiceAddTask, Apk check end.");
                    // Completing with false means the UI flow ended without the install, so the
                    // turn-on stage stops the restart; the final result is then -1.
                    promise.complete(0, false);
                }
            }
        };
    }

    private static SuperSafeBroadcastReceiver createPackageReceiver(final Promise<Boolean> promise) {
        return new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                    @NonNull String action) {
                Uri packageUri = intent.getData();
                // Broadcasts with no data, or with any action other than package added, are
                // ignored and the wait goes on.
                if (packageUri == null) {
                    Logger.info(TAG, (Object) ("getVSimSwitchCheckReceiver, Uri is null. and action:"
                            + action));
                    return;
                }

                if (!Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    Logger.info(TAG, (Object) ("getVSimSwitchCheckReceiver not package install, action:"
                            + action));
                    return;
                }

                // For a package URI the scheme-specific part is the package name; only the single
                // name checked here completes the wait with true.
                String installPackageName = packageUri.getSchemeSpecificPart();
                if ("com.huawei.skytone".equals(installPackageName)) {
                    Logger.info(TAG, (Object) "getWaitVSimServiceAddTask, Skytone Package add Success.");
                    promise.complete(0, true);
                }
            }
        };
    }

    private static Function<Promise.Result<Boolean>, Promise<Boolean>>
    createTurnOnStatusFunction() {
        return new Function<Promise.Result<Boolean>, Promise<Boolean>>() {
            @Override
            public Promise<Boolean> apply(Promise.Result<Boolean> rst) {
                int code = rst.getCode();
                // A non-zero code from the install wait is passed on unchanged, with false as the
                // result.
                if (code != 0) {
                    Logger.error(TAG,
                            "Task end, getTurnOnStatusTask, getWaitVSimServiceInstallTask error, code:"
                                    + code);
                    Promise<Boolean> promise = new Promise<>();
                    promise.complete(code, false);
                    return promise;
                }

                // A false result, for example from the UI observer, yields false, so the later
                // stages also end without touching VSim.
                if (!rst.getResult()) {
                    Logger.error(TAG,
                            "Task end, getTurnOnStatusTask, getWaitVSimServiceInstallTask failed.");
                    return Promise.of(false);
                }

                ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus();
                Logger.error(TAG, "getTurnOnStatusTask ViewStatus:" + viewStatus);
                // An UNKNOWN status gives no answer yet, so the promise waits for the first known
                // status reported to the listener.
                if (viewStatus == ViewStatus.UNKNOWN) {
                    Promise<Boolean> promise = new Promise<>();
                    CombinedTranslator.getInstance().addListener(
                            createViewStatusListener(promise));
                    return promise;
                }
                // Gives true only when the switch status is ON_ENABLE; any other switch status
                // stops the restart.
                return Promise.of(viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE);
            }
        };
    }

    private static ViewStatusTranslator.ViewStatusChangedListener createViewStatusListener(
            final Promise<Boolean> promise) {
        return new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus viewStatus) {
                Logger.info(TAG, (Object) ("getViewStatusChangedListener ViewStatus:" + viewStatus));
                // Completes on the first status that is not UNKNOWN, then removes itself so that
                // later changes cannot complete the promise again.
                if (viewStatus != ViewStatus.UNKNOWN) {
                    promise.complete(0,
                            viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE);
                    CombinedTranslator.getInstance().removeListener(this);
                }
            }
        };
    }

    private static Function<Promise.Result<Boolean>, Promise<Boolean>> createDisableVSimFunction() {
        return new Function<Promise.Result<Boolean>, Promise<Boolean>>() {
            @Override
            public Promise<Boolean> apply(Promise.Result<Boolean> rst) {
                int code = rst.getCode();
                // Error codes pass through unchanged with false, so the enable stage can still
                // report them.
                if (code != 0) {
                    Logger.error(TAG, "Task end, getDisableVSimTask, TurnOnStatusTask error, code:"
                            + code);
                    Promise<Boolean> promise = new Promise<>();
                    promise.complete(code, false);
                    return promise;
                }

                if (!rst.getResult()) {
                    Logger.error(TAG, "Task end, getDisableVSimTask, TurnOnStatusTask failed.");
                    return Promise.of(false);
                }

                // VSim initialisation is checked before use; the disable call gets a 300000
                // timeout value, and its Boolean result feeds the enable stage.
                VSim.checkInit();
                return VSim.get().disableVSim(300000L);
            }
        };
    }

    private static Function<Promise.Result<Boolean>, Promise<Integer>> createEnableVSimFunction() {
        return new Function<Promise.Result<Boolean>, Promise<Integer>>() {
            @Override
            public Promise<Integer> apply(Promise.Result<Boolean> rst) {
                int code = rst.getCode();
                if (code != 0) {
                    Logger.info(TAG, (Object) ("Task end, getEnableVSimTask(), disable VSim ask error. code:"
                            + code));
                    Promise<Integer> promise = new Promise<>();
                    // Keeps the earlier error code with -1 as the result, so callers can see which
                    // code stopped the chain.
                    promise.setResult(new Promise.Result<>(code, -1));
                    return promise;
                }

                if (!rst.getResult()) {
                    Logger.info(TAG, (Object) "Task end, getEnableVSimTask(), disable VSim Task failed.");
                    return Promise.of(-1);
                }

                VSim.checkInit();
                // Enabling after a successful disable completes the restart; its Integer result
                // becomes the task's result.
                return VSim.get().enableVSim(true, 300000L);
            }
        };
    }
}
