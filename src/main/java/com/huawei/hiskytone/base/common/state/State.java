package com.huawei.hiskytone.base.common.state;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * State
 *
 */
public abstract class State {
    /**
     * Subclasses fix the name and id at construction; the id is returned unchanged by getStateId.
     */
    private final String name;
    private final int stateId;

    @NonNull
    @Override
    public String toString() {
        return "State(mName=" + name + ", mStateId=" + stateId + ")";
    }

    protected State(String name, int stateId) {
        this.name = name;
        this.stateId = stateId;

    }

    /**
     * get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * get state id
     *
     * @return state id
     */
    public int getStateId() { return stateId; }


    /**
     * handle action
     *
     * @param stateContext -
     * @param eventId -
     * @param extra -
     * @return result bundle
     */
    public abstract Bundle handleEvent(@NonNull StateContext stateContext, int eventId, Bundle extra);
}
