package com.huawei.animation.physical;

/**
 * Physical model.
 */
public abstract class PhysicalModelBase implements IPhysicalModel {
    /**
     * Position, velocity and time default to zero; subclasses compute motion from these and
     * finalPosition.
     */
    protected float position = 0.0f;
    protected float velocity = 0.0f;
    protected long lastUpdateTime = 0;
    protected float finalPosition = 0.0f;
    /**
     * Float.MIN_VALUE is the smallest positive float, so by default only a near-zero difference
     * counts as within the threshold.
     */
    protected float threshold = Float.MIN_VALUE;
    protected float scaledThreshold = Float.MIN_VALUE;

    /**
     * Sets the threshold used to decide when the object is considered to be at equilibrium.
     *
     * @param newThreshold the threshold; its absolute value is used.
     * @return this PhysicalModelBase.
     */
    public PhysicalModelBase setThreshold(float newThreshold) {
        // Only the magnitude is kept, so a negative argument acts like its positive value.
        this.threshold = Math.abs(newThreshold);
        // Scale the threshold by 62.5 (1000 / 16).
        this.scaledThreshold = this.threshold * 62.5f;
        return this;
    }

    /**
     * Get the speed of the current frame.
     *
     * @return The speed of the current frame.
     */
    public float getVelocity() {
        return velocity;
    }

    /**
     * Obtains the last update time.
     *
     * @return the last update time.
     */
    public float getLastUpdateTime() {
        // The long time is widened to float, which loses precision for large values.
        return lastUpdateTime;
    }

    /**
     * Obtains the current value.
     *
     * @return the current value.
     */
    public float getPosition() {
        return position;
    }

    /**
     * Whether the given velocity is within the threshold.
     *
     * @param velocity Velocity.
     * @return true if it is within the threshold.
     */
    public abstract boolean isWithinThreshold(float velocity);

    public abstract float getAcceleration(float acceleration);

    public abstract boolean isAtEquilibrium(float val, float threshold);

    public abstract float getDuration();

    public abstract float getPositionAtTime(float time);

    public abstract float getVelocityAtTime(float time);
}
