/*
 * Handles the answer from the second-step confirmation dialog on the main thread and routes the
 * protocol dialog from it. A TRUE result reports DLG_SHOW and shows the version-change dialog
 * again on the same activity, while FALSE reports PROTOCOL_DISAGREED and starts the reject flow.
 */
package com.huawei.hiskytone.logic.protocol;

import com.huawei.hiskytone.logic.protocol.state.ProtocolStateEvent;
import com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

class ConfirmResultCallback extends MainThreadCallback<Boolean> {
    /**
     * Supplies both the dialog, whose bundle goes with each state event, and the activity that it
     * is shown on.
     */
    final ProtocolConfirmAction confirmAction;

    ConfirmResultCallback(ProtocolConfirmAction confirmAction) {
        super();
        this.confirmAction = confirmAction;
    }

    @Override
    public void onResult2(AsyncTasks.TaskResult<Boolean> result) {
        // A missing result or a non-zero code leaves everything as it is: no state event is sent
        // and no dialog is shown again.
        if (result == null || result.getCode() != 0) {
            Logger2.error("ProtocolVersionChangeDialog", "null or failed Promise.Result");
            return;
        }
        Boolean agreePrivacy = result.getResult();
        if (agreePrivacy == null) {
            Logger2.error("ProtocolVersionChangeDialog", "null Promise.Result.getResult()");
            return;
        }
        if (agreePrivacy) {
            ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.DLG_SHOW, confirmAction.dialog.getProtocolBundle());
            confirmAction.dialog.show2(confirmAction.activity);
        }
        if (!agreePrivacy) {
            ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.PROTOCOL_DISAGREED, confirmAction.dialog.getProtocolBundle());
            confirmAction.dialog.callReject(confirmAction.activity);
        }
    }
}
