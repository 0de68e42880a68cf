/*
 * Thin wrapper that forwards application lifecycle calls to a StartupManager it creates itself.
 * The expected order is startEarlyStarters first, then onCreate, with onConfigurationChanged any
 * time after that. onTerminate only logs.
 */
package com.huawei.hiskytone.startup;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Hands the application's lifecycle to the StartupManager: early starters at attachBaseContext,
 * the starters at onCreate, configuration changes to the starters that listen for them.
 */
public class AppLifecycleHelper {
    private static final String TAG = "AppLifecycleHelper";

    /**
     * Created together with the helper, so the lifecycle calls reach the same manager only if the
     * application keeps and reuses one helper instance.
     */
    private final StartupManager startupManager = new StartupManager();

    /**
     * Runs the early starters (context configuration), before onCreate.
     *
     * @param application application
     */
    public void startEarlyStarters(@NonNull Application application) {
        startupManager.startEarlyStarters(application);
    }

    /**
     * Runs the starters: the signature check first, then each starter its configuration allows.
     *
     * @param application application
     */
    public void onCreate(@NonNull Application application) {
        startupManager.initialize2(application);
    }

    /**
     * Passes a configuration change to the starters that listen for it.
     *
     * @param newConfig new configuration
     * @param application application
     */
    public void onConfigurationChanged(Configuration newConfig, @NonNull Application application) {
        startupManager.onConfigurationChanged(newConfig, application);
    }

    /**
     * The application ends; the starters hold nothing to release.
     *
     * @param application application
     */
    public void onTerminate(@NonNull Application application) {
        // Only logs; nothing is forwarded to the manager here.
        Logger2.info(TAG, "onTerminate");
    }
}
