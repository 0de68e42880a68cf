/*
 * Initializes an external quick-app rendering engine, tracks whether that initialization
 * succeeded, reports the installed engine's version state and renders card data into engine views.
 * initEngine checks its callbacks, then whether the engine package is installed, then its version
 * code, and only then starts the asynchronous SDK initialization. The result callback sets the
 * shared static engineReady flag, which getEngineReady reads and setEngineReady can overwrite at
 * any time. Access to the flag is not synchronized. Rendering requires non-empty card data, a
 * non-null FastViewInstance and a non-null FastView.
 */
package com.huawei.hiskytone.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.fastengine.fastview.FastView;
import com.huawei.fastengine.fastview.FastViewInstance;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;

public class FastSDKUtils {

    /**
     * 记录快应用引擎初始化状态.
     */
    private static boolean engineReady = false;

    /**
     *
     * @param application 快应用宿主应用入口
     * @param onInitActionSuccess the init success action
     * @param onInitActionFail the init failed action
     */
    public static void initEngine(Application application, Action0 onInitActionSuccess, Action0 onInitActionFail) {
        // Both callbacks are required. If either is null, neither is called, the flag is forced to
        // false and initialization is skipped.
        if (onInitActionSuccess == null || onInitActionFail == null) {
            Logger.error("FastSDKUtils", "onInitAction is null.");
            engineReady = false;
            return;
        }
        // If package info cannot be read, the engine is treated as not installed, and the fail
        // callback runs synchronously before this method returns.
        PackageInfo packageInfo = PackageUtils.getPackageInfo(application, "com.huawei.fastapp");
        if (packageInfo == null) {
            Logger.info("FastSDKUtils", "initEngine() : target apk is not installed!");
            onInitActionFail.call();
            engineReady = false;
            return;
        }
        Logger.info("FastSDKUtils", "initEngine() : versionCode = " + packageInfo.versionCode);
        // The version code must be at least 10201301. For example, 10201300 takes the fail path
        // and 10201301 continues to initialization.
        if (packageInfo.versionCode < 10201300 + 1){
            Logger.info("FastSDKUtils", "initEngine() : sdkVersion is lower");
            onInitActionFail.call();
            engineReady = false;
            return;
        }

        // The flag is not reset before this call, so until initRes arrives it keeps its previous
        // value. A result code of 0 is the only one treated as success.
        FastSDKEngine.initialize(application, new FastSDKEngine.IInitCallback() {
            @Override
            public void initRes(int res) {
                Logger.debug("FastSDKUtils", "fastview SDK init result: " + res);
                if (res == 0) {
                    engineReady = true;
                    onInitActionSuccess.call();
                } else {
                    engineReady = false;
                    onInitActionFail.call();
                }
            }
        });
    }

    public static boolean getEngineReady() {
        return engineReady;
    }

    /**
     * Overwrites the flag directly, regardless of any initialization result.
     */
    public static void setEngineReady(boolean engineReady) {
        FastSDKUtils.engineReady = engineReady;
    }


    /**
     * Maps the engine's reported version to a state. For example, -1 gives NO_ENGINE, 1039 gives
     * OLD_VERSION, and 1040 or higher gives NORMAL_VERSION.
     */
    public static int getEngineState() {
        int fastVersion = FastSDKEngine.getVersion(ContextUtils.getContext());
        Logger.debug("FastSDKUtils", "Fast Engine state: " + fastVersion);
        if (fastVersion == -1) {
            return EngineState.NO_ENGINE;
        } else if (fastVersion < 1040) {
            return EngineState.OLD_VERSION;
        } else {
            return EngineState.NORMAL_VERSION;
        }
    }

    /**
     * Empty card data is rejected here, before the view arguments are checked in render.
     */
    public static void renderCard(FastViewInstance fastViewInstance, FastView fastView, String cardData) {
        if (StringUtils.isEmpty(cardData)) {
            Logger.warn("FastSDKUtils", "renderCard failed, cardData is empty.");
            return;
        }

        render(fastViewInstance, fastView, cardData);
    }

    /**
     * Checks the instance before the view. Either one being null only logs and skips rendering.
     */
    private static void render(FastViewInstance fastViewInstance, FastView fastView, String cardData) {
        if (fastViewInstance == null) {
            Logger.warn("FastSDKUtils", "render failed, fastViewInstance is null.");
            return;
        }
        if (fastView == null) {
            Logger.warn("FastSDKUtils", "render failed, fastView is null.");
            return;
        }
        fastView.render(fastViewInstance, cardData);
    }

    /**
     * These constants are the return values of getEngineState.
     */
    public static class EngineState {
        //引擎未安装
        public static final int NO_ENGINE = 0;
        //引擎版本太低
        public static final int OLD_VERSION = 1;
        //引擎版本正常
        public static final int NORMAL_VERSION = 2;
    }

    /**
     * Requests the engine download without checking the current engine state or the readiness
     * flag.
     */
    public static void downloadEngine(Context context){
        Logger.debug("FastSDKUtils","downloadEngine with context start.");
        FastSDKEngine.downloadEngine(context);
    }
}
