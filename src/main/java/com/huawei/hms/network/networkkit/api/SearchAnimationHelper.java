/*
 * Static helpers that build and immediately start AnimatorSets for moving between a main view and
 * a search view. createMainInAnimator and createMainOutAnimator mirror each other: each animates
 * the search view's start margin between a dimension resource value and 0, slides that view
 * vertically, and fades the main view and the title. The out variant also fades the search bar in.
 * createSearchInAnimator and createSearchOutAnimator pair the same way, with a margin change, a
 * title fade and a list slide, under a FastOutSlowIn interpolator and the caller's listener. Three
 * of the methods return null early when an input they check is missing.
 */
package com.huawei.hms.network.networkkit.api;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 搜索页面动画
 */
public class SearchAnimationHelper {
    private static final String TAG = "SearchAnimationHelper";

    private static final int SHOWN_STATE = 1;

    /**
     * Public, unlike the other constants. 150 ms is the short step, and DURATION_LONG is the 300
     * ms full length of the main-page transitions.
     */
    public static final int DURATION_SHORT = 150;
    private static final int DURATION_LONG = 300;

    private static final String PROPERTY_TRANSLATION_Y = "translationY";
    private static final String PROPERTY_ALPHA = "alpha";

    /**
     * Both search methods convert this to pixels and use it as the list view's vertical slide
     * distance.
     */
    private static final int MARGIN_30_DP = 30;
    private static final int MARGIN_56_DP = 56;
    private static final int MARGIN_24_DP = 24;
    private static final int MARGIN_50_DP = 50;

    /**
     * Delays the title fade in createSearchInAnimator so that it runs in the last 100 ms of the
     * 300 ms margin animation.
     */
    private static final int DELAY_200_MS = 200;
    private static final int DURATION_100_MS = 100;


    /**
     * Private constructor; the class is used only through its static methods.
     */
    private SearchAnimationHelper() {
    }

    /**
     * 更新搜索框起始边距
     *
     * @param layoutParams 边距属性
     * @param searchView   搜索框
     * @param animation    属性动画
     */
    private static void updateMarginStart(ViewGroup.MarginLayoutParams layoutParams, View searchView,
                                          ValueAnimator animation) {
        // The driving animators come from ValueAnimator.ofInt, so the animated value is an Integer
        // and the cast unboxes it. setLayoutParams then requests a new layout, which editing the
        // params object alone would not do.
        int marginStart = (int) animation.getAnimatedValue();
        layoutParams.setMarginStart(marginStart);
        searchView.setLayoutParams(layoutParams);
    }

    /**
     * 更新搜索框起始边距
     *
     * @param layoutParams 边距属性
     * @param search       搜索框
     * @param animation    属性动画
     */
    private static void updateMarginStartAlt(ViewGroup.MarginLayoutParams layoutParams, View search,
                                             ValueAnimator animation) {
        // The same per-frame margin update, used by createMainOutAnimator.
        int marginStart = (int) animation.getAnimatedValue();
        layoutParams.setMarginStart(marginStart);
        search.setLayoutParams(layoutParams);
    }

    private static void updateMarginStartClearEnd(ViewGroup.MarginLayoutParams layoutParams, View searchView,
                                                  ValueAnimator animation) {
        int marginStart = (int) animation.getAnimatedValue();
        layoutParams.setMarginStart(marginStart);
        // Forces the end margin to 0 on each frame, so only the start margin moves the view during
        // the search transitions.
        layoutParams.setMarginEnd(0);
        searchView.setLayoutParams(layoutParams);
    }

    private static void updateMarginStartClearEndAlt(ViewGroup.MarginLayoutParams layoutParams, View search,
                                                     ValueAnimator animation) {
        // Same as the method above, but used by createSearchOutAnimator for the close button.
        int marginStart = (int) animation.getAnimatedValue();
        layoutParams.setMarginStart(marginStart);
        layoutParams.setMarginEnd(0);
        search.setLayoutParams(layoutParams);
    }

