package com.huawei.animation.physical;

/**
 * Spring model.
 * Uses the elapsed time to calculate the position and velocity of the spring model at a given time.
 */
public class SpringModel extends SpringModelBase {
    private float elapsedTime = 0.0f;
    /**
     * One MassState is reused for every frame, so callers must copy its fields before the next
     * advance.
     */
    private final DynamicAnimation.MassState massState;

    /**
     * Constructs a spring model.
     *
     * @param springStiffness stiffness of the spring.
     * @param dampingRatio damping of the spring.
     */
    public SpringModel(float springStiffness, float dampingRatio) {
        super(springStiffness, dampingRatio);
        elapsedTime = 0.0f;
        this.massState = new DynamicAnimation.MassState();
    }

    /**
     * Resets the elapsed time and the mass state of the spring model.
     *
     * @return A reset model.
     */
    public SpringModel reset() {
        elapsedTime = 0.0f;
        this.massState.velocity = 0.0f;
        this.massState.value = 0.0f;
        return this;
    }

    /**
     * Returns the position and velocity of the current frame.
     *
     * @param timeElapsed elapsed time at the given frame, in millisecond.
     * @return massState.
     */
    public DynamicAnimation.MassState advance(long timeElapsed) {
        // Elapsed time accumulates across calls, so each advance takes the time since the previous
        // frame, not the time since start.
        elapsedTime += timeElapsed;
        // Milliseconds are turned into seconds for the model, e.g. 16 ms after 1000 ms elapsed
        // gives 1.016.
        float delta = elapsedTime / 1000;
        // Velocity and position are both evaluated at the same total time.
        this.massState.velocity = getVelocityAtTime(delta);
        this.massState.value = getPositionAtTime(delta);
        return this.massState;
    }
}
