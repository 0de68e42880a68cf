/*
 * Reports signed protocol ids to the server once recording has succeeded, and remembers whether
 * the report worked. RECORD_SUCCEEDED starts reportProtocol, which calls handleEvent again with
 * REPORTED_SUCCEEDED or REPORTED_FAILED; those store the result in SkytoneSpManager and finish the
 * machine.
 */
package com.huawei.hiskytone.logic.protocol.state;

import static com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine.FINISH_STATE;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.protocol.ProtocolRequest;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.ArrayList;

class ReportState extends ProtocolState {
    private static final String TAG = "Protocol.ReportState";

    protected ReportState() {
        super("report", 3);
    }

    @Override
    public Bundle handleEvent(@NonNull final StateContext context, final ProtocolStateEvent event,
        final Bundle data) {
        switch (event) {
            case RECORD_SUCCEEDED:
                // The bundle comes from the record step and carries updated_protocol_id_list.
                reportProtocol(context, data);
                break;
            case REPORTED_SUCCEEDED:
                SkytoneSpManager.setProtocolReportedResult(true);
                context.setState(FINISH_STATE);
                break;
            case REPORTED_FAILED:
                SkytoneSpManager.setProtocolReportedResult(false);
                context.setState(FINISH_STATE);
                break;
            default:
        }
        // super.handleEvent runs for every event, including the nested success or failure call
        // made while reporting.
        return super.handleEvent(context, event, data);
    }

    /**
     * Each failed precondition (not logged in, no bundle, offline, no account) is turned into
     * REPORTED_FAILED with an empty bundle, so the machine still finishes.
     */
    private void reportProtocol(StateContext context, final Bundle data) {
        Logger2.info(TAG, "report");
        if (!AuthGateway.get().isLoggedIn()) {
            Logger2.error(TAG, "basic service switch report failed");
            handleEvent(context, ProtocolStateEvent.REPORTED_FAILED, new Bundle());
            return;
        }

        if (null == data) {
            Logger2.error(TAG, "bundle is null");
            handleEvent(context, ProtocolStateEvent.REPORTED_FAILED, new Bundle());
            return;
        }

        if (!isNetworkAvailable()) {
            Logger2.error(TAG, "network not available");
            handleEvent(context, ProtocolStateEvent.REPORTED_FAILED, new Bundle());
            return;
        }

        HwAccount hwAccount = getLoginAccount();
        if (null == hwAccount) {
            Logger2.error(TAG, "account is null");
            handleEvent(context, ProtocolStateEvent.REPORTED_FAILED, new Bundle());
            return;
        }

        ArrayList<Integer> recordIdArray =
            data.getIntegerArrayList("updated_protocol_id_list");
        // The id list is passed on as read; it is null if the bundle lacks the key.
        if (ProtocolRequest.getInstance().reportSignInfo(recordIdArray, hwAccount)) {
            handleEvent(context, ProtocolStateEvent.REPORTED_SUCCEEDED, new Bundle());
            // The child grow-up indicator is cleared only after a successful report in the China
            // region, so after a failed report the next query can still route to the privacy
            // statement screen.
            if (VSimContext.getInstance().isChina()) {
                Logger2.info(TAG, "report success, clear child grow up indication");
                SkytoneSpManager.setChildGrowUpIndicator(false);
            }
            return;
        } else {
            handleEvent(context, ProtocolStateEvent.REPORTED_FAILED, new Bundle());
            return;
        }
    }
}
