/*
 * Saves a free-agreement status and reports it to the VSim service, right away if VSim is
 * initialized, or else when a notify message of type 80012 arrives. Each recordFreeAgreement call
 * builds a new instance, so the isReport once-only guard covers one call, not calls across the
 * app. The report state in SkytoneSpManager is set to 1 before sending and to 0 or -1 after.
 * FreeAgreementChecker reads it to decide on a retry.
 */
package com.huawei.skytone.account.welcome.utils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.HmsService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 影子穿透网套餐协议状态的记录与上报
 *
 */
public class FreeAgreementMgr extends NotifyHelper.NotifyListener {

    /**
     * 用户协议上报状态
     */
    private final AtomicBoolean isReport = new AtomicBoolean(false);

    /**
     * 记录并上报协议状态
     *
     * @param freeAgreementStatus 协议状态
     */
    public static void recordFreeAgreement(int freeAgreementStatus) {
        new FreeAgreementMgr().doRecordFreeAgreement(freeAgreementStatus);
    }

    /**
     * 记录协议状态，VSim已初始化时直接上报，否则等待通知后上报
     *
     * @param freeAgreementStatus 协议状态
     */
    private void doRecordFreeAgreement(int freeAgreementStatus) {
        Logger.info("FreeAgreementMgr", "recordFreeAgreement start");
        // 记录影子穿透网套餐协商升级版本
        FreeAgreementChecker.setAllowFreeAgreement(freeAgreementStatus);
        // Status 2 turns off receipt of notify messages; any other value turns it on.
        boolean isAllow = (freeAgreementStatus != 2);
        Hive.INST.route(HmsService.class).setReceiveNotifyMsg(isAllow);
        SkytoneSpManager.setReportFreeAgreementStatus(1);
        // The listener is added before the initialized check, so a VSim that is not ready still
        // gets the report on a later message; when VSim is ready, reportFreeAgreement removes the
        // listener at once.
        NotifyHelper.getInstance().addNotifyListener(this);

        if (VSim.getInstance().isInitialized()) {
            Logger.info("FreeAgreementMgr", "VSim isInitialized true ");
            reportFreeAgreement();
        }
    }

    /**
     * 上报协议状态，只上报一次
     */
    private void reportFreeAgreement() {
        NotifyHelper.getInstance().removeNotifyListener(this);
        // compareAndSet lets the report run once even if both the initialized path and onMessage
        // reach it.
        if (isReport.compareAndSet(false, true)) {
            int reportCode = VSim.getService()
                    .reportStatus(SkytoneSpManager.getFreeAgreementStatus(),
                            1, null);
            Logger.info("FreeAgreementMgr", "handleReport reportCode is " + reportCode);
            // Only code 0 clears the state to 0; any other code stores -1, which makes
            // FreeAgreementChecker resend.
            if (reportCode == 0) {
                SkytoneSpManager.setReportFreeAgreementStatus(0);
            } else {
                SkytoneSpManager.setReportFreeAgreementStatus(-1);
            }
        } else {
            Logger.info("FreeAgreementMgr", "has reported.");
        }
    }

    @Override
    public void onMessage(int type, String msg) {
        Logger.info("FreeAgreementMgr", "recordFreeAgreement onMessage code " + type);
        if (type == 80012) {
            reportFreeAgreement();
        }
    }
}
