/*
 * Contract for building the Animator that runs when a view enters or leaves its parent ViewGroup.
 * Either method may return null, so callers must handle the case of no animation.
 */
package com.huawei.hms.network.networkkit.api;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface ViewTransitionAnimator {
    @Nullable
    Animator createEnterAnimator(@NonNull ViewGroup viewGroup, @NonNull View view);

    @Nullable
    Animator createExitAnimator(@NonNull ViewGroup viewGroup, @NonNull View view);
}
