package com.huawei.hiskytone.startup.interfaces;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * Implemented by startup components that react to configuration changes, such as locale or
 * orientation.
 */
public interface IConfigChange {

    /**
     * onConfigChange.
     * @param newConfig new configuration
     * @param application application
     */
    void onConfigChange(Configuration newConfig, @NonNull Application application);
}
