package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.drag.schema.ActionEnum;
import com.huawei.hiskytone.drag.schema.ApkInfo;

/**
 * 插件检测接口，ApkCheckLogic 依次调用各插件的检测
 */
public interface PluginCheck {
    /**
     * 检测此插件是否可用。
     *
     * @return true 此插件可用
     */
    boolean isAvailable();

    /**
     * 比较已安装版本与配置版本
     *
     * @param context 应用上下文
     * @param spec 配置info
     * @param forceCheckDep 为true时版本相同即返回EQUAL，不检测依赖关系
     * @return 版本比较结果
     */
    ActionEnum checkVersion(Context context, ApkInfo spec, boolean forceCheckDep);

    /**
     * 获取被检测插件的包名
     *
     * @return 包名
     */
    String getPackageName();
}
