/*
 * Update check for the cloudwifi package, applied only when that package is installed on the
 * device.
 */
package com.huawei.hiskytone.components.drag.check;

import com.huawei.hiskytone.components.drag.schema.ActionEnum;
import com.huawei.hiskytone.components.drag.schema.ApkInfo;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

public class CloudwifiCheck extends BaseCheck {
    @Override
    protected boolean isAppAvailable() {
        return PackageUtils
                .isPackageInstalled(ContextUtils.getApplicationContext2(), "com.huawei.cloudwifi");
    }

    @Override
    protected ActionEnum checkDependency(ApkInfo apkInfo) {
        // No dependency data is compared here, so an installed version equal to the configured one
        // ends as EQUAL whether or not isRefresh is set.
        return ActionEnum.EQUAL;
    }

    @Override
    protected String getTag() {
        return "CloudwifiCheck";
    }

    @Override
    protected String getTargetPackage() {
        return "com.huawei.cloudwifi";
    }
}
