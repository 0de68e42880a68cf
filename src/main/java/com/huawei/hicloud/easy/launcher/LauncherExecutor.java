/*
 * Decides how a for-result launch is started: a factory picks a registry type, and the caller
 * supplies an OnExecutor that starts the intent, plus an optional request code. When Launcher
 * calls launch, the registry function for the type runs first with the activity and request code,
 * and onStart is called only if it returns true. The return value of onStart then decides success.
 */
package com.huawei.hicloud.easy.launcher;

import android.app.Activity;
import android.content.Intent;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

/**
 * 主要执行者：跳转方式
 */
public class LauncherExecutor {
    private static final String TAG = "LauncherExecutor";

    /**
     * Types 1 and 2 map to LauncherResultRegistry registration functions, and the map is only read
     * after class initialisation.
     */
    private static final Map<Integer, BiFunction<Activity, Integer, Boolean>> START_REGISTRIES = new HashMap<Integer, BiFunction<Activity, Integer, Boolean>>() {{
        put(1, LauncherResultRegistry::registerStartActivityForResult);
        put(2, LauncherResultRegistry::registerStartIntentSenderForResult);
    }};

    private final int exeType;
    private OnExecutor mOnExecutor;
    /**
     * -1 means no code has been chosen yet; Launcher then assigns a random code of at least 65536
     * before launching.
     */
    private int requestCode = -1;

    private LauncherExecutor(int exeType) {
        this.exeType = exeType;
    }

    public static LauncherExecutor startActivityForResult(OnExecutor executor) {
        return new LauncherExecutor(1).onExecute(executor);
    }

    public static LauncherExecutor startIntentSenderForResult(OnExecutor executor) {
        return new LauncherExecutor(2).onExecute(executor);
    }

    private LauncherExecutor onExecute(OnExecutor executor) {
        this.mOnExecutor = executor;
        return this;
    }

    boolean launch(Activity activity, Intent intent) {
        // 未注册的类型不执行
        return Optional.ofNullable(START_REGISTRIES.get(exeType))
            .orElse((registryActivity, registryCode) -> {
                // A type with no registry logs an error and returns false, so onStart is never
                // called and Launcher reports Result.EXCEPTION.
                Logger2.error(TAG, "no Support registry can not exe");
                return Boolean.FALSE;
            })
            .apply(activity, requestCode) ? mOnExecutor.onStart(intent, requestCode) : false;
    }

    int getRequestCode() {
        return requestCode;
    }

    public LauncherExecutor setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    boolean validRequestCode() {
        return requestCode >= 0;
    }

    public interface OnExecutor {
        boolean onStart(Intent intent, int requestCode);
    }
}
