/*
 * Runs the package check off the calling thread: submitActivation wraps a call to ApkCheckLogic in
 * a FutureTask, hands it to the global executor and returns that same task as a Future whose value
 * is always null, so callers can only wait for completion or cancel.
 */
package com.huawei.hiskytone.drag;

import android.content.Context;
import android.os.Bundle;

import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * 安装包检查任务的执行类
 *
 */
public class ActivationExecutor {
    private static final ActivationExecutor INSTANCE = new ActivationExecutor();

    /**
     * Synchronized on the single shared instance, so two submitted checks never run checkPackages
     * at the same time; a second one waits until the first returns.
     */
    private synchronized Bundle handleActivation(Context context, BaseActivity activity) {
        ApkCheckLogic.getInstance().checkPackages(context, activity);
        return null;
    }

    /**
     * getInstance
     *
     * @return apk check,download,install
     */
    public static ActivationExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * submitActivation
     *
     * @param context context
     * @param activity activity
     * @return Bundle
     */
    public Future<Bundle> submitActivation(final Context context, final BaseActivity activity) {
        FutureTask<Bundle> executor = new FutureTask<>(new Callable<Bundle>() {
            @Override
            public Bundle call() {
                // resumeProgress is called before the synchronized check, so it is not serialized
                // and can run while another check still holds the lock.
                ApkCheckLogic.getInstance().resumeProgress(activity);
                handleActivation(context, activity);
                return null;
            }
        });
        GlobalExecutor.getInstance().submit(executor);
        return executor;
    }
}
