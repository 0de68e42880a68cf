/*
 * Visibility transition that lets views appear and disappear without visible motion. Both
 * callbacks return a non-null animator whose single float value is never applied to the view.
 */
package com.huawei.hms.network.networkkit.api;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api=21) public final class NoAnimationVisibility extends Visibility
{
    @Override
    @NonNull public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // A one-value animator with no update listener changes nothing on screen, yet it still
        // gives the transition an Animator to run and finish.
        return ValueAnimator.ofFloat(0f);
    }
    
    @Override
    @NonNull public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        return ValueAnimator.ofFloat(0f);
    }
}
