/*
 * Contract for tasks that run at termination and receive the running Application.
 */
package com.huawei.hiskytone.startup.interfaces;

import android.app.Application;

import androidx.annotation.NonNull;

public interface ITerminate {

    /**
     * terminate.
     * @param application application
     */
    void terminate(@NonNull Application application);
}
