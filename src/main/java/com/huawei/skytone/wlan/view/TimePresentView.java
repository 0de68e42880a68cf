/*
 * A frame layout that stays invisible until showAnimation writes a number into its inflated text
 * view and plays one shared animation on itself. The animation lasts 1.5 s, moving the view up by
 * 1.16 times its own height while fading it from opaque to transparent, and a
 * PresentAnimationListener receives its callbacks.
 */
package com.huawei.skytone.wlan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.cloudwifi.util.ViewUtil;
import com.huawei.cloudwifi.util.log.Logger;
import com.huawei.hiskytone.R;

public class TimePresentView
  extends FrameLayout
{
  private AnimationSet animationSet;
  private TextView timeText;

  public TimePresentView(Context paramContext)
  {
    super(paramContext);
    init();
  }

  public TimePresentView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public TimePresentView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }

  private void init()
  {
    this.animationSet = createAnimation();
    timeText = ((TextView)ViewUtil.inflate(R.layout.timepresent_animal_layout, this).findViewById(R.id.texttwo));
    // 4 is View.INVISIBLE: the view is hidden but still takes its space in layout.
    setVisibility(4);
  }

  private AnimationSet createAnimation()
  {
    AnimationSet localAnimationSet = new AnimationSet(true);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    // Type 1 is relative to self, so the end offset scales with the view's own height: a 100 px
    // tall view rises 116 px.
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.16F);
    localAnimationSet.setDuration(1500L);
    localAnimationSet.setRepeatMode(-1);
    localAnimationSet.addAnimation(localTranslateAnimation);
    localAnimationSet.addAnimation(localAlphaAnimation);
    localAnimationSet.setAnimationListener(new PresentAnimationListener(this));
    return localAnimationSet;
  }

  public void showAnimation(int paramInt)
  {
    Logger.info("TimePresentView", (Object) ("showAnimation time:" + paramInt));
    ViewUtil.setText(timeText, String.valueOf(paramInt));
    // The same AnimationSet is reused on each call.
    startAnimation(animationSet);
  }
}
