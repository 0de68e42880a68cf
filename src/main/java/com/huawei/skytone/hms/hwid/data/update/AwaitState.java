/*
 * Resting state for a signed-in account: refresh-type events trigger a silent sign-in through
 * updateAccountCode, and its result code picks the next state and is returned to the caller. INIT
 * sends control back to InitialState, while a sign-out notice and any other event fall through to
 * UpdateState's shared handling.
 */
package com.huawei.skytone.hms.hwid.data.update;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.HmsService;

/**
 * 账号启动等待状态  等待刷新
 *
 */
class AwaitState extends UpdateState {

    private static final String TAG = "AwaitState";

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    /**
     * constructor.
     */
    AwaitState() {
        super(TAG, 3);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, StateEvent stateEvent, Bundle extraArgs) {
        Logger2.info(getName(), "handleEvent() event:" + stateEvent);
        switch (stateEvent) {
            // All nine of these events cause a refresh; RECEIVE_SIGN_OUT and NETWORK_CONNECT are
            // not listed and reach the default branch.
            case RECEIVE_SIGN_INT:
            case RECEIVE_HEAD_PIC_CHANGED:
            case RECEIVE_ACCOUNTNAME_CHANGE:
            case UI_CALL:
            case AUTO_EXE_PREPARE:
            case LAUNCH_HWID_END:
            case DEFAULT:
            case HTTP:
            case GET_ACCESS_TOKEN:
                return handleAccountUpdate(context);

            case INIT:
                // The state is switched first because delegateToState dispatches to whatever state
                // the machine currently holds, so InitialState re-runs INIT.
                context.setState(AccountStateMachine.INITIAL_STATE);
                return delegateToState(context, stateEvent, extraArgs);
            default:
                return super.handleEvent(context, stateEvent, extraArgs);
        }
    }

    private Bundle handleAccountUpdate(@NonNull StateContext context) {
        // Skips the network call when no account is signed in; lastCode is left unchanged, so the
        // reply carries the previous code.
        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            Logger2.info(TAG, "handleUpdateAccount sign out");
            context.setState(AccountStateMachine.SIGN_OUT_STATE);
            return buildResponse(context);
        }

        int code = updateAccountCode();
        Logger2.info(TAG, "updateHwAccountCache code:" + code);
        // For example, 9006 moves the machine to WAIT_NET_STATE and 0 keeps this state. The code
        // is stored after the state change, so the reply reports it.
        switch (code) {
            case 9008: // 登出
                context.setState(AccountStateMachine.SIGN_OUT_STATE);
                break;
            case 9006: // 网络异常
                context.setState(AccountStateMachine.WAIT_NET_STATE);
                break;
            default:
                // do nothing
        }

        setStateCode(context, code);
        return buildResponse(context);
    }

}
