/*
 * Handles event 91 for a cached child account by setting the free agreement status to 2, turning
 * off notify messages and marking the report status 1, then reporting the agreement status through
 * the VSim API. The report runs at once when VSim is already initialized; in either case the
 * listener also subscribes to event 87 and reports when it arrives. reportSwitchState drops that
 * subscription first and uses an AtomicBoolean so that only one report runs at a time.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 智能开关改变
 *
 */
public class IntelligenceSwitchFlow extends AbstractEventListener implements EventDispatcher.EventListener {

    private static final String TAG = "IntelligencesSwitchChangeFlow";

    private final AtomicBoolean hasReported = new AtomicBoolean(false);

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register.");
        // Only 91 is registered here; 87 is added inside onEvent when needed.
        dispatcher.registerHandler(91, this);
    }

    @Override
    public void onEvent(final int event, final Bundle param) {
        Logger2.info(TAG, "handleEvent event " + event);
        if (event == 91) {
            HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
            // A missing or non-child account gets no state change and no report.
            if (hwAccount != null && hwAccount.isChild()) {
                Logger2.info(TAG, "in child model");
                FreeAgreementChecker.setFreeAgreementStatus(2);
                Hive.INST.route(HmsService.class).setReceiveNotifyMsg(false);
                SkytoneSpManager.setReportFreeAgreementStatus(1);
                // Subscribing before the initialized check lets a later 87 still trigger the
                // report; an immediate report removes this subscription again.
                EventDispatcher.getInstance().registerHandlers(this, 87);
                if (VSimManager2.getInstance().isInitialized()) {
                    Logger2.info(TAG, "VSim isInitialized true ");
                    reportSwitchState();
                }
            }
        } else if (event == 87) {
            reportSwitchState();
        }
    }

    private void reportSwitchState() {
        EventDispatcher.getInstance().unregisterHandlers(this, 87);
        // Blocks a second report while one is running; the flag is cleared after the result is
        // stored, so later events report again.
        if (hasReported.compareAndSet(false, true)) {
            int reportCode = VSimManager2.getApi().reportFreeTrafficAgreement(SkytoneSpManager.getFreeAgreementStatus(), 1, null);
            Logger2.info(TAG, "handleReport reportCode is " + reportCode);
            // Report status becomes 0 on reply code 0 and -1 on any other code, replacing the 1
            // set in onEvent.
            if (0 == reportCode) {
                SkytoneSpManager.setReportFreeAgreementStatus(0);
            } else {
                SkytoneSpManager.setReportFreeAgreementStatus(-1);
            }
            hasReported.compareAndSet(true, false);
        } else {
            Logger2.info(TAG, "has reported.");
        }
    }
}
