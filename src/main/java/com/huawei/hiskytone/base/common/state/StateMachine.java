/*
 * Holds the current State and passes each event from sendEvent to that state's handleEvent. It
 * does this as a task submitted to the ThreadExecutor it extends, and returns a Future carrying
 * the state's result Bundle. States change through the shared StateContext, which records the
 * previous state.
 */
package com.huawei.hiskytone.base.common.state;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * State machine handling its events on a single thread
 *
 */
public class StateMachine extends ThreadExecutor {
    private final StateContext stateContext;
    /**
     * Volatile, so a state set on one thread is seen by the task that later reads it on the
     * executor.
     */
    protected volatile State currentState;

    protected StateMachine(State initState, String threadName) {
        super(1, 1, threadName);
        stateContext = new StateContext(this);
        setState(initState);
    }

    /**
     * get current state
     *
     * @return state
     */
    public State getState() {
        return currentState;
    }

    public State getCurrentState() {
        return currentState;
    }

    public State getPreviousState() {
        return stateContext.getPreviousState();
    }

    /**
     * Unlike StateContext.transitionTo, this leaves the previous state unchanged.
     */
    public void setState(State state) {
        Logger.i("StateMachine", "set from " + (currentState == null ? "unknown" : currentState.getName()) + " to " +
                (state == null ? "unknown" : state.getName()));
        currentState = state;
    }

    /**
     * send Event
     *
     * @param eventId - Int
     * @param data - Bundle
     * @return future
     */
    public Future<Bundle> sendEvent(final int eventId, final Bundle data) {
        return submit(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                // currentState is read when the task runs rather than when sendEvent is called, so
                // transitions made by earlier queued events already apply.
                Logger.i("StateMachine", currentState.getName() + " handleEvent " + eventId);
                return currentState.handleEvent(stateContext, eventId, data);
            }
        });
    }
}
