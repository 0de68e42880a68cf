package com.huawei.skytone.framework.state;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.Callable;

/**
 * The state machine maintains a single thread that receives events and calls the current state's handleEvent to
 * handle them.
 * <p>
 * Asynchronous events are processed one after another on that thread, so state transitions and event responses
 * inside the state machine are handled serially.
 *
 */
public class StateMachine<T> extends AbstractThreadPool {
    private static final String TAG = "StateMachine";

    /**
     * Name of the State Machine
     */
    private final String name;

    /**
     * Status Context, Hold Call Context
     */
    private final StateContext context;

    /**
     * Current state processing unit of the state machine
     */
    protected volatile State<T> mState;

    protected StateMachine(State<T> initState, String name) {
        // One core and one maximum thread, so events submitted through handleEventAsync run one at
        // a time in submission order.
        super(1, 1, name);
        this.name = name;
        this.context = new StateContext(this);
        // The initial state is stored directly and entered without onExit of anything; the
        // context's previous state stays null until the first setState.
        this.mState = initState;
        // onEnter runs on the constructing thread, before any event can be queued.
        initState.onEnter(context);
    }

    protected StateMachine(State<T> initState) {
        this(initState, "state-machine");
    }

    public State getContextState() {
        return context.getState();
    }

    public String getName() {
        return this.name;
    }

    public State getState() {
        return this.mState;
    }

    public AsyncTasks<Bundle> handleEventAsync(T event, Bundle param) {
        return AsyncTasks.submit(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                // mState is read again for each log line and for the call, so a state that
                // switches states inside handleEvent shows its successor's name in the "end" line.
                Logger2.info(name,
                        mState.getName() + ",handleEvent " + event + " start");
                Bundle result = mState.handleEvent(context, event, param);
                Logger2.info(name,
                        mState.getName() + ",handleEvent " + event + " end");
                return result;
            }
        }, this);
    }

    /**
     * Runs on the caller's thread and bypasses the single worker, so it is not serialized against
     * queued asynchronous events.
     */
    /**
     * Older name of {@link #handleEventAsync}: the event is handled on this machine's thread.
     *
     * @param event the event
     * @param param the event's parameters
     * @return the promise of the handling state's answer
     */
    public Promise<Bundle> handleEvent17(T event, Bundle param) {
        return handleEventAsync(event, param);
    }

    public Bundle handleEventSync(T event, Bundle param) {
        Logger2.info(name, mState.getName() + ",handleEventSync " + event + " start");
        Bundle result = mState.handleEvent(this.context, event, param);
        Logger2.info(name, mState.getName() + ",handleEventSync " + event + " end");
        return result;
    }

    protected void setState(State<T> mState) {
        Logger2.info(name, "set from " + (this.mState == null ? "unknown" : this.mState.getName()) +
                " to " + (mState != null ? mState.getName() : "unknown"));
        // The field is volatile so the worker thread and callers of getState see the new state
        // without further locking.
        this.mState = mState;
    }
}
