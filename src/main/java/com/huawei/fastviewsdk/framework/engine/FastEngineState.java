/*
 * Tracks whether the fast engine is installed and initialized, updating both flags from package
 * install and uninstall events and initializing the engine on demand through FastSDKEngine.
 */
package com.huawei.fastviewsdk.framework.engine;

import android.app.Application;

import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.fastviewsdk.utils.FastEngineUtil;
import com.huawei.skytone.framework.ability.log.Logger2;

final class FastEngineState {
    private static final String TAG = "FastEngineState";

    private Application application;
    /**
     * Both flags are volatile so readers outside initEngine's lock, such as tryInitEngine and
     * isEngineExists, see the latest event.
     */
    private volatile boolean engineInitialized = false;
    private volatile boolean engineExists = false;

    private FastEngineState() {
    }

    public static FastEngineState getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Synchronized so concurrent callers run FastSDKEngine.initialize one at a time, and the first
     * check returns early once a previous call has succeeded.
     */
    private synchronized boolean initEngine(Application application) {
        if (engineInitialized) {
            return true;
        }

        if (!engineExists) {
            Logger2.warn(TAG, "Failed to init FastAppEngine for it doesn't exist.");
            engineInitialized = false;
            return false;
        }

        // -1 stays when the engine callback never reports a result
        int[] result = {-1};
        FastSDKEngine.initialize(application, integer -> {
            Logger2.debug(TAG, "FastAppEngine init result: " + integer);
            result[0] = integer;
        });

        // Only a result of 0 counts as success; if the callback has not run by the time initialize
        // returns, the result is still -1 and this call reports failure.
        if (result[0] == 0) {
            Logger2.info(TAG, "FastSDKEngine init success.");
            engineInitialized = true;
            return true;
        } else {
            engineInitialized = false;
        }

        if (result[0] == -1) {
            Logger2.error(TAG, "FastSDKEngine init failed.");
            return false;
        }

        Logger2.error(TAG, "FastSDKEngine init failed. Unknown result: " + result[0]);
        return false;
    }

    /**
     * An install or update clears the initialized flag before retrying, so a replaced engine is
     * initialized again.
     */
    private void onFastEngineInstalled() {
        engineInitialized = false;
        engineExists = true;
        tryInitEngine();
    }

    private void onFastEngineUnInstalled() {
        engineInitialized = false;
        engineExists = false;
    }

    public void init(Application application) {
        this.application = application;
        FastEnginePackageReceiver.getInstance().registerInstalledListener(action -> onFastEngineInstalled());
        FastEnginePackageReceiver.getInstance().registerUnInstalledListener(action -> onFastEngineUnInstalled());
        engineExists = FastEngineUtil.exists(application);
    }

    public boolean isEngineExists() {
        return engineExists;
    }

    /**
     * The fast path returns without taking initEngine's lock once the engine is initialized.
     */
    public boolean tryInitEngine() {
        if (engineInitialized) {
            return true;
        }

        return initEngine(application);
    }

    private interface Holder {
        FastEngineState INSTANCE = new FastEngineState();
    }
}
