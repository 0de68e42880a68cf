package com.huawei.hiskytone.base.common.sm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hierarchical state machine running on its own handler thread.
 * <p>
 * States are added with {@link #addState(State, State)}; a message goes to the current state
 * first and then up through its parents until one returns true from processMessage. A
 * {@link #transitionTo(State)} asked for while a message is handled (or while a state is
 * entered or left) is carried out once that step ends: the states below the nearest active
 * ancestor of the destination are left from the deepest up, then the destination's states are
 * entered from the top down.
 *
 */
public class StateMachine {
    /**
     * what of the message that enters the initial state; told apart from user messages by its obj.
     */
    private static final int SM_INIT_CMD = -1;

    private static final Object INIT_TOKEN = new Object();

    private final String name;

    private final SmHandler handler;

    private final Map<State, StateInfo> stateInfos = new HashMap<>();

    private State initialState;

    /**
     * Deepest active state; written on the handler thread, read from any thread.
     */
    private volatile StateInfo currentInfo;

    private State destState;

    protected StateMachine(String name) {
        this.name = name;
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new SmHandler(thread.getLooper());
    }

    /**
     * add a state at the top level
     *
     * @param state state
     */
    public void addState(State state) {
        addState(state, null);
    }

    /**
     * add a state below a parent; the parent is added first when it is not yet known
     *
     * @param state state
     * @param parent parent state, or null for the top level
     */
    public void addState(State state, State parent) {
        StateInfo parentInfo = null;
        if (parent != null) {
            parentInfo = stateInfos.get(parent);
            if (parentInfo == null) {
                addState(parent, null);
                parentInfo = stateInfos.get(parent);
            }
        }
        StateInfo info = stateInfos.get(state);
        if (info == null) {
            info = new StateInfo(state);
            stateInfos.put(state, info);
        }
        info.parent = parentInfo;
    }

    /**
     * set the state entered by {@link #start()}
     *
     * @param state initial state
     */
    public void setInitialState(State state) {
        initialState = state;
    }

    /**
     * Enters the initial state (and its parents) on the handler thread, ahead of any message
     * already queued.
     */
    public void start() {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(SM_INIT_CMD, INIT_TOKEN));
    }

    /**
     * Asks for a transition, carried out after the current message (or entry/exit) is handled.
     *
     * @param state destination
     */
    public void transitionTo(State state) {
        destState = state;
    }

    /**
     * get current state
     *
     * @return the deepest active state, or null before start
     */
    public State getCurrentState() {
        StateInfo info = currentInfo;
        return info == null ? null : info.state;
    }

    public Handler getHandler() {
        return handler;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Queues a message without going through an overridden {@link #sendMessage(int)}.
     *
     * @param what message code
     */
    protected void deliverMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * Queues a message without going through an overridden {@link #sendMessage(int)}.
     *
     * @param what message code
     */
    protected void postMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * Queues a message without going through an overridden {@link #sendMessage(Message)}.
     *
     * @param msg message
     */
    protected void dispatchMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /**
     * Called on the handler thread before the states see a message.
     *
     * @param message message
     */
    public void onPreMessage(Message message) {
    }

    /**
     * Called on the handler thread after a message and the transitions it asked for are done.
     *
     * @param message message
     */
    public void onPostMessage(Message message) {
    }

    /**
     * Called when no active state handled a message.
     *
     * @param msg message
     */
    protected void unhandledMessage(Message msg) {
        Log.w(name, "unhandled msg: " + msg.what);
    }

    private void handleMessage(Message msg) {
        if (msg.what == SM_INIT_CMD && msg.obj == INIT_TOKEN) {
            destState = initialState;
            performTransitions();
            return;
        }
        onPreMessage(msg);
        StateInfo info = currentInfo;
        while (info != null && !info.state.processMessage(msg)) {
            info = info.parent;
        }
        if (info == null) {
            unhandledMessage(msg);
        }
        performTransitions();
        onPostMessage(msg);
    }

    private void performTransitions() {
        while (destState != null) {
            StateInfo dest = stateInfos.get(destState);
            destState = null;
            if (dest == null) {
                Log.e(name, "transition to a state that was not added");
                return;
            }
            // The destination itself is always left and entered again, even when active.
            List<StateInfo> toEnter = new ArrayList<>();
            StateInfo info = dest;
            do {
                toEnter.add(info);
                info = info.parent;
            } while (info != null && !info.active);
            StateInfo common = info;
            for (StateInfo cur = currentInfo; cur != null && cur != common; cur = cur.parent) {
                cur.state.exit();
                cur.active = false;
                currentInfo = cur.parent;
            }
            for (int i = toEnter.size() - 1; i >= 0; i--) {
                StateInfo next = toEnter.get(i);
                next.active = true;
                currentInfo = next;
                next.state.enter();
            }
        }
    }

    private static final class StateInfo {
        private final State state;

        private StateInfo parent;

        private boolean active;

        private StateInfo(State state) {
            this.state = state;
        }
    }

    private final class SmHandler extends Handler {
        private SmHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            StateMachine.this.handleMessage(msg);
        }
    }
}