    /**
     * 主页面进入动画
     *
     * @param main   mainView
     * @param title  标题
     * @param search 搜索框
     * @param search_bar 搜索栏
     * @param animation  控制动画有无
     * @return AnimatorSet
     */
    public static AnimatorSet createMainInAnimator(View main, View title, View search, View search_bar,
                                                   boolean animation) {

        // A null view stops the method before any view is touched and returns null, so callers
        // must handle a missing set.
        if (main == null || search == null || title == null || search_bar == null) {
            Logger2.error(TAG, "mainIn : one of them is null");
            return null;
        }

        // Passes alpha 0 and View.INVISIBLE for the search bar, so it stays hidden during this
        // transition while INVISIBLE keeps its layout space.
        ViewUtils2.setAlphaValue(search_bar, 0);
        ViewUtils2.setVisibilityValue(search_bar, View.INVISIBLE);

        // Gets three pixel distances: the start margin from a dimension resource, 56 dp for the
        // search view's slide, and 24 dp for the main view's slide.
        int titleOffsetMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp);
        int titleHideYTranslation = BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 56);
        int mainOffsetMargin = BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 24);

        // Fades from 0 to 1 and is applied to both the main animator and the title animator.
        PropertyValuesHolder alphaIn = PropertyValuesHolder.ofFloat(PROPERTY_ALPHA, 0.0f, 1.0f);
        // The search view slides from 56 dp above its place down to 0, since a negative
        // translationY moves a view up.
        PropertyValuesHolder mainXHolder = PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATION_Y, -titleHideYTranslation,
                0.0f);
        PropertyValuesHolder mainOffsetMarginHolder = PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATION_Y,
                -mainOffsetMargin, 0.0f);

        // Margins are not an animatable View property, so this animator only produces ints and
        // updateMarginStart applies each one. If the resource gives 108 px, an interpolated
        // fraction of 0.5 yields a margin of 54.
        ValueAnimator titleOffsetMarginAnimation = ValueAnimator.ofInt(titleOffsetMargin, 0);
        ObjectAnimator searchInAnimator = ObjectAnimator.ofPropertyValuesHolder(search, mainXHolder);
        // One params object is captured here and then changed on every frame.
        MarginLayoutParams layoutParams = BundleParser.cast(search.getLayoutParams(), MarginLayoutParams.class);
        titleOffsetMarginAnimation.addUpdateListener(animation1 -> {
            updateMarginStart(layoutParams, search, animation1);
        });

        ObjectAnimator mainAnimator = ObjectAnimator.ofPropertyValuesHolder(main, alphaIn, mainOffsetMarginHolder);
        ObjectAnimator titleAnimator = ObjectAnimator.ofPropertyValuesHolder(title, alphaIn);

        // With animation set to false, every duration and the title delay become 1 ms, so the
        // views reach their end state almost at once while the update listener still runs.
        if (animation) {
            searchInAnimator.setDuration(DURATION_LONG);
            titleOffsetMarginAnimation.setDuration(DURATION_LONG);
            // The title fades over 150 ms after a 150 ms delay, so it ends at 300 ms with the
            // other animators.
            titleAnimator.setDuration(DURATION_SHORT);
            titleAnimator.setStartDelay(DURATION_SHORT);
            mainAnimator.setDuration(DURATION_LONG);
        } else {
            searchInAnimator.setDuration(1);
            titleOffsetMarginAnimation.setDuration(1);
            titleAnimator.setDuration(1);
            titleAnimator.setStartDelay(1);
            mainAnimator.setDuration(1);
        }
        mainAnimator.removeAllListeners();
        AnimatorSet animatorSet = new AnimatorSet();
        // with() starts all four animators together, and the set ends when the longest child ends.
        animatorSet.play(titleOffsetMarginAnimation).with(titleAnimator).with(mainAnimator).with(searchInAnimator);
        // The set is already running when it is returned, so callers can only cancel it or watch
        // it.
        animatorSet.start();
        return animatorSet;
    }

    public static AnimatorSet createMainOutAnimator(View main, View title, View search, View search_bar) {
        // The search bar becomes visible here and then fades in through searchBarAnimation.
        ViewUtils2.setVisibilityValue(search_bar, View.VISIBLE);

        int titleHideTranslation = BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(),56);
        int mainOffsetMargin = BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(),24);
        int titleOffsetMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp);

        // mainAlpha fades out and is shared by the main view and the title. titleAlpha fades in
        // and is applied to search_bar.
        PropertyValuesHolder mainAlpha = PropertyValuesHolder.ofFloat(PROPERTY_ALPHA, 1.0f, 0.0f);
        PropertyValuesHolder titleAlpha = PropertyValuesHolder.ofFloat(PROPERTY_ALPHA, 0.0f, 1.0f);

        // The search view slides up from its place to 56 dp above it, the reverse of
        // createMainInAnimator.
        PropertyValuesHolder mainXHolder = PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATION_Y, 0.0f,
                -titleHideTranslation);
        PropertyValuesHolder mainOffsetMarginHolder = PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATION_Y, 0.0f,
                -mainOffsetMargin);
        // The start margin grows from 0 to the resource value over 300 ms, the reverse of the
        // main-in animation.
        ValueAnimator titleOffsetMarginAnimation = ValueAnimator.ofInt(0, titleOffsetMargin);

        ObjectAnimator searchBarAnimation = ObjectAnimator.ofPropertyValuesHolder(search_bar, titleAlpha);
        // The search bar fades during 150 to 300 ms, starting only after the main view and the
        // title have finished their 150 ms fade-out.
        searchBarAnimation.setStartDelay(DURATION_SHORT);
        searchBarAnimation.setDuration(DURATION_SHORT);
        MarginLayoutParams layoutParams = BundleParser.cast(search.getLayoutParams(), MarginLayoutParams.class);
        titleOffsetMarginAnimation.setDuration(DURATION_LONG);
        titleOffsetMarginAnimation.addUpdateListener(animation -> updateMarginStartAlt(layoutParams, search,
                animation));

        ObjectAnimator mainAnimator = ObjectAnimator.ofPropertyValuesHolder(main, mainAlpha, mainOffsetMarginHolder);

        ObjectAnimator titleAnimator = ObjectAnimator.ofPropertyValuesHolder(title, mainAlpha);
        // No duration is set, so this slide uses the ValueAnimator default of 300 ms.
        ObjectAnimator searchInAnimator = ObjectAnimator.ofPropertyValuesHolder(search, mainXHolder);

        titleAnimator.setDuration(DURATION_SHORT);
        mainAnimator.setDuration(DURATION_SHORT);
        mainAnimator.removeAllListeners();
        AnimatorSet animatorSet = new AnimatorSet();
        // All five children start together; only the delay on searchBarAnimation staggers it.
        animatorSet.play(titleOffsetMarginAnimation)
                .with(mainAnimator)
                .with(searchInAnimator)
                .with(titleAnimator)
                .with(searchBarAnimation);

        // 启动
        animatorSet.start();

        return animatorSet;
    }

    public static AnimatorSet createSearchInAnimator(View title, View search, View view, AnimatorListenerAdapter listenerAdapter) {
        // Logs and returns null before anything changes when a view is missing.
        if (title == null || search == null || view == null) {
            Logger2.info(TAG, "searchIn() : One of view is null");
            return null;
        }


        // Despite its name, this holds MARGIN_30_DP in pixels, which is the list view's slide
        // distance.
        int margin56Px = BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(), MARGIN_30_DP);
        MarginLayoutParams layoutParams = BundleParser.cast(search.getLayoutParams(), MarginLayoutParams.class);
        // Returns null if the cast gives no margin params; no view has been changed at this point.
        if (layoutParams == null) {
            Logger2.info(TAG, "searchOut() : layoutParams is null");
            return null;
        }
        // 清除搜索框结束边距
        layoutParams.setMarginEnd(0);
        // 列表视图初始下移
        view.setTranslationY(margin56Px);
        // 搜索框起始边距动画
       int titleOffsetMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp);
        // The start margin grows from 0 to the resource value over 300 ms, and
        // updateMarginStartClearEnd also keeps the end margin at 0 on each frame.
        ValueAnimator layoutAnimation = ValueAnimator.ofInt(0, titleOffsetMargin);
        layoutAnimation.setDuration(300);
        layoutAnimation.addUpdateListener(animation -> updateMarginStartClearEnd(layoutParams, search, animation));

        // 标题淡入
        ObjectAnimator titleAlphaAnimation = ObjectAnimator.ofFloat(title, PROPERTY_ALPHA, 0.0f, 1.0f);
        // The title fades in from 200 to 300 ms into the transition.
        titleAlphaAnimation.setStartDelay(DELAY_200_MS);
        titleAlphaAnimation.setDuration(100);

        // View渐变和移动动画
        ObjectAnimator listViewTranslationAnimation = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("translationY", margin56Px, 0f));
        // The list view fades in and slides up from 50 to 300 ms. The setTranslationY call above
        // already holds it 30 dp down during the 50 ms delay.
        listViewTranslationAnimation.setStartDelay(50);
        listViewTranslationAnimation.setDuration(250);

        // 启动动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(layoutAnimation).with(titleAlphaAnimation).with(listViewTranslationAnimation);
        // An interpolator set on the AnimatorSet is passed to every child, replacing their default
        // interpolators.
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        // The caller's listener watches the whole set, so its end callback fires once the last
        // child finishes at 300 ms.
        animatorSet.addListener(listenerAdapter);
        animatorSet.start();

        return animatorSet;
    }

    public static AnimatorSet createSearchOutAnimator(View title, View closeButton, View backButton, AnimatorListenerAdapter listenerAdapter) {
        int margin56Px = BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(),MARGIN_30_DP);
        // The margins are read from closeButton, which is the view whose start margin is animated
        // back.
        MarginLayoutParams layoutParams = BundleParser.cast(closeButton.getLayoutParams(), MarginLayoutParams.class);
        if (layoutParams == null) {
            Logger2.info(TAG, "searchOut() : layoutParams is null");
            return null;
        }

        backButton.setTranslationY(margin56Px);
        int  titleOffsetMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp);
        // 起始边距收回动画
        ValueAnimator layoutAnimation = ValueAnimator.ofInt(titleOffsetMargin, 0);
        // The start margin shrinks from the resource value to 0 over 300 ms, the reverse of
        // createSearchInAnimator.
        layoutAnimation.setDuration(300);
        layoutAnimation.addUpdateListener(animation -> updateMarginStartClearEndAlt(layoutParams, closeButton,
                animation));

        // The title fades out over the first 100 ms, with no delay.
        ObjectAnimator titleAlphaAnimation = ObjectAnimator.ofFloat(title, PROPERTY_ALPHA, 1.0f, 0.0f);
        // 标题淡出
        titleAlphaAnimation.setDuration(100);
        // View渐变和移动动画
        ObjectAnimator listViewTranslationAnimation = ObjectAnimator.ofPropertyValuesHolder(backButton,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat("translationY", 0f, margin56Px));
        // backButton fades out while sliding 30 dp down over 250 ms, finishing before the 300 ms
        // margin animation.
        listViewTranslationAnimation.setDuration(250);

        // 启动动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(layoutAnimation).with(titleAlphaAnimation).with(listViewTranslationAnimation);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.addListener(listenerAdapter);
        animatorSet.start();

        return animatorSet;
    }

}
