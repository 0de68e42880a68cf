/*
 * A timer icon whose needle keeps spinning, built in code from two full-size child views: the
 * timer drawable with the needle drawable stacked on top. The rotation starts as soon as the view
 * is constructed.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.huawei.hiskytone.ui.R;

/**
 * 预加载图片
 */
public class SlavePreloadIconView extends FrameLayout {
  public SlavePreloadIconView(@NonNull Context context) {
    super(context);
    initViews(context);
  }

  public SlavePreloadIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public SlavePreloadIconView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int attr) {
    super(context, attrs, attr);
    initViews(context);
  }

  public SlavePreloadIconView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int attr, @StyleRes int style) {
    super(context, attrs, attr, style);
    initViews(context);
  }

  /**
   * The needle is added after the timer so it draws above it. Both children fill the frame, so the
   * two drawables must share the same bounds.
   */
  private void initViews(@NonNull Context context) {
    View timer = new View(context);
    timer.setBackgroundResource(R.drawable.ic_minibar_timer);
    addView(timer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    View needle = new View(context);
    needle.setBackgroundResource(R.drawable.ic_minibar_timer_needle);
    addView(needle, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    needle.startAnimation(createRotateAnimation());
  }

  /**
   * The needle turns from 0 to 360 degrees about its own centre, given as 0.5 of its width and
   * height, at constant speed. Each turn takes 3000 ms and repeats indefinitely, and fillAfter is
   * false.
   */
  private Animation createRotateAnimation() {
    final Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotate.setInterpolator(new LinearInterpolator());
    rotate.setDuration(3000);// 设置动画持续时间
    rotate.setRepeatCount(Animation.INFINITE);
    rotate.setRepeatMode(Animation.INFINITE);
    rotate.setFillAfter(false);
    return rotate;
  }
}
