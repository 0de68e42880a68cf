/*
 * Supplies the skytone package to VersionCheck. When the installed and configured versions are
 * equal, it compares the platform's VSIM modem, TEE and firmware versions against the configured
 * depInfo to pick an action. The dependency check runs a fixed chain of gates, each able to end it
 * early: the package must be a system app, the device must have been up at least two hours, the
 * VSIM service must report support, and the TEE feature check must pass. Availability is judged by
 * VSIM support in VSimContext, not by whether the package is present.
 */
package com.huawei.hiskytone.drag.check;

import android.os.SystemClock;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.drag.schema.ActionEnum;
import com.huawei.hiskytone.drag.schema.ApkInfo;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.PlatformUtils;
import com.huawei.hms.network.networkkit.api.PlatformSupportVer;
import com.huawei.hms.network.networkkit.api.Point3D;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 天际通插件检测
 *
 */
public class SkytoneCheck extends VersionCheck {
    private static final String LOG_TAG = "SkytoneCheck";
    /**
     * Two hours in milliseconds: 2 * 3600 * 1000 = 7,200,000.
     */
    private static final long MIN_INTERVAL_MS = 2 * 3600 * 1000L;

    /**
     * 是否查询DEP
     *
     * @return true时才能查询DEP。
     */
    private boolean isDepQueryAllowed() {
        return PlatformUtils.isSupportTeeNewFeature();
    }

    /**
     * 检测标准依赖关系
     *
     * @param config 配置信息
     * @return 检测结果
     */
    @Override
    protected ActionEnum checkDependency(ApkInfo config) {
        if (!PackageUtils2.isSystemApp(ApplicationContextHolder.getContext(), "com.huawei.skytone")) {
            Logger2.info(LOG_TAG, "Skytone app do not exist. No need to get DepInfo.");
            return ActionEnum.UPDATEEMUI;
        }
        // elapsedRealtime counts from boot, so within the first 7,200,000 ms after boot the
        // dependency is treated as satisfied without querying the service.
        long spendTime = SystemClock.elapsedRealtime();
        if (spendTime < MIN_INTERVAL_MS) {
            return ActionEnum.EQUAL;
        }
        // 如果没有bind成功，不能继续查询天际通版本
        if (!VSimManager2.getVSimApiService().isVSimSupported()) {
            Logger2.error(LOG_TAG, "bindService failed ");
            return ActionEnum.EXP_NOUI;
        }
        if (!isDepQueryAllowed()) {
            Logger2.info(LOG_TAG, "No need to get DEP info.");
            return ActionEnum.EQUAL;
        }
        // Null platform version info is treated as needing a system update rather than as equal.
        PlatformSupportVer vsimVer = VSimManager2.getApi().getPlatformSupportVSimVer();
        if (vsimVer == null) {
            Logger2.error(LOG_TAG, "VSIM ver info is null ");
            return ActionEnum.UPDATEEMUI;
        }
        // The version parts are reordered into the Point3D constructor as modem, tee, fw.
        int modem = vsimVer.getModem();
        int tee = vsimVer.getTee();
        int fw = vsimVer.getFw();
        Point3D current = new Point3D(modem, tee, fw);
        Point3D depInfo = config.getDepInfo();
        // A configuration without dependency info places no dependency requirement.
        if (depInfo == null) {
            Logger2.info(LOG_TAG, "Config DepInfo is null.");
            return ActionEnum.EQUAL;
        }
        Logger2.info(LOG_TAG, "Config modem : " + depInfo.getX() + " tee : " + depInfo.getY() + " fw : "
            + depInfo.getZ());
        Logger2.info(LOG_TAG, "Current modem : " + current.getX() + " tee : " + current.getY() + " fw : "
            + current.getZ());
        // Only exactly -1 or 1 selects an update: a lower current triple asks for a system update
        // and a higher one for a HiSkytone update, while 0 or any other value falls to EQUAL.
        int cmpResult = current.compareTo(depInfo);
        switch (cmpResult) {
            case -1:
                return ActionEnum.UPDATEEMUI;
            case 1:
                return ActionEnum.UPDATEHISKYTONE;
            default:
                return ActionEnum.EQUAL;
        }
    }

    @Override
    protected boolean isAppAvailable() {
        if (!VSimContext.getInstance().isVSimSupported()) {
            Logger2.info(LOG_TAG, "Skytone is not system app. No need to check.");
            return false;
        }
        return true;
    }

    @Override
    protected String getTargetPackage() {
        return "com.huawei.skytone";
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }
}
