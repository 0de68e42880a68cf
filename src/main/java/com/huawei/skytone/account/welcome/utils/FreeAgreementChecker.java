/*
 * Decides whether the free-traffic agreement still needs handling, from the status and version
 * stored in SkytoneSpManager, the vSIM enabled flag and the recorded upgrade source version.
 * checkFreeAgreement returns false when vSIM is off. Otherwise it returns true for status 0, for
 * status 1 saved under a version other than 2, or for a pending case after an upgrade. If none of
 * these applies, it resends any unfinished report through FreeAgreementMgr and returns false.
 * setAllowFreeAgreement saves version 2, the number checkFreeAgreement compares against.
 * resetFreeAgreement sets the operated flag that isPendingFreeAgreement reads.
 */
package com.huawei.skytone.account.welcome.utils;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.sharedpreference.UpgradeManger;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 影子穿网套餐协商升级版本特殊处理
 *
 */
public class FreeAgreementChecker {

    /**
     * 检查影子穿透网套餐协商状态
     */
    public static boolean checkFreeAgreement() {
        int ver = SkytoneSpManager.getFreeAgreementVer();
        int status = SkytoneSpManager.getFreeAgreementStatus();
        Logger.error("FreeAgreementChecker",  "ver is " + ver, "status is" + status + "FREE_TRAFFIC_AGREEMENT_VER is2");
        // With vSIM off, this returns before any status check or report retry.
        if (!isRecordFreeAgreement()) {
            Logger.info("FreeAgreementChecker", "isRecordFreeAgreement" + isRecordFreeAgreement());
            return false;
        }

        // Status 0 returns true without looking at the saved version.
        if (status == 0) {
            return true;
        }

        // 已同意，但保存的协议版本不是当前版本
        if (status == 1 && ver != 2) {
            return true;
        }

        // Example: status 2 with saved version 2 gets here, and returns true only after an upgrade
        // from the recorded version with no operated flag set.
        if (isPendingFreeAgreement()) {
            return true;
        }

        // This is reached only when nothing is pending, so an earlier report that did not finish
        // is resent here.
        reportPendingFreeAgreement();
        return false;
    }

    /**
     * 从8.2.1.300版本升级且用户未同意、未操作过协议时返回true
     *
     * @return 是否仍需处理协议
     */
    private static boolean isPendingFreeAgreement() {
        if (!isUpgradedFromVersion()) {
            Logger.info("FreeAgreementChecker", "not upgrade from 8.2.1.300");
            return false;
        }
        // The status is read again from storage rather than passed in from checkFreeAgreement.
        boolean isFreeAgreement = (SkytoneSpManager.getFreeAgreementStatus() == 1);
        if (isFreeAgreement) {
            Logger.info("FreeAgreementChecker", "free agreement agreed");
            return false;
        }
        if (isFreeAgreementOperated()) {
            Logger.info("FreeAgreementChecker", "free agreement operated");
            return false;
        }
        return true;
    }

    /**
     * 是否是从8.2.1.300版本升级上来的
     *
     * @return 是否是从8.2.1.300版本升级上来的
     */
    private static boolean isUpgradedFromVersion() {
        // This is an exact match against one stored version number, so any other recorded version
        // gives false.
        return UpgradeManger.getUpgradeInfo().getVersion() == 80201300;
    }

    /**
     * 上报未成功时继续上报协议状态
     */
    private static void reportPendingFreeAgreement() {
        int reportStatus = SkytoneSpManager.getReportFreeAgreementStatus();
        // FreeAgreementMgr sets this to 1 when recording starts and to 0 or -1 after reporting, so
        // any nonzero value means a report was started or failed.
        if (reportStatus != 0) {
            Logger.info("FreeAgreementChecker", "continueReportFreeAgreement");
            int freeAgreementStatus = SkytoneSpManager.getFreeAgreementStatus();
            // This saves the same status again with version 2 and resends it, so a retry keeps the
            // stored choice.
            FreeAgreementMgr.recordFreeAgreement(freeAgreementStatus);
        }
    }

    /**
     * 只有开启影子网络时，才记录影子穿透网套餐协商
     *
     * @return 影子网络是否开启
     */
    private static boolean isRecordFreeAgreement() {
        return VSimContext.getInstance().isVSimEnabled();
    }

    /**
     * 保存影子穿透网套餐协议状态及协议版本
     *
     * @param freeAgreementStatus 协议状态
     */
    public static void setAllowFreeAgreement(int freeAgreementStatus) {
        Logger.info("FreeAgreementChecker", "setAllowFreeAgreement" + freeAgreementStatus);
        // Version 2 here is the value checkFreeAgreement tests with ver != 2.
        SkytoneSpManager.saveFreeAgreement(freeAgreementStatus, 2);
    }

    /**
     * 标记用户已操作过协议
     */
    public static void resetFreeAgreement() {
        // This only sets the operated flag; after it, isPendingFreeAgreement returns false.
        SkytoneSpManager.setFreeAgreementOperated();
    }

    /**
     * 判断用户是否选择过协商操作
     *
     * @return 查询影子穿透网的操作结果，true 已协商
     */
    private static boolean isFreeAgreementOperated() {
        return SkytoneSpManager.isFreeAgreementOperated();
    }
}
