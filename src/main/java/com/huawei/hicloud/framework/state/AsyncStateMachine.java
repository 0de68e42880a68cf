/*
 * Runs a state machine whose events are handled one at a time on a single background thread, each
 * by whichever State is current when its task actually runs. Subclasses implement setState(int)
 * and install State objects through the protected setState(State). One StateContext, built from
 * the context and this machine, is passed to every State handler.
 */
package com.huawei.hicloud.framework.state;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 状态机
 */
public abstract class AsyncStateMachine {

    private static final String TAG = "AsyncStateMachine";

    private final StateContext mContext;

    /**
     * A single-thread executor runs queued events one after another in the order they were
     * submitted.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Volatile so the executor thread sees a state set from another thread.
     */
    private volatile State mState = null;

    /**
     * Constructor
     *
     * @param context Context
     */
    public AsyncStateMachine(Context context) {
        this.mContext = new StateContext(context, this);
    }

    /**
     * 在单独的后台线程中异步处理事件，由执行时的当前状态处理
     *
     * @param what 事件
     * @param obj  数据
     */
    public void handleEvent(int what, @Nullable Object obj) {
        Logger.i(TAG, "handleEvent: " + what);
        // Events that arrive before any state is set are dropped, not queued.
        if (mState != null) {
            mExecutor.execute(() -> {
                // Read again when the task runs. If A's handler switches to B, events already
                // queued behind it go to B.
                State state = mState;
                if (state != null) {
                    state.handleEvent(mContext, what, obj);
                }
            });
        }
    }

    /**
     * 设置当前状态机状态
     *
     * @param state state值
     */
    protected void setState(State state) {
        State currentState = mState;
        // Logging needs both states. Setting null still clears the state, and later events are
        // then dropped.
        if (currentState != null && state != null) {
            Logger.i(TAG, "setState: " + currentState.getName() + " -> " + state.getName());
        }
        mState = state;
    }

    protected State getState() {
        return mState;
    }

    /**
     * 将状态机设置为某个状态
     *
     * @param state state值
     */
    public abstract void setState(int state);
}
