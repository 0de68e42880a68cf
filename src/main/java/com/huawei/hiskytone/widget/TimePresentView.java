/*
 * FrameLayout that inflates a layout holding one text view, starts hidden, and carries a prepared
 * animation set that makes the view float upward while fading out over 1.5 s. The set's listener
 * ties visibility to the animation: the view turns visible when the animation starts and invisible
 * again when it ends.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

public class TimePresentView extends FrameLayout {
    private TextView textView;
    private AnimationSet animationSet;

    /**
     * TimePresentView
     *
     * @param context a {@link Context} object.
     * @param attrs a {@link AttributeSet} object.
     * @param defStyleAttr a int.
     */
    public TimePresentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * TimePresentView
     *
     * @param context a {@link Context} object.
     * @param attrs a {@link AttributeSet} object.
     */
    public TimePresentView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so initView runs once through the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    /**
     * TimePresentView
     *
     * @param context a {@link Context} object.
     */
    public TimePresentView(Context context) {
        super(context);
        initView();
    }

    /**
     * Using INVISIBLE rather than GONE keeps the view measured and laid out while hidden, so it
     * already holds its space when the animation shows it.
     */
    private void initView(){
        animationSet = createAnimationSet();
        View timepresentAnimal = ViewUtils.inflateView(R.layout.timepresent_animal_layout, this);
        textView = ViewUtils.findViewOfType(timepresentAnimal, R.id.texttwo, TextView.class);
        setVisibility(INVISIBLE);
    }

    private AnimationSet createAnimationSet(){
        // Passing true makes both animations share the set's interpolator, and setDuration on the
        // set applies the 1500 ms to both.
        AnimationSet set = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        // Y moves from 0 to -1.16 times the view's own height, which is upward by a little more
        // than its height, while X stays fixed.
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.16f);
        set.setDuration(1500);
        set.setRepeatMode(Animation.INFINITE);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug("TimePresentView", "Animation start");
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug("TimePresentView", "Animation end");
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return set;
    }
}
