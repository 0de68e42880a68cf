/*
 * Singleton that runs the APK check off the caller's thread. runUpdateInBackground wraps the work
 * in a FutureTask, submits it to GlobalExecutor.getInstance4() and returns the future at once. The
 * task first lets ApkCheckLogic show progress if an install is running, then starts the check. The
 * future's Bundle is always null.
 */
package com.huawei.hiskytone.components.drag;

import android.content.Context;
import android.os.Bundle;

import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * 应用更新后台
 *
 */
public class UpdateSkytoneBG {

    private static final UpdateSkytoneBG INSTANCE = new UpdateSkytoneBG();

    public static UpdateSkytoneBG getInstance() {
        return INSTANCE;
    }

    /**
     * 后台执行升级逻辑
     * @param context context
     * @param activity activity
     * @return future
     */
    public Future<Bundle> runUpdateInBackground(final Context context, final BaseActivity activity) {
        FutureTask<Bundle> future = new FutureTask<>(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                return runTask();
            }

            private Bundle runTask() {
                // Progress is shown before the check starts, so a running install is visible
                // first.
                ApkCheckLogic.getInstance().showProgressIfInstalling(context, activity);
                return runCheckLogic(context, activity);
            }
        });
        GlobalExecutor.getInstance4().submit(future);
        return future;
    }

    /**
     * Synchronized on the singleton, so checks started by overlapping background runs begin one at
     * a time.
     */
    private synchronized Bundle runCheckLogic(final Context context,final BaseActivity activity) {
        ApkCheckLogic.getInstance().startCheck(context, activity);
        return null;
    }

}
