/*
 * Holds a Context and an AsyncStateMachine, both set once in the constructor and never reassigned,
 * and hands them back through two getters.
 */
package com.huawei.hicloud.framework.state;

import android.content.Context;

/**
 * 状态机上下文：状态处理事件时可用的 Context 与所属状态机
 */
public class StateContext {
    private final Context context;

    private final AsyncStateMachine stateMachine;

    /**
     * Neither argument is checked, so a null passed here is returned as null by the matching
     * getter.
     */
    public StateContext(Context context, AsyncStateMachine stateMachine) {
        this.context = context;
        this.stateMachine = stateMachine;
    }

    public Context getContext() {
        return context;
    }

    public AsyncStateMachine getStateMachine() {
        return stateMachine;
    }
}
