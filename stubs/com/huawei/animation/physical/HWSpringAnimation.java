/*
 * Stand-in for HWSpringAnimation of the physical-animation library (com.huawei.animation.physical), outside
 * code that no Maven registry serves: a DynamicAnimation that moves its value to a final position along the
 * app's SpringModel, one frame at a time. Only the members this app's SpringChain uses.
 */
package com.huawei.animation.physical;

import android.util.Property;

public class HWSpringAnimation extends DynamicAnimation<HWSpringAnimation> {
    private final SpringModel springModel;
    private float finalPosition;
    private float startValue;

    public <K> HWSpringAnimation(K target, Property<K, Float> property, float stiffness, float damping,
            float finalPosition) {
        super(target, property);
        this.springModel = new SpringModel(stiffness, damping);
        this.finalPosition = finalPosition;
    }

    public SpringModel getSpringModel() {
        return springModel;
    }

    @Override
    public float getFinalPosition() {
        return finalPosition;
    }

    public HWSpringAnimation setFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
        if (mRunning) {
            restartSpring(mValue, mVelocity);
        }
        return this;
    }

    /** Continues from the given value and velocity towards the final position. */
    public void setValueAndVelocity(float value, float velocity) {
        mValue = value;
        mVelocity = velocity;
        if (mRunning) {
            restartSpring(value, velocity);
        }
    }

    @Override
    public void start() {
        boolean wasRunning = mRunning;
        super.start();
        if (!wasRunning) {
            springModel.setThreshold(getValueThreshold());
            restartSpring(mValue, mVelocity);
        }
    }

    // The model works on the offset from the start value: its curve runs from 0 to finalPosition - start.
    private void restartSpring(float value, float velocity) {
        startValue = value;
        springModel.reset();
        springModel.setInitialState(finalPosition - value, velocity);
    }

    @Override
    boolean doAnimationFrame(long deltaT) {
        DynamicAnimation.MassState state = springModel.advance(deltaT);
        // SpringModel.advance keeps the curve's value in velocity and its rate in value (the model's naming).
        mValue = startValue + state.velocity;
        mVelocity = state.value;
        if (isAtEquilibrium(mValue, mVelocity)) {
            mValue = finalPosition;
            mVelocity = 0f;
            return true;
        }
        return false;
    }

    @Override
    boolean isAtEquilibrium(float value, float velocity) {
        return springModel.isAtEquilibrium(value - startValue, velocity);
    }
}
