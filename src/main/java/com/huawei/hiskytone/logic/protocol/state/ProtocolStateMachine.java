/*
 * Holds the single protocol flow machine, created lazily by getInstance and starting in the
 * initial state. Its five states are shared static instances that move the flow between each other
 * through setState. isDialogState lets callers check whether the signing dialog stage is active.
 */
package com.huawei.hiskytone.logic.protocol.state;

import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.state.StateMachine;

/**
 * 协议流程
 */
public class ProtocolStateMachine extends StateMachine<ProtocolStateEvent> {
    /**
     * The states are static, so their cached dialogs and other fields are shared by any machine
     * built from this class.
     */
    public static final ProtocolState INIT_STATE = new InitialState();
    public static final ProtocolState CHECK_STATE = new QueryState();
    public static final ProtocolState DIALOG_STATE = new SignState();
    public static final ProtocolState RECORD_STATE = new ReportState();
    public static final ProtocolState FINISH_STATE = new FinishedState();

    private static final Lazy<ProtocolStateMachine> INSTANCE_HOLDER =
            new Lazy<ProtocolStateMachine>() {
                @Override
                protected ProtocolStateMachine create() {
                    return new ProtocolStateMachine();
                }
            };

    protected ProtocolStateMachine() {
        super(INIT_STATE, "ProtocolStateMachine");
    }

    public static ProtocolStateMachine getInstance() {
        return INSTANCE_HOLDER.get();
    }

    public boolean isDialogState() {
        // Compared by reference, which works because exactly one SignState instance exists.
        return mState == DIALOG_STATE;
    }
}
