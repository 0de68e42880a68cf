/*
 * Records a campus-card agreement status and reports it once the VSim module is ready.
 * recordFreeAgreement stores the status, marks the report as pending (1) and subscribes to event
 * 87. If VSim is already initialized, it reports at once. reportFreeAgreement removes the
 * subscription and reports at most once per manager, then stores 0 on success or -1 on failure.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hive.core.Hive;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 校园卡免协
 *
 */
public class FreeAgreementManager {
    private final static String TAG = "FreeAgreementMgr";

    /**
     * Guards against a double report when the event and the direct call race. Each
     * recordFreeAgreement call builds a new manager, so the guard holds per call only.
     */
    private final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * Keeping the method reference in a field makes register and unregister use the same listener
     * object; a fresh this::onEvent would not match and would not be removed.
     */
    private final EventDispatcher.EventListener eventReceiver = this::onEvent;

    private void reportFreeAgreement() {
        // 保证只能上报一次；87 为 VSim 初始化完成事件
        EventDispatcher.getInstance().unregisterHandlers(eventReceiver, 87);
        // Only the first caller to switch the flag from false to true reports; later callers only
        // log.
        if (reported.compareAndSet(false, true)) {
            int reportCode = VSimManager2.getApi().reportFreeTrafficAgreement(
                    SkytoneSpManager.getFreeAgreementStatus(), 1, null);
            Logger2.info(TAG, "handleReport reportCode is " + reportCode);
            // A report code of 0 marks success (0), and any other code marks failure (-1),
            // replacing the pending 1.
            if (reportCode == 0) {
                SkytoneSpManager.setReportFreeAgreementStatus(0);
            } else {
                SkytoneSpManager.setReportFreeAgreementStatus(-1);
            }
        } else {
            Logger2.info(TAG, "has reported.");
        }
    }

    private void onEvent(int event, Bundle bundle) {
        Logger2.debug(TAG, "handleEvent: receiver VSim init completed");
        reportFreeAgreement();
    }

    /**
     * 记录校园卡免协签署状态
     *
     * @param status 校园卡免协签署状态
     */
    public static void recordFreeAgreement(int status) {
        FreeAgreementManager freeMgr = new FreeAgreementManager();
        Logger2.info(TAG, "recordFreeAgreement start");

        FreeAgreementChecker.setFreeAgreementStatus(status);

        // 如果已经免协，不用回传sid
        Hive.INST.route(HmsService.class).setReceiveNotifyMsg(status != 2);

        // The pending marker is written before listening and reporting, so it is in place until a
        // report result overwrites it.
        SkytoneSpManager.setReportFreeAgreementStatus(1);

        // 监听VSim Init 完成消息
        EventDispatcher.getInstance().registerHandlers(freeMgr.eventReceiver, 87);

        // 仅在VSim已经初始化情况下主动调用上报Api，否则等待VSim模块初始化消息
        if (VSimManager2.getInstance().isInitialized()) {
            Logger2.info(TAG, "VSim isInitialized true ");
            // This direct report also unregisters the listener, so a later event 87 finds nothing
            // to call.
            freeMgr.reportFreeAgreement();
        }

    }
}
