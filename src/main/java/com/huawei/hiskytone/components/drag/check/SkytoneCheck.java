/*
 * Update check for the skytone package, applied only when the running app is reported as a system
 * app. On equal versions it checks in order that the skytone package is a system app, that the
 * VSim service binds and that the platform is supported, stopping with an action at the first
 * failure. It then compares the version triple reported by VSim with the configured dep values to
 * choose the action.
 */
package com.huawei.hiskytone.components.drag.check;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.SupportVSimVer;
import com.huawei.android.vsim.utils.PlatformUtils;
import com.huawei.hiskytone.components.drag.schema.ActionEnum;
import com.huawei.hiskytone.components.drag.schema.ApkInfo;
import com.huawei.hiskytone.components.drag.schema.DepInfo;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

public class SkytoneCheck extends BaseCheck {

    @Override
    protected boolean isAppAvailable() {
        if (!VSimContext.getInstance().isSystemApp()) {
            Logger.info(getTag(), "Skytone is not system app. No need to check.");
            return false;
        }
        return true;
    }

    /**
     * Skytone(vsim) 的依赖
     */
    @Override
    protected ActionEnum checkDependency(ApkInfo apkInfo) {
        if (!PackageUtils.isSystemApp(ContextUtils.getApplicationContext2(), "com.huawei.skytone")) {
            Logger.info(getTag(), "Skytone app do not exist. No need to get DepInfo.");
            return ActionEnum.UPDATEEMUI;
        }
        if (!VSim.getConnection().bindService()) {
            // 绑定失败
            Logger.error(getTag(), "bindService failed ");
            return ActionEnum.EXP_NOUI;
        }
        // On an unsupported platform the dependency versions are not compared and the versions
        // count as equal.
        if (!needDepInfo()) {
            Logger.info(getTag(), "No need to get DEP info.");
            return ActionEnum.EQUAL;
        }
        SupportVSimVer ver = VSim.getInstance().getSupportVSimVer();
        if (ver == null) {
            Logger.error(getTag(), "VSIM ver info is null ");
            return ActionEnum.UPDATEEMUI;
        }

        int major = ver.getMajor();
        int path = ver.getPatch();
        int minor = ver.getMinor();

        // Values are passed in the order major, patch, minor; the logs below label major as modem,
        // minor as tee and patch as fw, matching how ApkCheckConfig fills the configured DepInfo.
        DepInfo currentDep = new DepInfo(major, path, minor);

        DepInfo configDep = apkInfo.getDepInfo();
        Logger.info(getTag(), "Config modem : " + configDep.getMajor() + " tee : " + configDep
                .getMinor() + " fw : " + configDep.getPatch());
        Logger.info(getTag(),
                "Current modem : " + currentDep.getMajor() + " tee : " + currentDep.getMinor()
                        + " fw : " + currentDep.getPatch());

        // Only -1 and 1 lead away from EQUAL: -1 gives UPDATEEMUI, 1 gives UPDATEHISKYTONE, and 0
        // or any other value gives EQUAL.
        int compareResult = currentDep.compareVersion(configDep);
        switch (compareResult) {
            case -1:
                return ActionEnum.UPDATEEMUI;
            case 0:
                return ActionEnum.EQUAL;
            case 1:
                return ActionEnum.UPDATEHISKYTONE;
            default:
                return ActionEnum.EQUAL;
        }

    }

    /**
     * 判断是否需要检查依赖
     *
     * @return true 需要检查 false 不需要检查
     */
    private boolean needDepInfo() {
        if (!PlatformUtils.isSupported()) {
            return false;
        }
        return true;
    }

    @Override
    protected String getTag() {
        return "SkytoneCheck";
    }

    @Override
    protected String getTargetPackage() {
        return "com.huawei.skytone";
    }
}
