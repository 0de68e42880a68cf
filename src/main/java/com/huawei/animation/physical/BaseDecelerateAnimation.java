/*
 * Drives a DynamicAnimation from a physical model. Each frame adds frameTime to a running total
 * and asks the model for position and velocity at that total divided by 1000. The position change
 * since the previous frame is added to the current value. Subclasses must set physicalModel and
 * implement initializeModel, and start throws if the model is missing.
 */
package com.huawei.animation.physical;

/**
 * Animation class that support physical-based animation with deceleration effect.
 * @param <T> the type of physical model
 */
public abstract class BaseDecelerateAnimation<T extends PhysicalModelBase> extends DynamicAnimation<com.huawei.animation.physical.BaseDecelerateAnimation<T>> {
    private long elapsedTime;
    T physicalModel;
    private float lastPosition;

    abstract void initializeModel();

    @Override
    boolean doAnimationFrame(long frameTime) {
        boolean done;
        float velocity;
        this.elapsedTime += frameTime;

        // The local named velocity holds a model position. Moving by the difference keeps the
        // starting value as an offset: positions 0, 2.5, 4 add 2.5 and then 1.5.
        velocity = this.physicalModel.getPosition(elapsedTime / 1000f);
        this.mValue += velocity - lastPosition;
        lastPosition = velocity;
        this.mVelocity = this.physicalModel.getVelocity(elapsedTime / 1000f);

        // Leaving the bounds clamps the value and ends the animation; inside them the model
        // decides by equilibrium. When done, the counters are cleared so the next run starts from
        // model time zero.
        if (this.mValue < mMinValue) {
            this.mValue = mMinValue;
            done = true;
        } else if (this.mValue > mMaxValue) {
            this.mValue = mMaxValue;
            done = true;
        } else {
            done = isAtEquilibrium(this.mValue, this.mVelocity);
        }
        if (done) {
            this.resetState();
        }
        return done;
    }

    public void resetState() {
        this.elapsedTime = 0;
        this.lastPosition = 0;
    }

    @Override
    boolean isAtEquilibrium(float value, float velocity) {
        return this.physicalModel.isAtEquilibrium(value, velocity);
    }

    @Override
    public void reset() {
        super.reset();
        this.resetState();
    }

    @Override
    public void start() {
        if (this.physicalModel == null) {
            throw new UnsupportedOperationException("Incomplete Animation: Physical Model should be set!");
        }
        this.initializeModel();
        // The threshold is pushed to the model on every start, after initializeModel has run.
        this.physicalModel.setThreshold(this.getValueThreshold());
        super.start();
    }

    protected BaseDecelerateAnimation() {
        super(null, null);
    }
}
