/*
 * Decides whether the user must sign or re-sign the free-traffic agreement, reading stored
 * agreement status and version from SkytoneSpManager. Status 1 means agreed and 2 refused, as the
 * two public checks show; 0 counts as not yet answered. needsFreeAgreementSign walks its checks in
 * a fixed order and returns at the first that applies, and when none does it re-reports any
 * pending status.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.sharedpreference.UpgradeManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;

public class FreeAgreementChecker {
    private static final int FREE_TRAFFIC_AGREEMENT_VER = 2;
    private static final String TAG = "FreeAgreementChecker";
    private static final int UPGRADE_VERSION_CODE = 80201300;

    /**
     * Runs only when the stored report status is nonzero; it sends the current agreement status to
     * FreeAgreementManager again.
     */
    private static void reportPendingAgreement() {
        if (SkytoneSpManager.getReportFreeAgreementStatus() != 0) {
            Logger2.info(TAG, "continueReportFreeAgreement");
            FreeAgreementManager.recordFreeAgreement(SkytoneSpManager.getFreeAgreementStatus());
        }
    }

    private static boolean isUpgradedFromOldVersion() {
        // Compares against the literal 80201300, the same value as UPGRADE_VERSION_CODE.
        return UpgradeManager.getState().getSavedVersion() == 80201300;
    }

    public static boolean isFreeAgreementAgreed() {
        return SkytoneSpManager.getFreeAgreementStatus() == 1;
    }

    public static boolean isFreeAgreementRefused() {
        return SkytoneSpManager.getFreeAgreementStatus() == 2;
    }

    private static boolean isFreeAgreementOperated() {
        return SkytoneSpManager.isFreeAgreementOperated();
    }

    private static boolean isSimRecorded() {
        return VSimContext.getInstance().isVSimSupported();
    }

    /**
     * Only sets the operated flag; afterwards shouldShowFreeAgreement returns false, while the
     * stored status stays as it was.
     */
    public static void resetFreeAgreement() {
        SkytoneSpManager.markFreeAgreementOperated();
    }

    public static void setFreeAgreementStatus(int i) {
        Logger2.info(TAG, "setAllowFreeAgreement" + i);
        // Stores the status with version 2, so a later status of 1 no longer takes the
        // version-mismatch branch in needsFreeAgreementSign.
        SkytoneSpManager.saveFreeAgreement(i, 2);
    }

    /**
     * True only when the saved version matches, the agreement is not agreed, and it has not been
     * marked operated.
     */
    private static boolean shouldShowFreeAgreement() {
        if (!isUpgradedFromOldVersion()) {
            Logger2.info(TAG, "not upgrade from 8.2.1.300");
            return false;
        } else if (SkytoneSpManager.getFreeAgreementStatus() == 1) {
            Logger2.info(TAG, "free agreement agreed");
            return false;
        } else if (!isFreeAgreementOperated()) {
            return true;
        } else {
            Logger2.info(TAG, "free agreement operated");
            return false;
        }
    }

    public static boolean needsFreeAgreementSign() {
        int freeAgreementVer = SkytoneSpManager.getFreeAgreementVer();
        int freeAgreementStatus = SkytoneSpManager.getFreeAgreementStatus();
        Logger2.infoWithExtra(TAG, "ver is: " + freeAgreementVer, ",status is: " + freeAgreementStatus + ",FREE_TRAFFIC_AGREEMENT_VER is2");
        boolean isHwIDLogined = Hive.INST.route(HmsService.class).isHwIDLogined();
        boolean isChildGrowUpIndicator = SkytoneSpManager.isChildGrowUpIndicator();
        Logger2.info(TAG, "accountLogin = " + isHwIDLogined + ", childGroup = " + isChildGrowUpIndicator);
        // Takes priority over every other rule: in China, with a signed-in account and the child
        // growth indicator set, it fires event 157 with no payload and asks for signing.
        if (VSimContext.getInstance().isChina() && isHwIDLogined && isChildGrowUpIndicator) {
            Logger2.info(TAG, "childGrowUpIndication, need resign privacy statement");
            EventDispatcher.getInstance().notifyEvent(157, null);
            return true;
        } else if (!isSimRecorded()) {
            Logger2.info(TAG, "isRecordFreeAgreement" + isSimRecorded());
            return false;
        } else if (freeAgreementStatus == 0) {
            return true;
        } else {
            // Agreed under another version still needs a new signature, e.g. status 1 with version
            // 1 returns true.
            if (freeAgreementStatus == 1 && freeAgreementVer != 2) {
                return true;
            }
            if (shouldShowFreeAgreement()) {
                return true;
            }
            // Reached only when no rule asks for signing; it re-sends a pending report before
            // returning false.
            reportPendingAgreement();
            return false;
        }
    }
}
