/*
 * Plays a list of animators together inside an AnimatorSet so that the set lasts as long as its
 * longest member.
 */
package com.huawei.hms.network.networkkit.api;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class AnimatorSetUtils {
    public static void playAllTogether(@NonNull AnimatorSet animatorSet, @NonNull List<Animator> list) {
        int size = list.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            // The latest end time wins: an animator with delay 100 and duration 300 ends at 400,
            // which beats one ending at 350.
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(totalDuration);
        // A ValueAnimator from 0 to 0 spanning that end time is inserted at the front of the
        // caller's list, so the list is changed in place and must be modifiable.
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }
}
