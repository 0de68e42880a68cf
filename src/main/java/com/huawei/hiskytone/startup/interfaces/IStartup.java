/*
 * Contract for startup tasks: startup2 receives the running Application.
 */
package com.huawei.hiskytone.startup.interfaces;

import android.app.Application;

import androidx.annotation.NonNull;

public interface IStartup {

    /**
     * startup.
     * @param application application
     */
    void startup2(@NonNull Application application);
}
