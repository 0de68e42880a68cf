/*
 * Lets a State switch its StateMachine to another state; transitionTo saves the outgoing state so
 * that getPreviousState can report it.
 */
package com.huawei.hiskytone.base.common.state;

/**
 * 状态机上下文
 *
 */
public class StateContext {
    private State previousState;
    private final StateMachine stateMachine;

    public StateContext(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    public void transitionTo(State state) {
        previousState = stateMachine.getState();
        stateMachine.setState(state);
    }

    public State getPreviousState() {
        return previousState;
    }
}
