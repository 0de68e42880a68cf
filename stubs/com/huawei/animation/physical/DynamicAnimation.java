/*
 * Stand-in for DynamicAnimation of the physical-animation library (com.huawei.animation.physical), outside
 * code that no Maven registry serves (androidx's DynamicAnimation keeps these members package-private and
 * passes absolute frame times). Only the members this app's animations use: frames come from the library's
 * AnimationHandler, and each frame hands the subclass the time since the previous frame in milliseconds.
 */
package com.huawei.animation.physical;

import android.util.Property;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> implements AnimationHandler.AnimationFrameCallback {
    public static final float MIN_VISIBLE_CHANGE_PIXELS = 1f;
    private static final float THRESHOLD_MULTIPLIER = 0.75f;

    float mValue = 0f;
    float mVelocity = 0f;
    float mMaxValue = Float.MAX_VALUE;
    float mMinValue = -Float.MAX_VALUE;
    boolean mRunning = false;
    private boolean mStartValueIsSet = false;
    private long mLastFrameTime = 0;
    private float mMinVisibleChange = MIN_VISIBLE_CHANGE_PIXELS;
    private final Object mTarget;
    private final Property<Object, Float> mProperty;
    private final ArrayList<OnAnimationStartListener> mStartListeners = new ArrayList<>();
    private final ArrayList<OnAnimationUpdateListener> mUpdateListeners = new ArrayList<>();
    private final ArrayList<OnAnimationEndListener> mEndListeners = new ArrayList<>();

    /** The value and velocity of a moving mass at one frame. */
    public static class MassState {
        public float value;
        public float velocity;
    }

    public interface OnAnimationStartListener {
        void onAnimationStart(DynamicAnimation animation, float value, float velocity);
    }

    public interface OnAnimationUpdateListener {
        void onAnimationUpdate(DynamicAnimation animation, float value, float velocity);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    /** The target and property may be null: the animation then only moves its own value. */
    @SuppressWarnings("unchecked")
    <K> DynamicAnimation(K target, Property<K, Float> property) {
        mTarget = target;
        mProperty = (Property<Object, Float>) (Property<?, Float>) property;
    }

    public T setStartValue(float startValue) {
        mValue = startValue;
        mStartValueIsSet = true;
        return (T) this;
    }

    public T setStartVelocity(float startVelocity) {
        mVelocity = startVelocity;
        return (T) this;
    }

    public T setMaxValue(float max) {
        mMaxValue = max;
        return (T) this;
    }

    public T setMinValue(float min) {
        mMinValue = min;
        return (T) this;
    }

    public T setMinimumVisibleChange(float minimumVisibleChange) {
        if (minimumVisibleChange <= 0) {
            throw new IllegalArgumentException("Minimum visible change must be positive.");
        }
        mMinVisibleChange = minimumVisibleChange;
        return (T) this;
    }

    public T addStartListener(OnAnimationStartListener listener) {
        if (!mStartListeners.contains(listener)) {
            mStartListeners.add(listener);
        }
        return (T) this;
    }

    public T addUpdateListener(OnAnimationUpdateListener listener) {
        if (!mUpdateListeners.contains(listener)) {
            mUpdateListeners.add(listener);
        }
        return (T) this;
    }

    public T addEndListener(OnAnimationEndListener listener) {
        if (!mEndListeners.contains(listener)) {
            mEndListeners.add(listener);
        }
        return (T) this;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public float getValue() {
        return mValue;
    }

    public float getVelocity() {
        return mVelocity;
    }

    /** Settled (or not moving). */
    public boolean isStable() {
        return !mRunning || isAtEquilibrium(mValue, mVelocity);
    }

    /** Where the animation comes to rest; for the base animation, its current value. */
    public float getFinalPosition() {
        return mValue;
    }

    /** Starts the animation from the start value (or the property's current value), on this thread's frames. */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        if (!mStartValueIsSet && mProperty != null) {
            mValue = mProperty.get(mTarget);
        }
        mValue = Math.max(mMinValue, Math.min(mMaxValue, mValue));
        mLastFrameTime = 0;
        for (OnAnimationStartListener listener : new ArrayList<>(mStartListeners)) {
            listener.onAnimationStart(this, mValue, mVelocity);
        }
        AnimationHandler.getInstance().addAnimationFrameCallback(this, 0);
    }

    public void cancel() {
        if (mRunning) {
            endAnimation(true);
        }
    }

    /** Stops the animation where it is and clears its velocity. */
    public void reset() {
        cancel();
        mVelocity = 0f;
    }

    @Override
    public boolean onAnimationFrame(long frameTime) {
        if (mLastFrameTime == 0) {
            // The first frame only marks the time; motion starts with the next one.
            mLastFrameTime = frameTime;
            setPropertyValue(mValue);
            return false;
        }
        long deltaT = frameTime - mLastFrameTime;
        mLastFrameTime = frameTime;
        boolean finished = doAnimationFrame(deltaT);
        mValue = Math.max(mMinValue, Math.min(mMaxValue, mValue));
        setPropertyValue(mValue);
        if (finished) {
            endAnimation(false);
        }
        return finished;
    }

    private void setPropertyValue(float value) {
        if (mProperty != null) {
            mProperty.set(mTarget, value);
        }
        for (OnAnimationUpdateListener listener : new ArrayList<>(mUpdateListeners)) {
            listener.onAnimationUpdate(this, value, mVelocity);
        }
    }

    private void endAnimation(boolean canceled) {
        mRunning = false;
        AnimationHandler.getInstance().removeAnimationFrameCallback(this);
        mLastFrameTime = 0;
        mStartValueIsSet = false;
        for (OnAnimationEndListener listener : new ArrayList<>(mEndListeners)) {
            listener.onAnimationEnd(this, canceled, mValue, mVelocity);
        }
    }

    /** The value change below which the motion counts as settled. */
    float getValueThreshold() {
        return mMinVisibleChange * THRESHOLD_MULTIPLIER;
    }

    /**
     * Advances the animation by one frame.
     *
     * @param deltaT milliseconds since the previous frame
     * @return true when the animation has finished
     */
    abstract boolean doAnimationFrame(long deltaT);

    abstract boolean isAtEquilibrium(float value, float velocity);
}
