/*
 * Terminal state of the protocol flow; it stays idle until a later event restarts the flow. Login,
 * network or main-screen events restart the query, and a local agreement moves to recording.
 * Dialog requests go straight to signing, and a refusal is logged without leaving this state.
 */
package com.huawei.hiskytone.logic.protocol.state;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.state.StateContext;

class FinishedState extends ProtocolState {

    private static final String TAG = "Protocol.FinishedState";

    protected FinishedState() {
        super("finish", StateIds.FINISH);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, ProtocolStateEvent event, Bundle data) {
        switch (event) {
            case ACCOUNT_LOGIN:
            case NETWORK_CONNECTED:
            case CREATE_MAIN_ACTIVITY:
                // 重新跳转到查询状态
                context.setState(ProtocolStateMachine.CHECK_STATE);
                break;
            case PROTOCOL_LOCAL_AGREED:
                // 之前已经签署过，直接流转到record状态，记录本地信息
                context.setState(ProtocolStateMachine.RECORD_STATE);
                // Runs after the switch to RECORD_STATE, so the RECORD_SUCCEEDED event this call
                // raises synchronously is sent once the machine is already in the record state.
                recordLocalAgree(context, data);
                break;
            // CHILD_GROW_UP has no body of its own and falls through to DLG_SHOW, so both open the
            // dialog state without a new query.
            case CHILD_GROW_UP:
            // 直接弹窗不走查询
            case DLG_SHOW:
                context.setState(ProtocolStateMachine.DIALOG_STATE);
                break;
            case PROTOCOL_DISAGREED:
                // 记录用户不同意流水
                recordLocalDisagree(context, data);
                break;
            default:
                break;
        }
        // Every branch returns the base result, which is an empty Bundle; unlisted events change
        // nothing.
        return super.handleEvent(context, event, data);
    }
}
