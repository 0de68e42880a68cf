package com.huawei.hms.network.networkkit.api;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * 配置变化监听接口
 */
public interface ConfigurationListener {
    /**
     * 配置变化
     *
     * @param configuration 新的配置
     * @param application App进程上下文
     */
    void onConfigurationChanged(Configuration configuration, @NonNull Application application);
}
