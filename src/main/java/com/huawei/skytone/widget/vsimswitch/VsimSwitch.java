/*
 * Draws a two-state switch from bitmaps: a track and a thumb chosen by the checked and enabled
 * state, plus a separate disabled track. Touch input moves touchMode from idle (0) to pressed
 * inside the track (1) to dragging past the touch slop (2). On release the listener is told which
 * half of the track the finger ended on, but the stored state is not changed there, so it changes
 * only through setChecked. Bitmaps are decoded on attach and on state restore and recycled on
 * detach, and onDraw skips any bitmap that is missing or recycled. The enabled flag, the checked
 * state and whether the animation was running are saved in a Bundle and restored from it.
 */
package com.huawei.skytone.widget.vsimswitch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.cloudwifi.util.NumberUtil;
import com.huawei.cloudwifi.util.log.Logger;
import com.huawei.hiskytone.R;

public class VsimSwitch
  extends View
{
  Bitmap thumbBitmap;
  /**
   * Left edge of the thumb in pixels; follows the finger while dragging and is clamped by
   * computeThumbX when drawn.
   */
  float thumbX;
  Bitmap trackBitmap;
  Bitmap thumbOnBitmap;
  Bitmap thumbOffBitmap;
  Bitmap trackOnBitmap;
  Bitmap trackOffBitmap;
  private Bitmap trackDisableBitmap;
  Paint paint;
  private OnCheckedChangeListener onCheckedChangeListener;
  /**
   * Null means no state has been set or restored yet; isChecked reads it as false, while
   * setChecked and handleTouchUp treat null as differing from either value.
   */
  private Boolean checked = null;
  /**
   * Kept apart from View's own enabled flag; isEnabled and setEnabled are overridden to use this
   * field.
   */
  private boolean enabled = true;
  /**
   * 0 idle, 1 pressed inside the track, 2 dragging; only 2 lets thumbX follow the finger.
   */
  private int touchMode;
  /**
   * Reference point for the touch slop test; reset to the current point once dragging starts.
   */
  private float downX;
  private float downY;
  private int touchSlop;
  private ThumbAnimator animator;

  public VsimSwitch(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }

  public VsimSwitch(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }

  /**
   * Without a drag, snaps the thumb to the right end when checked or the left end otherwise, then
   * clamps into 0..track width minus thumb width. With a 100 px track and 40 px thumb the range is
   * 0..60, so a drag position of 80 draws at 60 and -5 draws at 0.
   */
  private float computeThumbX(int paramInt)
  {
    float f;
    if (touchMode == 2)
      f = paramInt;
    else if (isChecked())
      f = trackBitmap.getWidth() - thumbBitmap.getWidth();
    else
      f = 0.0F;
    if (f < 0.0F)
      f = 0.0F;
    else if (f > trackBitmap.getWidth() - thumbBitmap.getWidth())
      f = trackBitmap.getWidth() - thumbBitmap.getWidth();
    return f;
  }

  private void init(Context paramContext)
  {
    log("init");
    paint = new Paint();
    animator = new ThumbAnimator();
    touchSlop = ViewConfiguration.get(paramContext).getScaledTouchSlop();
  }

  /**
   * refreshBitmaps puts the thumb back at the stored state's end, so a dragged thumb snaps back
   * until setChecked is called.
   */
  private void handleTouchUp(MotionEvent paramMotionEvent)
  {
    refreshBitmaps();
    invalidate();
    if (onCheckedChangeListener != null)
    {
      boolean bool;
      // A release at or right of the track's middle means on: with a 100 px track, x = 50 reports
      // true and x = 49.9 reports false.
      if (paramMotionEvent.getX() >= trackBitmap.getWidth() / 2.0F)
        bool = true;
      else
        bool = false;
      log("TouchMode up onSwitchStateChanged isChecked:" + bool + "|" + "CurIsChecked:" + checked);
      // Only a real change, or any result while the state is still null, reaches the listener.
      if ((checked == null) || (checked.booleanValue() != bool))
        onCheckedChangeListener.onCheckedChanged(bool);
    }
  }

  private void log(String paramString)
  {
    Logger.info("VsimSwitch|" + Integer.toHexString(System.identityHashCode(this)), (Object) paramString);
  }

  private boolean isBitmapValid(Bitmap paramBitmap)
  {
    return (paramBitmap != null) && (!paramBitmap.isRecycled());
  }

  /**
   * Centers a bitmap vertically in the view when it fits: a 60 px tall view and a 40 px bitmap
   * give a top of 10.
   */
  private float computeThumbY(int paramInt)
  {
    int i = getHeight();
    float f;
    if (i >= paramInt)
      f = (i - paramInt) / 2.0F;
    else
      f = NumberUtil.toFloat(Integer.valueOf(i));
    return f;
  }

  private void handleTouchDown(MotionEvent paramMotionEvent)
  {
    // A press counts only inside the track bitmap's width and height measured from the view's
    // top-left corner; otherwise touchMode stays as it was.
    if ((paramMotionEvent.getX() < trackBitmap.getWidth()) && (paramMotionEvent.getY() < trackBitmap.getHeight()))
    {
      thumbX = paramMotionEvent.getX();
      downX = paramMotionEvent.getX();
      downY = paramMotionEvent.getY();
      touchMode = 1;
    }
  }

  private void setCheckedState(boolean paramBoolean)
  {
    checked = Boolean.valueOf(paramBoolean);
  }

  /**
   * Reads the bitmap widths once they are loaded. When disabled, only the
   * track changes and the thumb bitmap stays stale; onDraw does not draw it in that state.
   */
  final void refreshBitmaps()
  {
    paint.setAlpha(255);
    if (enabled)
    {
      thumbBitmap = isChecked() ? thumbOnBitmap : thumbOffBitmap;
      trackBitmap = isChecked() ? trackOnBitmap : trackOffBitmap;
      if ((thumbBitmap != null) && (trackBitmap != null))
        thumbX = isChecked() ? trackBitmap.getWidth() - thumbBitmap.getWidth() : 0.0F;
    }
    else
    {
      trackBitmap = trackDisableBitmap;
    }
  }

  /**
   * Decodes all five bitmaps from resources, then refreshBitmaps picks the pair for the current
   * state; called on attach and on restore.
   */
  private void loadBitmaps()
  {
    Resources localResources1 = getResources();
    thumbOnBitmap = BitmapFactory.decodeResource(localResources1, R.drawable.ic_homepage_switchon_2);
    Resources localResources2 = getResources();
    thumbOffBitmap = BitmapFactory.decodeResource(localResources2, R.drawable.ic_homepage_switchoff_2);
    Resources localResources3 = getResources();
    trackOnBitmap = BitmapFactory.decodeResource(localResources3, R.drawable.ic_homepage_switchon_1);
    Resources localResources4 = getResources();
    trackOffBitmap = BitmapFactory.decodeResource(localResources4, R.drawable.ic_homepage_switchoff_1);
    Resources localResources5 = getResources();
    trackDisableBitmap = BitmapFactory.decodeResource(localResources5, R.drawable.ic_homepage_switch_disable);
    refreshBitmaps();
  }

  /**
   * Runs on detach; after this, onDraw's validity checks skip the recycled bitmaps until
   * loadBitmaps runs again.
   */
  private void recycleBitmaps()
  {
    if (thumbOnBitmap != null)
      thumbOnBitmap.recycle();
    if (thumbOffBitmap != null)
      thumbOffBitmap.recycle();
    if (trackOnBitmap != null)
      trackOnBitmap.recycle();
    if (trackOffBitmap != null)
      trackOffBitmap.recycle();
    if (trackDisableBitmap != null)
      trackDisableBitmap.recycle();
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener paramOnCheckedChangeListener)
  {
    onCheckedChangeListener = paramOnCheckedChangeListener;
  }

  public void setChecked(boolean paramBoolean)
  {
    log("setChecked checked:" + paramBoolean + "|curChecked:" + checked);
    // The same value is already stored, so the call only re-enables, which also cancels any
    // animation through setEnabled.
    if ((checked != null) && (paramBoolean == checked.booleanValue()))
    {
      setEnabled(true);
      return;
    }
    setCheckedState(paramBoolean);
    Boolean localBoolean = Boolean.valueOf(paramBoolean);
    checked = localBoolean;
    enabled = true;
    if (paramBoolean)
    {
      // Checking while the checked animation runs lets it finish instead of jumping the thumb;
      // unchecking always cancels it and redraws with the thumb at the left end.
      if (isAnimating())
      {
        animator.complete();
      }
      else
      {
        animator.cancel();
        refreshBitmaps();
        invalidate();
      }
    }
    else
    {
      animator.cancel();
      refreshBitmaps();
      invalidate();
    }
  }

  public boolean isChecked()
  {
    boolean bool;
    if (checked == null)
      bool = false;
    else
      bool = checked.booleanValue();
    return bool;
  }

  public boolean isAnimating()
  {
    return animator.isRunning();
  }

  public void startCheckedAnimation()
  {
    if (isAnimating())
    {
      log("showCheckedAnimal failed,reason: animal is running");
      return;
    }
    // Passes the thumb width negated, the track width plus half the thumb width, and the checked
    // rest position; with a 100 px track and 40 px thumb these are -40, 120 and 60. Needs
    // thumbBitmap and trackBitmap to have been chosen by refreshBitmaps already.
    int i = NumberUtil.toInt(thumbBitmap.getWidth() * -1);
    int j = trackBitmap.getWidth() + thumbBitmap.getWidth() / 2;
    int k = trackBitmap.getWidth() - thumbBitmap.getWidth();
    enabled = true;
    animator.start(i, j, k, new AnimationEndListener(this));
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    log("onAttachedToWindow");
    // Bitmaps are decoded here so that they exist only while the view is attached.
    loadBitmaps();
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    log("onDetachedFromWindow");
    recycleBitmaps();
    animator.cancel();
  }

  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if (enabled)
    {
      if (!isBitmapValid(thumbBitmap))
      {
        Logger.error("VsimSwitch", "Enable OnDrawThumbBitmap is invalid.");
      }
      else if (!isBitmapValid(trackBitmap))
      {
        Logger.error("VsimSwitch", "Enable OnDrawTrackBitmap is invalid.");
      }
      else
      {
        // During animation thumbX is left as it is; otherwise computeThumbX snaps it to the
        // state's end or clamps the drag position set by onTouchEvent.
        if (!isAnimating())
          thumbX = computeThumbX(NumberUtil.toInt(Float.valueOf(thumbX)));
        // The thumb is drawn before the track, so the track bitmap is painted over it.
        paramCanvas.drawBitmap(thumbBitmap, thumbX, computeThumbY(thumbBitmap.getHeight()), paint);
        paramCanvas.drawBitmap(trackBitmap, 0.0F, computeThumbY(trackBitmap.getHeight()), paint);
      }
      return;
    }
    // The disabled state draws only the disabled track that refreshBitmaps selected.
    log("draw disable ThumbBitmap ");
    if (!isBitmapValid(trackBitmap))
    {
      Logger.error("VsimSwitch", "Disable OnDrawTrackBitmap is invalid.");
      return;
    }
    paramCanvas.drawBitmap(trackBitmap, 0.0F, computeThumbY(trackBitmap.getHeight()), paint);
  }

  protected void onRestoreInstanceState(Parcelable paramParcelable)
  {
    log("============onRestoreInstanceState============" + "mIsEnable:" + enabled + "|" + "mIsChecked:" + checked);
    if ((paramParcelable instanceof Bundle))
    {
      Bundle localBundle = (Bundle)paramParcelable;
      enabled = localBundle.getBoolean("vsimswitch_enable_state");
      // A missing or empty string restores checked as null, matching onSaveInstanceState, which
      // writes this key only for a non-null state.
      String str = localBundle.getString("vsimswitch_checked_state", null);
      if (!TextUtils.isEmpty(str))
        checked = Boolean.valueOf(Boolean.parseBoolean(str));
      else
        checked = null;
      // Reloading after the fields are restored lets refreshBitmaps pick the bitmaps for the
      // restored state.
      loadBitmaps();
      // An animation that was running at save time is restarted from its beginning.
      if ((enabled) && (localBundle.getBoolean("vsimswitch_animalrunning_state")))
        startCheckedAnimation();
      else
        invalidate();
      Parcelable localParcelable = localBundle.getParcelable("vsimswitch_saved_state");
      super.onRestoreInstanceState(localParcelable);
    }
    else
    {
      super.onRestoreInstanceState(paramParcelable);
    }
  }

  protected Parcelable onSaveInstanceState()
  {
    log("============onSaveInstanceState=============" + "mIsEnable:" + enabled + "|" + "mIsChecked:" + checked);
    Bundle localBundle = new Bundle();
    Parcelable localParcelable = super.onSaveInstanceState();
    // The superclass state is nested under its own key and handed back to the superclass on
    // restore.
    localBundle.putParcelable("vsimswitch_saved_state", localParcelable);
    localBundle.putBoolean("vsimswitch_enable_state", enabled);
    if (checked != null)
      localBundle.putString("vsimswitch_checked_state", checked.toString());
    // The running flag is read before the animator is cancelled, so that restore can start the
    // animation again.
    boolean bool = isAnimating();
    localBundle.putBoolean("vsimswitch_animalrunning_state", bool);
    animator.cancel();
    return localBundle;
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool1 = true;
    // When disabled, the event is consumed but ignored; while animating, the superclass handles it
    // and no drag starts.
    if (!isEnabled())
    {
      log("onTouchEvent disable");
    }
    else if (isAnimating())
    {
      log("onTouchEvent AnimalRuning");
      bool1 = super.onTouchEvent(paramMotionEvent);
    }
    else
    {
      // Action 0 is down, 1 is up and 2 is move.
      switch (paramMotionEvent.getAction())
      {
      case 0:
        handleTouchDown(paramMotionEvent);
        break;
      case 1:
        // A release after a drag reports the new state and consumes the event; a release without a
        // drag falls through to the superclass.
        if (touchMode == 2)
        {
          touchMode = 0;
          handleTouchUp(paramMotionEvent);
          return bool1;
        }
        touchMode = 0;
        break;
      case 2:
        switch (touchMode)
        {
        case 1:
        {
          float f1 = paramMotionEvent.getX();
          float f2 = paramMotionEvent.getY();
          // Moving more than the touch slop on either axis from the press point starts a drag.
          if ((Math.abs(f1 - downX) > touchSlop) || (Math.abs(f2 - downY) > touchSlop))
          {
            touchMode = 2;
            // Stops scrolling parents from intercepting the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            downX = f1;
            downY = f2;
            return bool1;
          }
          break;
        }
        case 2:
          // Raw finger x, not offset by the press point; onDraw clamps it into the track.
          thumbX = paramMotionEvent.getX();
          invalidate();
          return bool1;
        default:
          break;
        }
        break;
      default:
        break;
      }
      bool1 = super.onTouchEvent(paramMotionEvent);
    }
    return bool1;
  }

  public void setEnabled(boolean paramBoolean)
  {
    log("setEnable isEnable:" + paramBoolean);
    // Any running animation is cancelled before the new bitmaps are chosen.
    animator.cancel();
    enabled = paramBoolean;
    refreshBitmaps();
    invalidate();
  }

}
