/*
 * Stand-in for ParamsTransferImpl of the physical-animation library (com.huawei.animation.physical), outside
 * code that no Maven registry serves: turns a chain parameter into the one of the animation `index` links away
 * from the active one. Guess: the value grows by a fixed factor per link (factor 1 keeps it).
 */
package com.huawei.animation.physical;

public class ParamsTransferImpl {
    private final float factor;

    public ParamsTransferImpl(float factor) {
        this.factor = factor;
    }

    public Float transfer(float value, int index) {
        return (float) (value * Math.pow(factor, index));
    }
}
