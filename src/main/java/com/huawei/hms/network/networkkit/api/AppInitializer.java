package com.huawei.hms.network.networkkit.api;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 应用初始化接口.
 */
public interface AppInitializer {
    /**
     * 应用初始化相关
     */
    public void initialize2(@NonNull Application application);
}
