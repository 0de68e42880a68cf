/*
 * Process-wide entry point for the fast engine: init registers the package broadcast receiver and
 * sets up FastEngineState, and the other methods delegate to those two singletons or to
 * FastSDKEngine.
 */
package com.huawei.fastviewsdk.framework.engine;

import android.app.Application;

import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.log.Logger2;

public class FastEngineManager {
    /**
     * fastengine installed
     */
    public static final String ACTION_INSTALLED = "Installed";

    /**
     * fastengine uninstalled
     */
    public static final String ACTION_UNINSTALLED = "UnInstalled";
    private static final String TAG = "FastEngineManager";

    /**
     * Set only by init; getVersion passes null to FastSDKEngine if it is called before init.
     */
    private Application application;

    private FastEngineManager() {
    }

    public static FastEngineManager getInstance() {
        return Holder.INSTANCE;
    }

    public boolean exists() {
        return FastEngineState.getInstance().isEngineExists();
    }

    public int getVersion() {
        int version = FastSDKEngine.getVersion(application);
        Logger2.info(TAG, "current engine version is: " + version);
        return version;
    }

    /**
     * The receiver is registered before FastEngineState.init subscribes its own listeners, so
     * those subscriptions do not log the not-registered warning.
     */
    public void init(Application application) {
        FastEnginePackageReceiver.getInstance().registerBroadcast(application);
        FastEngineState.getInstance().init(application);
        this.application = application;
    }

    public void registerInstalledListener(ValueConsumer<String> listener) {
        FastEnginePackageReceiver.getInstance().registerInstalledListener(listener);
    }

    public void registerUnInstalledListener(ValueConsumer<String> listener) {
        FastEnginePackageReceiver.getInstance().registerUnInstalledListener(listener);
    }

    public boolean tryInitEngine() {
        return FastEngineState.getInstance().tryInitEngine();
    }

    public void unregisterListener(ValueConsumer<String> listener) {
        FastEnginePackageReceiver.getInstance().unregisterListener(listener);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization creates it only once even when first calls run concurrently.
     */
    private interface Holder {
        FastEngineManager INSTANCE = new FastEngineManager();
    }
}
