package com.huawei.hisurf.webview;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Entry point for starting the engine; all work is delegated to a single shared WebEngineHelper.
 */
@Api
public class HiSurfWebEngineInitializer {

    /** Creating instance of HiSurfWebEngineInitializer. */
    private static volatile HiSurfWebEngineInitializer instance;

    /** Creating instance of WebEngineHelper. */
    private static WebEngineHelper helper = new WebEngineHelper();

    /**
     * Default constructor.
     */
    private HiSurfWebEngineInitializer() {
    }

    /**
     * Static method for obtaining HiSurfWebEngine Initiializer instance.
     *
     * @return : Singleton HiSurfWebEngineInitializer instance
     */
    public static HiSurfWebEngineInitializer getInstance() {
        if (instance == null) {

            synchronized (HiSurfWebEngineInitializer.class) {
                if (instance == null) {
                    instance = new HiSurfWebEngineInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Package-private so only classes in this package reach the helper directly.
     */
    static WebEngineHelper getHelper() {
        return helper;
    }

    /**
     * Initializes the HiSurf WebEngine core.
     *
     * @param context : The application context.
     * @param config  : Configuration bundle passed to the engine.
     * @param callback : The client callback notified of the initialization progress.
     */
    public void init(Context context, Bundle config, HiSurfInitCallback callback) {
        // Thin delegate; callback timing and threading are decided by the helper.
        helper.initWebEngine(context, config, callback);
    }

}
