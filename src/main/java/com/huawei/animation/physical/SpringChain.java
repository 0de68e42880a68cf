package com.huawei.animation.physical;

/**
 * A chain of spring animations in which one animation passes its value and velocity on to its neighbours in
 * the list.
 */
public class SpringChain extends PhysicalChain<SpringChain, DynamicAnimation> {
    private float startValue;
    private float endValue;
    private ParamsTransferImpl startParams;
    private ParamsTransferImpl endParams;

    /**
     * Creates a chain whose springs are configured from a start and an end value, each passed through its
     * transfer object by the distance from the active animation.
     *
     * @param startParams transfer of the start value
     * @param startValue  start value
     * @param endParams   transfer of the end value
     * @param endValue    end value
     */
    public SpringChain(ParamsTransferImpl startParams, float startValue, ParamsTransferImpl endParams,
            float endValue) {
        this.startParams = startParams;
        this.startValue = startValue;
        this.endParams = endParams;
        this.endValue = endValue;
    }

    @Override
    protected void transfer(DynamicAnimation animation, float value,
            float velocity, int index) {// transfer
        transferSpring((HWSpringAnimation) animation, value, velocity, index);
    }

    @Override
    protected void configure(DynamicAnimation animation, int index) {
        configureSpring((HWSpringAnimation) animation, index);
    }

    /**
     * Configures the spring of an animation from the chain parameters and its distance to the active animation.
     *
     * @param animation chain animation
     * @param index    index
     */
    protected void configureSpring(HWSpringAnimation animation, int index) {// configure
        // Mass is derived from the start value and damping from the end value, each by the
        // distance from the active animation, so the spring gets softer or stiffer along the chain
        // as the transfer objects decide.
        animation.getSpringModel().setMass(startParams.transfer(getStartValue(),
                index).floatValue()).setDamping(endParams.transfer(getEndValue(), index));
    }

    /**
     * Passes a value and velocity on to a non-active animation.
     *
     * @param animation animation.
     * @param value     value.
     * @param velocity     velocity.
     * @param index    index.
     */
    protected void transferSpring(HWSpringAnimation animation, float value,
            float velocity, int index) {
        // Compares a value index against activeKey and indexes with valueAt(activeKey), so this
        // treats the active key as a position in the array.
        if (animations.indexOfValue(animation) != activeKey) {// Determines whether the current animation is an active animation.
            // Non-active animation.
            if (animations.valueAt(activeKey).isStable()) {// Determine whether the value of the current active animation is stable.
                // If the value of the active animation is stable, get the value of the active animation.
                float finalPos = animations.valueAt(activeKey).getFinalPosition();
                // The current animation must be contained in the endFlagMap container.
                if (!endFlagMap.containsKey(animation)) {
                    // Every animation in the chain must be registered in endFlagMap before
                    // transfers start.
                    throw new IllegalArgumentException("aniEndFlagMap don't contains ani:" + animation);
                }// Obtain the status of the endFlagMap container by using the current animation.
                // Unboxing a missing or null entry throws, which the check above rules out in this
                // branch only.
                boolean isStop = endFlagMap.get(animation);
                // If the current animation has not been marked as stopped, pass the active value on to it.
                if (!isStop) {// Assign the value of the current active animation to the current animation.
                    animation.setValueAndVelocity(finalPos, velocity);
                    endFlagMap.put(animation, true);
                }
            } else {// The active animation is not stable.
                // Check whether the animation stops, transmit and replace the non-stopped animation.
                boolean isStop = endFlagMap.get(animation);
                if (!isStop) {// If the animation is not stopped.
                    // While the active animation moves, unflagged animations follow the passed
                    // value and velocity directly.
                    animation.setValueAndVelocity(value, velocity);
                }
            }
        }
    }

    /**
     * Returns the start value.
     *
     * @return startValue
     */
    public float getStartValue() {
        return startValue;
    }

    /**
     * Returns the end value.
     *
     * @return endValue
     */
    public float getEndValue() {
        return endValue;
    }
}
