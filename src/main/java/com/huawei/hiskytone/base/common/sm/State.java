package com.huawei.hiskytone.base.common.sm;

import android.os.Message;

/**
 * One state of a {@link StateMachine}. All methods run on the machine's handler thread.
 *
 */
public class State {
    protected State() {
    }

    /**
     * Called when the machine enters this state. Runs {@link #onEnter()} unless a subclass
     * overrides it without calling super.
     */
    public void enter() {
        onEnter();
    }

    /**
     * Called when the machine leaves this state. Runs {@link #onExit()} unless a subclass
     * overrides it without calling super.
     */
    public void exit() {
        onExit();
    }

    /**
     * Entry hook for states that do not override {@link #enter()}.
     */
    public void onEnter() {
    }

    /**
     * Exit hook for states that do not override {@link #exit()}.
     */
    public void onExit() {
    }

    /**
     * handle message
     *
     * @param msg message
     * @return true when handled; false passes the message on to the parent state
     */
    public boolean processMessage(Message msg) {
        return false;
    }

    /**
     * get name
     *
     * @return name, the simple class name by default
     */
    public String getName() {
        String name = getClass().getName();
        return name.substring(Math.max(name.lastIndexOf('$'), name.lastIndexOf('.')) + 1);
    }

    /**
     * get log tag
     *
     * @return tag, the name by default
     */
    public String getTag() {
        return getName();
    }
}
