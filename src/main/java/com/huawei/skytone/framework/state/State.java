package com.huawei.skytone.framework.state;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * State processing unit base class. It provides the onEnter/onExit hooks and the abstract handleEvent method, used to
 * respond to entering and leaving a state and to events handled while the state machine is in this state.
 *
 */
public abstract class State<T> {
    /**
     * Status Description
     */
    private final String name;

    /**
     * Status ID
     */
    private final int id;

    /**
     * Can't construct the state directly, must inherit the State class
     *
     * @param name name of the state
     * @param id id of the state
     */
    protected State(String name, int id) {
        // Name and id are fixed at construction; the name appears in every StateMachine log line
        // for events handled in this state.
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Same as {@link #getId()}.
     */
    public int getStateId() {
        return getId();
    }

    /**
     * Same as {@link #getId()}.
     */
    public int getId2() {
        return getId();
    }

    /**
     * Same as {@link #getId()}.
     */
    public int getStatus() {
        return getId();
    }

    /**
     * Same as {@link #getName()}.
     */
    public String getName2() {
        return getName();
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Only name and id are printed, so two states with equal name and id look the same in logs
        // although the machine compares states by reference.
        return "State(mName=" + name + ", mStateId=" + id + ")";
    }

    /**
     * Called when the state machine enters this state
     *
     * @param ctx Context during state operation, including state operation machines and other information
     */
    public void onEnter(StateContext ctx) {
    }

    /**
     * Handles an event while the state machine is in this state. The state may handle the event itself and return
     * the result, or switch to another state.
     *
     * @param ctx Context during state operation, including state operation machines and other information
     * @param event event to be processed
     * @param param event's specific parameters
     * @return result of event processing
     */
    public abstract Bundle handleEvent(@NonNull StateContext ctx, T event, Bundle param);

    /**
     * Called when the state machine leaves this state
     *
     * @param ctx Context during state operation, including state operation machines and other information
     */
    public void onExit(StateContext ctx) {
    }
}
