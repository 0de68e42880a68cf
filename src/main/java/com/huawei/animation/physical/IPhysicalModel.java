/*
 * Implementations supply position and velocity as functions of time plus an equilibrium test on a
 * value and velocity pair. getPosition and getVelocity are default aliases that forward to the
 * AtTime methods, so only three methods must be written.
 */
package com.huawei.animation.physical;

/**
 * A physical motion model queried by time (in seconds since the motion started). Guess: the
 * animations' getPosition(time)/getVelocity(time) are the model's value at that time.
 */
public interface IPhysicalModel {
    float getPositionAtTime(float time);

    float getVelocityAtTime(float time);

    boolean isAtEquilibrium(float value, float velocity);

    default float getPosition(float time) {
        return getPositionAtTime(time);
    }

    default float getVelocity(float time) {
        return getVelocityAtTime(time);
    }
}
