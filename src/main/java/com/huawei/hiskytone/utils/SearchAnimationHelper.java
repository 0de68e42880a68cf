/*
 * Builds, starts and returns AnimatorSets that switch a screen between a main layout and a search
 * layout. searchIn and searchOut grow or shrink the search box's start margin between 0 and the
 * h_margin_36_dp size, fade the search content view, and slide and fade the address container by
 * 30 dp. mainOut and mainIn move the search box by 56 dp and the main view by 24 dp, up or back
 * down, fade the main view and title, and animate the same margin. The methods share no state:
 * each reads the search box's layout params once and mutates that object on every margin frame. A
 * returned set is already running, so a caller can only cancel or observe it.
 */
package com.huawei.hiskytone.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 搜索动画工具类
 */
public class SearchAnimationHelper {


    /**
     * Holds only static methods, so instances are never created.
     */
    private SearchAnimationHelper() {

    }

    /**
     * 搜索框进入动画
     */
    public static AnimatorSet searchIn(View searchContentView, View searchBoxContainer,
        View searchAddressContainer, AnimatorListenerAdapter animatorListenerAdapter) {
        // Every view is touched below; on null the method returns before any view changes, and the
        // listener is never called.
        if (searchContentView == null
            || searchBoxContainer == null
            || searchAddressContainer == null) {
            Logger.e("SearchAnimationHelper", "searchIn() : One of view" + " is null");
            return null;
        }
        Context appContext = ContextUtils.getApplicationContext2();
        int offsetInPx = DensityUtils.dipToPx(appContext, 30.0f);
        // The margin listener mutates this params object in place, so it must be
        // MarginLayoutParams; a null result ends the method before anything is animated.
        ViewGroup.MarginLayoutParams layoutParams = ClassCastUtils.cast(searchBoxContainer.getLayoutParams(),
            ViewGroup.MarginLayoutParams.class);
        if (layoutParams == null) {
            Logger.e("SearchAnimationHelper", "searchOut() : layoutParams is null");
            return null;
        }
        // Zeroing the end margin leaves the start margin as the only thing that widens or narrows
        // the box; the listener repeats this on each frame.
        layoutParams.setMarginEnd(0);
        // Placing the container at the offset first makes it sit where textAnimator begins while
        // that animator waits out its 50 ms delay.
        searchAddressContainer.setTranslationY(offsetInPx);
        // margin动画以便左右伸缩
        ValueAnimator marginAnimator = ValueAnimator.ofInt(0, ResUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp));
        marginAnimator.setDuration(300);
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The value is an Integer because the animator was built with ofInt.
                int margin = (Integer) (valueAnimator.getAnimatedValue());
                layoutParams.setMarginStart(margin);
                layoutParams.setMarginEnd(0);
                // Re-setting the params requests a new layout, which is what makes the changed
                // margin visible on each frame.
                searchBoxContainer.setLayoutParams(layoutParams);
            }
        });
        // 搜索按钮的动画
        ObjectAnimator searchButtonAnimator = ObjectAnimator.ofFloat(searchContentView, "alpha",
            0.0F, 1.0F);
        // The search content fades in from 200 ms to 300 ms.
        searchButtonAnimator.setStartDelay(200);
        searchButtonAnimator.setDuration(100);
        // 标题和主页的动画
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY",
            (float) offsetInPx, 0.0f);
        ObjectAnimator textAnimator = ObjectAnimator.ofPropertyValuesHolder(searchAddressContainer,
            alpha, translationY);
        textAnimator.setStartDelay(50);
        textAnimator.setDuration(250);
        AnimatorSet animatorSet = new AnimatorSet();
        // All three children start together and end together at 300 ms: the margin runs from 0 to
        // 300, the button fade from 200 to 300, and the text from 50 to 300.
        animatorSet.play(marginAnimator).with(searchButtonAnimator).with(textAnimator);
        // Setting the interpolator on the set applies it to every child, the margin ValueAnimator
        // included.
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.addListener(animatorListenerAdapter);
        // The set is started before returning, so the caller gets a running animation.
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Mirror of searchIn. Unlike it, the three views are not null-checked, so a null view throws.
     */
    public static AnimatorSet searchOut(View searchContentView, View searchBoxContainer,
        View searchAddressContainer, AnimatorListenerAdapter animatorListenerAdapter) {
        Context appContext = ContextUtils.getApplicationContext2();
        int offsetInPx = DensityUtils.dipToPx(appContext, 30.0f);
        ViewGroup.MarginLayoutParams layoutParams = ClassCastUtils.cast(searchBoxContainer.getLayoutParams(),
            ViewGroup.MarginLayoutParams.class);
        if (layoutParams == null) {
            Logger.e("SearchAnimationHelper", "searchOut() : layoutParams is null");
            return null;
        }
        searchAddressContainer.setTranslationY(offsetInPx);
        // margin动画以便左右伸缩
        ValueAnimator marginAnimator = ValueAnimator.ofInt(ResUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp), 0);
        marginAnimator.setDuration(300);
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int margin = (Integer) (valueAnimator.getAnimatedValue());
                layoutParams.setMarginStart(margin);
                // The end margin is held at 0 on every frame, so only the start margin shrinks the
                // box.
                layoutParams.setMarginEnd(0);
                searchBoxContainer.setLayoutParams(layoutParams);
            }
        });
        // 搜索按钮的动画
        ObjectAnimator searchButtonAnimator = ObjectAnimator.ofFloat(searchContentView, "alpha",
            1.0F, 0.0F);
        // With no start delays here, the search content is gone after 100 ms and the container
        // after 250 ms, while the margin keeps shrinking until 300 ms.
        searchButtonAnimator.setDuration(100);
        // 标题和主页按钮的动画
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY",
            0.0f, (float) offsetInPx);
        ObjectAnimator textAnimator = ObjectAnimator.ofPropertyValuesHolder(searchAddressContainer,
            alpha, translationY);
        textAnimator.setDuration(250);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(marginAnimator).with(searchButtonAnimator).with(textAnimator);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.addListener(animatorListenerAdapter);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 首页元素退出动画
     */
    public static AnimatorSet mainOut(View mainView, View titleView, View searchBoxContainer,
        View searchContentView) {
        // 显示搜索按钮
        ViewUtils.setViewVisibility2(searchContentView, View.VISIBLE);

        // The search box rises 56 dp and the main view 24 dp; mainIn uses the same sizes as
        // negative start values to bring them back.
        final int searchBoxTranslationY = DensityUtils
            .dipToPx(ContextUtils.getApplicationContext2(), 56.0f);
        final int mainViewTranslationY = DensityUtils
            .dipToPx(ContextUtils.getApplicationContext2(), 24.0f);
        final int endMargin = ResUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp);
        // alphaOffAll is shared by the main view and title animators, so both fade out over the
        // same values.
        PropertyValuesHolder alphaOffAll = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        PropertyValuesHolder alphaOnAll = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        PropertyValuesHolder translationYall = PropertyValuesHolder
            .ofFloat("translationY", 0.0f, -searchBoxTranslationY);
        PropertyValuesHolder translationYallTwo = PropertyValuesHolder
            .ofFloat("translationY", 0.0f, -mainViewTranslationY);
        // Although named for the end, this animator drives the start margin through its listener,
        // from 0 up to the 36 dp size; the end margin is left as it is.
        ValueAnimator marginEndAnimator = ValueAnimator.ofInt(0, endMargin);
        ObjectAnimator searchContentAnimator = ObjectAnimator
            .ofPropertyValuesHolder(searchContentView, alphaOnAll);
        // The search content, made visible above, fades in from 150 ms to 300 ms, after the main
        // elements have faded.
        searchContentAnimator.setStartDelay(150);
        searchContentAnimator.setDuration(150);
        ViewGroup.MarginLayoutParams layoutParams = ClassCastUtils.cast(searchBoxContainer.getLayoutParams(),
            ViewGroup.MarginLayoutParams.class);
        marginEndAnimator.setDuration(300);
        marginEndAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int margin = (Integer) (valueAnimator.getAnimatedValue());
                layoutParams.setMarginStart(margin);
                searchBoxContainer.setLayoutParams(layoutParams);
            }
        });
        // 所有需要向上移动同时伸缩
        ObjectAnimator allAnimator = ObjectAnimator.ofPropertyValuesHolder(mainView, alphaOffAll,
            translationYallTwo);
        ObjectAnimator textAnimator = ObjectAnimator
            .ofPropertyValuesHolder(titleView, alphaOffAll);
        // No duration is set, so the search box move uses the ValueAnimator default of 300 ms,
        // matching the margin animator.
        ObjectAnimator searchBoxAnimator = ObjectAnimator
            .ofPropertyValuesHolder(searchBoxContainer, translationYall);
        textAnimator.setDuration(150);
        // The main view and title finish fading at 150 ms, halfway through the box's move.
        allAnimator.setDuration(150);
        allAnimator.removeAllListeners();
        AnimatorSet animatorSet = new AnimatorSet();
        // All five start together and the set lasts 300 ms; no interpolator or listener is
        // attached, unlike searchIn.
        animatorSet.play(marginEndAnimator).with(allAnimator).with(searchBoxAnimator)
            .with(textAnimator).with(searchContentAnimator);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 首页元素初始化动画
     */
    public static AnimatorSet mainIn(View mainView, View titleView, View searchBoxContainer,
        View searchContentView, boolean needAnim) {
        // Any null view stops the method before the search content is hidden, returning null.
        if (mainView == null || titleView == null || searchBoxContainer == null
            || searchContentView == null) {
            Logger.w("SearchAnimationHelper", "mainIn : one of them is null");
            return null;
        }
        // The search content is hidden at once, not animated, undoing the VISIBLE state that
        // mainOut set.
        ViewUtils.setAlpha2(searchContentView, 0.0f);
        ViewUtils.setViewVisibility2(searchContentView, View.INVISIBLE);
        final int endMargin = ResUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp);
        // The start values are -56 dp and -24 dp, where mainOut leaves the search box and main
        // view, so the views slide back down to 0.
        final int searchBoxVerticalOffset = DensityUtils
            .dipToPx(ContextUtils.getApplicationContext2(), 56.0f);
        final int textVerticalOffset = DensityUtils
            .dipToPx(ContextUtils.getApplicationContext2(), 24.0f);
        // 以下为位移动画
        PropertyValuesHolder alphaOnHolder = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        PropertyValuesHolder translationButtonHolder = PropertyValuesHolder
            .ofFloat("translationY", -searchBoxVerticalOffset, 0.0f);
        PropertyValuesHolder translationOriginalHolder = PropertyValuesHolder
            .ofFloat("translationY", -textVerticalOffset, 0.0f);
        // The start margin goes from the 36 dp size back to 0, reversing mainOut.
        ValueAnimator containerAnimator = ValueAnimator.ofInt(endMargin, 0);
        ObjectAnimator searchPaidAnimator = ObjectAnimator
            .ofPropertyValuesHolder(searchBoxContainer, translationButtonHolder);
        // 搜索框的margin
        ViewGroup.MarginLayoutParams layoutParams = ClassCastUtils.cast(searchBoxContainer.getLayoutParams(),
            ViewGroup.MarginLayoutParams.class);
        containerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int margin = (Integer) (valueAnimator.getAnimatedValue());
                layoutParams.setMarginStart(margin);
                searchBoxContainer.setLayoutParams(layoutParams);
            }
        });
        // alphaOnHolder is shared, so the main view and the title both fade from 0 to 1.
        ObjectAnimator buttonAnimator = ObjectAnimator
            .ofPropertyValuesHolder(mainView, alphaOnHolder, translationOriginalHolder);
        ObjectAnimator humanAnimator = ObjectAnimator
            .ofPropertyValuesHolder(titleView, alphaOnHolder);
        // With animation, the title fades in from 150 ms to 300 ms while the other children run
        // from 0 to 300 ms.
        if (needAnim) {
            searchPaidAnimator.setDuration(300);
            containerAnimator.setDuration(300);
            humanAnimator.setDuration(150);
            humanAnimator.setStartDelay(150);
            buttonAnimator.setDuration(300);
        } else {
            // Without animation each child still runs, but for 1 ms after at most a 1 ms delay, so
            // the views reach their end state almost at once and the margin listener still writes
            // the final 0.
            searchPaidAnimator.setDuration(1);
            containerAnimator.setDuration(1);
            humanAnimator.setDuration(1);
            humanAnimator.setStartDelay(1);
            buttonAnimator.setDuration(1);
        }
        buttonAnimator.removeAllListeners();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(containerAnimator).with(humanAnimator).with(buttonAnimator)
            .with(searchPaidAnimator);
        // Started before returning; no listener is attached, so the caller gets only the running
        // set.
        animatorSet.start();
        return animatorSet;
    }

}
