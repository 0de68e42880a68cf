package com.huawei.hms.network.networkkit.api;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * App初始化接口
 */
public interface AppInitializer2 {
    /**
     * 初始化接口
     *
     * @param application App进程上下文
     */
    void initialize(@NonNull final Application application);
}
