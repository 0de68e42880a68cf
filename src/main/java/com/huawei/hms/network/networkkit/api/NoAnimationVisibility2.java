/*
 * Visibility transition that moves nothing. For views that appear and views that disappear alike,
 * it returns a ValueAnimator over the single value 0. No view property is animated, so views show
 * or hide without a fade or movement.
 */
package com.huawei.hms.network.networkkit.api;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

public final class NoAnimationVisibility2 extends Visibility {
    @Override
    @NonNull
    public Animator onAppear(@NonNull ViewGroup viewGroup, @NonNull View view, @Nullable TransitionValues transitionValues, @Nullable TransitionValues transitionValues2) {
        // Returns a real animator rather than null to keep the NonNull contract.
        return ValueAnimator.ofFloat(0.0f);
    }

    @Override
    @NonNull
    public Animator onDisappear(@NonNull ViewGroup viewGroup, @NonNull View view, @Nullable TransitionValues transitionValues, @Nullable TransitionValues transitionValues2) {
        return ValueAnimator.ofFloat(0.0f);
    }
}
