/*
 * State held while the network is down: any refresh-type event, or NETWORK_CONNECT, returns the
 * machine to AwaitState and re-dispatches there, so the refresh is retried. A sign-out notice goes
 * straight to sign-out, INIT returns to InitialState, and the remaining events record -100.
 */
package com.huawei.skytone.hms.hwid.data.update;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 等待网络连接状态
 */
public class WaitNetState extends UpdateState {

    private static final String TAG = "WaitNetState";

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    protected WaitNetState() {
        super(TAG, 5);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, StateEvent stateEvent, Bundle extraArgs) {
        Logger2.info(getName(), "handleEvent() event:" + stateEvent);
        switch (stateEvent) {
            case RECEIVE_SIGN_OUT:
                // Unlike UpdateState's default handling, this path makes no local login check
                // before signing out.
                return transitionTo(context, AccountStateMachine.SIGN_OUT_STATE);
            case RECEIVE_SIGN_INT:
            case RECEIVE_ACCOUNTNAME_CHANGE:
            case RECEIVE_HEAD_PIC_CHANGED:
            case DEFAULT:
            case HTTP:
            case GET_ACCESS_TOKEN:
            case UI_CALL:
            case AUTO_EXE_PREPARE:
            case LAUNCH_HWID_END:
                // The same event is re-dispatched to AwaitState, which then runs the silent
                // sign-in.
                context.setState(AccountStateMachine.AWAIT_STATE);
                return delegateToState(context, stateEvent, extraArgs);
            case NETWORK_CONNECT:
                context.setState(AccountStateMachine.AWAIT_STATE);
                // Restored network becomes DEFAULT, because AwaitState treats NETWORK_CONNECT as a
                // non-refresh event.
                return delegateToState(context, StateEvent.DEFAULT, extraArgs);
            case INIT:
                context.setState(AccountStateMachine.INITIAL_STATE);
                return delegateToState(context, stateEvent, extraArgs);

            default:
                // Only UPDATE_STATE and GET_HW_ACCOUNT_CACHE reach this branch; the base handler
                // then answers with this -100.
                setStateCode(context, -100);
                return super.handleEvent(context, stateEvent, extraArgs);
        }
    }
}
