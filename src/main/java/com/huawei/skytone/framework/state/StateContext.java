package com.huawei.skytone.framework.state;

/**
 * StateContext is to encapsulate and hold the status machine objects, status information, and so on that need to be
 * saved in the process of status operation.Provide public information interface for status processing unit.
 *
 */
public class StateContext {
    private State state;

    private final StateMachine machine;

    public StateContext(StateMachine machine) {
        this.machine = machine;
    }

    public State getState() {
        return state;
    }

    public StateMachine getMachine() {
        return machine;
    }

    /**
     * Same as {@link #setState(State)}.
     */
    public void transitionTo2(State state) {
        setState(state);
    }

    /**
     * Makes the given State the current State of the State Machine, remembers the previous State in this context,
     * and when the State changes exits the previous one and enters the new one.
     */
    public void setState(State state) {
        // The machine's current state is read before it is replaced, so this context ends up
        // holding the previous state, not the new one.
        State lastState = machine.getState();
        this.state = lastState;
        machine.setState(state);
        // Transition hooks run only on a real change: setting the same instance again calls
        // neither onExit nor onEnter. Order is onExit of the old state, then onEnter of the new
        // one, both after the machine already points to the new state.
        if (lastState != state) {
            if (lastState != null) {
                lastState.onExit(this);
            }
            // The new state must not be null, or onEnter throws here after the machine has already
            // stored null.
            state.onEnter(this);
        }
    }
}
