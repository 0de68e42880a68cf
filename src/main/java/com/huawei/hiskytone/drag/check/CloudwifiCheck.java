/*
 * Supplies the cloudwifi package to the shared version check in VersionCheck. Availability means
 * the package is installed, and an equal version is always accepted because no dependency
 * comparison is made.
 */
package com.huawei.hiskytone.drag.check;

import com.huawei.hiskytone.drag.schema.ActionEnum;
import com.huawei.hiskytone.drag.schema.ApkInfo;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

/**
 * cloudwifi插件检测
 *
 */

public class CloudwifiCheck extends VersionCheck {
    private static final String LOG_TAG = "CloudwifiCheck";

    /**
     * 检测标准依赖关系
     *
     * @param config 配置信息
     * @return 检测结果
     */
    @Override
    protected ActionEnum checkDependency(ApkInfo config) {
        // Equal versions never trigger an update for this package, whatever depInfo the config
        // carries.
        return ActionEnum.EQUAL;
    }

    @Override
    protected boolean isAppAvailable() {
        return PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), "com.huawei.cloudwifi");
    }

    @Override
    protected String getTargetPackage() {
        return "com.huawei.cloudwifi";
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }
}
