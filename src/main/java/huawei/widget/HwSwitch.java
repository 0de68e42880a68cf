/*
 * A Switch that lays out and places its track and thumb drawables itself. Switch's private
 * drawables and sizes are read by reflection to do this. onLayout computes the switch rectangle
 * (mSwitchLeft/Top/Right/Bottom) from the superclass width and height, the thumb's optical insets
 * beyond the track padding, the layout direction and the vertical gravity. onDraw uses that
 * rectangle and mThumbPosition (0 off, 1 on) to set the track and thumb bounds just before Switch
 * draws them. Afterwards it empties the thumb bounds. Touch events run a small state machine
 * (idle, down on thumb, dragging) that moves mThumbPosition by the drag distance over the scroll
 * range. On release, a fling direction or the half the thumb sits in decides the new checked
 * state. setChecked either jumps the thumb or animates it through THUMB_POS.
 */
package huawei.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatProperty;
import android.util.Property;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Switch;

import huawei.android.widget.DecouplingUtil.ReflectUtil;
import huawei.hwanimation.CubicBezierInterpolator;

import java.util.Locale;

public class HwSwitch extends Switch {
    /**
     * Control points of the cubic Bezier curve used to ease the thumb animation.
     */
    private static final float CUBICBEZIER_INTERPOLATOR_VALUE1 = 0.1f;
    private static final float CUBICBEZIER_INTERPOLATOR_VALUE2 = 1.0f;
    private static final float CUBICBEZIER_INTERPOLATOR_VALUE3 = 0.9f;
    private static final float CUBICBEZIER_INTERPOLATOR_VALUE4 = 1.0f;
    private static final int CURRENT_VELOCITY_UNITS = 1000;
    private static final int DIVIDER_HALF = 2;
    private static final float FLOAT_PRECISION_COMPENSATION_VALUE = 0.5f;
    private static final float HALF_THUMB_POSITION = 0.5f;
    private static final int HWSTYLE_THUMB_LAYOUT_PADDING = 2;
    private static final int HW_THUMB_ANIMATION_DURATION = 200;
    /**
     * Lets ObjectAnimator read mThumbPosition and write it through setThumbPosition, which also
     * invalidates the view.
     */
    private static final Property<HwSwitch, Float> THUMB_POS = new FloatProperty<HwSwitch>("thumbPos") {
        @Override // android.util.FloatProperty
        public Float get(HwSwitch object) {
            return Float.valueOf(object.mThumbPosition);
        }

        @Override // android.util.FloatProperty
        public void setValue(HwSwitch object, float value) {
            object.setThumbPosition(value);
        }
    };
    /**
     * Touch state: 0 idle, 1 pressed on the thumb but not yet past the touch slop, 2 dragging the
     * thumb.
     */
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    private static final int TOUCH_MODE_IDLE = 0;
    private ObjectAnimator mPositionAnimator;
    /**
     * Switch rectangle in view coordinates, written by onLayout and read by drawPadding and
     * hitThumb.
     */
    private int mSwitchBottom;
    private int mSwitchHeight;
    private int mSwitchLeft = 0;
    private int mSwitchRight = 0;
    private int mSwitchTop = 0;
    private int mSwitchWidth = 0;
    /**
     * Scratch rectangle reused for padding reads; each use overwrites it.
     */
    private final Rect mTempRect = new Rect();
    /**
     * Extra inset, in pixels, on each side of the thumb's travel.
     */
    private int mThumbLayoutPadding = 0;
    private Drawable mThumbDrawable;
    /**
     * Thumb travel from 0 (unchecked end) to 1 (checked end), before any mirroring for
     * right-to-left.
     */
    private float mThumbPosition;
    /**
     * Copied from Switch in drawPadding, so it is 0 until the first draw.
     */
    private int mThumbWidth = 0;
    private int mTouchMode = 0;
    private int mTouchSlop = 0;
    private float mTouchX;
    private float mTouchY;
    /**
     * Receives every touch event, so the fling speed can be measured when a drag ends.
     */
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    private int mMinFlingVelocity = 0;
    private Drawable mTrackDrawable;

    public HwSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 2dp to pixels, rounded to nearest: at density 3, 6.0 + 0.5 = 6.5 truncates to
        // 6.
        this.mThumbLayoutPadding = (int) ((getResources().getDisplayMetrics().density * 2.0f) + 0.5f);
    }

    public HwSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.mThumbLayoutPadding = (int) ((getResources().getDisplayMetrics().density * 2.0f) + 0.5f);
    }

    public HwSwitch(Context context) {
        this(context, null);
    }

    public HwSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Sets the track bounds, the thumb bounds and the background hotspot from the rectangle
     * onLayout stored.
     */
    private void drawPadding() {
        Insets thumbInsets;
        Rect padding = this.mTempRect;
        int switchLeft = this.mSwitchLeft;
        int switchTop = this.mSwitchTop;
        int switchRight = this.mSwitchRight;
        int switchBottom = this.mSwitchBottom;
        // Switch keeps its drawables and sizes private, so they are read by reflection
        if (this.mThumbDrawable == null) {
            this.mThumbDrawable = (Drawable) ReflectUtil.getObject(this, "mThumbDrawable", Switch.class);
        }
        if (this.mTrackDrawable == null) {
            this.mTrackDrawable = (Drawable) ReflectUtil.getObject(this, "mTrackDrawable", Switch.class);
        }
        // Re-read on every draw, so a thumb width changed in Switch is picked up.
        Object object2 = ReflectUtil.getObject(this, "mThumbWidth", Switch.class);
        if (object2 != null) {
            this.mThumbWidth = ((Integer) object2).intValue();
        }
        // The thumb's left edge is the switch left plus the scrolled offset plus the fixed layout
        // padding.
        int thumbLeft3 = getThumbOffset() + switchLeft + this.mThumbLayoutPadding;
        if (this.mThumbDrawable != null) {
            thumbInsets = (Insets) ReflectUtil.callMethod(this.mThumbDrawable, "getOpticalInsets", null, null, DrawableContainer.class);
            if (thumbInsets == null) {
                thumbInsets = Insets.NONE;
            }
        } else {
            thumbInsets = Insets.NONE;
        }
        if (this.mTrackDrawable != null) {
            this.mTrackDrawable.getPadding(padding);
            // The thumb starts inside the track's left padding.
            thumbLeft3 += padding.left;
            int trackTop = switchTop;
            int trackBottom = switchBottom;
            // Where a thumb inset exceeds the track padding, the track is shrunk by the
            // difference. For example, inset left 6 against padding left 4 moves the track's left
            // edge in by 2. The thumb position above is not affected.
            if (thumbInsets != Insets.NONE) {
                if (thumbInsets.left > padding.left) {
                    switchLeft += thumbInsets.left - padding.left;
                }
                if (thumbInsets.top > padding.top) {
                    trackTop += thumbInsets.top - padding.top;
                }
                if (thumbInsets.right > padding.right) {
                    switchRight -= thumbInsets.right - padding.right;
                }
                if (thumbInsets.bottom > padding.bottom) {
                    trackBottom -= thumbInsets.bottom - padding.bottom;
                }
            }
            this.mTrackDrawable.setBounds(switchLeft, trackTop, switchRight, trackBottom);
        }
        Drawable thumb2 = this.mThumbDrawable;
        if (thumb2 != null) {
            thumb2.getPadding(padding);
            // The thumb bounds cover the thumb width plus the thumb drawable's own padding on both
            // sides.
            int newThumbLeft = thumbLeft3 - padding.left;
            int newThumbRight = thumbLeft3 + this.mThumbWidth + padding.right;
            // The callback is detached during setBounds, so any invalidation the drawable raises
            // for a bounds change does not reach the view while it is drawing.
            Drawable.Callback originalCallback = this.mThumbDrawable.getCallback();
            this.mThumbDrawable.setCallback(null);
            this.mThumbDrawable.setBounds(newThumbLeft, switchTop, newThumbRight, switchBottom);
            this.mThumbDrawable.setCallback(originalCallback);
            // The background's touch feedback follows the thumb: on API 21+ only its hotspot
            // moves, and earlier its whole bounds move.
            Drawable background2 = getBackground();
            if (background2 != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    background2.setHotspotBounds(newThumbLeft, switchTop, newThumbRight, switchBottom);
                } else {
                    background2.setBounds(newThumbLeft, switchTop, newThumbRight, switchBottom);
                }
            }
        }
    }

    @Override // android.widget.Switch, android.widget.TextView, android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int switchRight;
        int switchLeft;
        int switchBottom;
        int switchTop;
        int thumbInsetLeft;
        int thumbInsetRight;
        // Switch's layout runs first, so its private width and height are current before they are
        // read below.
        super.onLayout(changed, left, top, right, bottom);
        if (this.mThumbDrawable == null) {
            this.mThumbDrawable = (Drawable) ReflectUtil.getObject(this, "mThumbDrawable", Switch.class);
        }
        if (this.mTrackDrawable == null) {
            this.mTrackDrawable = (Drawable) ReflectUtil.getObject(this, "mTrackDrawable", Switch.class);
        }
        if (this.mThumbDrawable != null) {
            Rect padding = this.mTempRect;
            if (this.mTrackDrawable != null) {
                this.mTrackDrawable.getPadding(padding);
            } else {
                padding.setEmpty();
            }
            Insets insets = (Insets) ReflectUtil.callMethod(this.mThumbDrawable, "getOpticalInsets", null, null, DrawableContainer.class);
            if (insets == null) {
                insets = Insets.NONE;
            }
            // Only the part of each thumb inset that exceeds the track padding matters; negative
            // results become 0.
            thumbInsetLeft = insets.left - padding.left;
            thumbInsetRight = insets.right - padding.right;
            if (thumbInsetLeft <= 0) {
                thumbInsetLeft = 0;
            }
            if (thumbInsetRight <= 0) {
                thumbInsetRight = 0;
            }
        } else {
            thumbInsetLeft = 0;
            thumbInsetRight = 0;
        }
        Object object = ReflectUtil.getObject(this, "mSwitchWidth", Switch.class);
        if (object != null) {
            this.mSwitchWidth = ((Integer) object).intValue();
        }
        // Example LTR: width 200, padding right 10, inset right 2, inset left 3, switch width 60.
        // Then right = 188 and left = 188 - 55 = 133. In RTL with padding left 10, left = 13 and
        // right = 13 + 60 - 5 = 68.
        if (isLayoutRtl_2()) {
            switchLeft = getPaddingLeft() + thumbInsetLeft;
            switchRight = (switchLeft + this.mSwitchWidth) - thumbInsetLeft - thumbInsetRight;
        } else {
            switchRight = (getWidth() - getPaddingRight()) - thumbInsetRight;
            switchLeft = switchRight - (this.mSwitchWidth - (thumbInsetLeft + thumbInsetRight));
        }
        Object object2 = ReflectUtil.getObject(this, "mSwitchHeight", Switch.class);
        if (object2 != null) {
            this.mSwitchHeight = ((Integer) object2).intValue();
        }
        // 112 is Gravity.VERTICAL_GRAVITY_MASK; 16, 48 and 80 are CENTER_VERTICAL, TOP and BOTTOM.
        // Any other gravity gives a zero-height rectangle at 0.
        int switchVerticalGravity = getGravity() & 112;
        if (switchVerticalGravity == 16) {
            // Example: padding top 4, height 48, padding bottom 4, switch height 24, so top = 48 /
            // 2 - 12 = 12 and bottom = 36.
            int switchTop2 = (((getPaddingTop() + getHeight()) - getPaddingBottom()) / 2) - (this.mSwitchHeight / 2);
            switchTop = switchTop2;
            switchBottom = this.mSwitchHeight + switchTop2;
        } else if (switchVerticalGravity == 48) {
            switchTop = getPaddingTop();
            switchBottom = this.mSwitchHeight + switchTop;
        } else if (switchVerticalGravity != 80) {
            switchTop = 0;
            switchBottom = 0;
        } else {
            switchBottom = getHeight() - getPaddingBottom();
            switchTop = switchBottom - this.mSwitchHeight;
        }
        this.mSwitchLeft = switchLeft;
        this.mSwitchTop = switchTop;
        this.mSwitchBottom = switchBottom;
        this.mSwitchRight = switchRight;
    }

    @Override // android.widget.Switch, android.view.View
    protected void onDraw(Canvas canvas) {
        // Bounds must be set before Switch's onDraw draws the drawables; the thumb bounds are
        // emptied again afterwards.
        drawPadding();
        super.onDraw(canvas);
        clearThumbDrawableBound();
    }

    private void clearThumbDrawableBound() {
        // Same callback detach as in drawPadding, so zeroing the bounds raises no invalidation.
        Drawable.Callback originalCallback = this.mThumbDrawable.getCallback();
        this.mThumbDrawable.setCallback(null);
        this.mThumbDrawable.setBounds(0, 0, 0, 0);
        this.mThumbDrawable.setCallback(originalCallback);
    }

    @Override // android.widget.Switch, android.widget.CompoundButton
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        boolean thumbOn = true;
        boolean isChecked = isChecked();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19+, a view not yet attached or not laid out jumps straight to 1 (checked) or
            // 0 without animating.
            if (!isAttachedToWindow() || !isLaidOut()) {
                cancelPositionAnimator();
                if (!isChecked) {
                    thumbOn = false;
                }
                setThumbPosition(thumbOn ? 1.0f : 0.0f);
            } else {
                animateThumbToCheckedState(isChecked);
            }
        } else if (isClickable()) {
            animateThumbToCheckedState(isChecked);
        } else {
            cancelPositionAnimator();
            if (!isChecked) {
                thumbOn = false;
            }
            setThumbPosition(thumbOn ? 1.0f : 0.0f);
        }
    }

    private void animateThumbToCheckedState(boolean isChecked) {
        // Animates from the current position, so after a drag the thumb slides on from where it
        // was released.
        this.mPositionAnimator = ObjectAnimator.ofFloat(this, THUMB_POS, isChecked ? 1.0f : 0.0f);
        this.mPositionAnimator.setDuration(200L);
        this.mPositionAnimator.setInterpolator(new CubicBezierInterpolator(CUBICBEZIER_INTERPOLATOR_VALUE1, 1.0f, CUBICBEZIER_INTERPOLATOR_VALUE3, 1.0f));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18+, auto-cancel stops any other running animator on this target and property
            // when this one starts.
            this.mPositionAnimator.setAutoCancel(true);
        } else {
            this.mPositionAnimator.setRepeatCount(1);
        }
        this.mPositionAnimator.start();
    }

    private void setThumbPosition(float position) {
        this.mThumbPosition = position;
        invalidate();
    }

    private void cancelPositionAnimator() {
        ObjectAnimator objectAnimator = this.mPositionAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    /**
     * Converts the 0..1 position to a pixel offset, rounded to nearest: range 30 at position 0.25
     * gives 7.5 + 0.5, truncated to 8. In a right-to-left locale the position is mirrored, so 1
     * maps to offset 0.
     */
    private int getThumbOffset() {
        float thumbPosition;
        if (isRtlLocale()) {
            thumbPosition = 1.0f - this.mThumbPosition;
        } else {
            thumbPosition = this.mThumbPosition;
        }
        return (int) ((((float) getThumbScrollRange()) * thumbPosition) + FLOAT_PRECISION_COMPENSATION_VALUE);
    }

    /**
     * Example: switch width 60, thumb width 24, track padding 2 and 2, no insets, layout padding 4
     * per side gives 60 - 24 - 4 - 8 = 24. Without a track drawable the range is 0.
     */
    private int getThumbScrollRange() {
        Insets insets;
        if (this.mTrackDrawable == null) {
            return 0;
        }
        Rect padding = this.mTempRect;
        this.mTrackDrawable.getPadding(padding);
        if (this.mThumbDrawable != null) {
            insets = (Insets) ReflectUtil.callMethod(this.mThumbDrawable, "getOpticalInsets", null, null, DrawableContainer.class);
            if (insets == null) {
                insets = Insets.NONE;
            }
        } else {
            insets = Insets.NONE;
        }
        Object object = ReflectUtil.getObject(this, "mSwitchWidth", Switch.class);
        if (object != null) {
            this.mSwitchWidth = ((Integer) object).intValue();
        }
        return (((this.mSwitchWidth - this.mThumbWidth) - padding.left) - padding.right) - (insets.left + insets.right + this.mThumbLayoutPadding + this.mThumbLayoutPadding);
    }

    /**
     * The hit area is the thumb rectangle, widened by its padding, grown by the touch slop on
     * every side. Points on the edge count as misses.
     */
    private boolean hitThumb(float x, float y) {
        if (this.mThumbDrawable == null) {
            return false;
        }
        int thumbOffset = getThumbOffset();
        this.mThumbDrawable.getPadding(this.mTempRect);
        Object object = ReflectUtil.getObject(this, "mTouchSlop", Switch.class);
        if (object != null) {
            this.mTouchSlop = ((Integer) object).intValue();
        }
        int top = this.mSwitchTop - this.mTouchSlop;
        int left = (this.mSwitchLeft + thumbOffset) - this.mTouchSlop;
        int right = this.mThumbWidth + left + this.mTempRect.left + this.mTempRect.right + this.mTouchSlop;
        int bottom = this.mSwitchBottom + this.mTouchSlop;
        if (x <= ((float) left) || x >= ((float) right) || y <= ((float) top) || y >= ((float) bottom)) {
            return false;
        }
        return true;
    }

    @Override // android.view.View, android.widget.Switch, android.widget.TextView
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is recorded, including those that reach only the superclass.
        this.mVelocityTracker.addMovement(event);
        int action = event.getActionMasked();
        // Action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL. A DOWN on the thumb only arms dragging;
        // the event still goes on to Switch below.
        if (action == 0) {
            float x = event.getX();
            float y = event.getY();
            if (isEnabled() && hitThumb(x, y)) {
                this.mTouchMode = 1;
                this.mTouchX = x;
                this.mTouchY = y;
            }
        } else if (action == 1 || action == 3) {
            if (this.mTouchMode == 2) {
                stopDrag(event);
                super.onTouchEvent(event);
                return true;
            }
            // A release without a drag resets the state and leaves the event to Switch, so a tap
            // behaves as a normal click.
            this.mTouchMode = 0;
            this.mVelocityTracker.clear();
        } else if (action == 2) {
            int touchMode = this.mTouchMode;
            if (touchMode != 0) {
                if (touchMode != 1) {
                    if (touchMode == 2) {
                        float x2 = event.getX();
                        int thumbScrollRange = getThumbScrollRange();
                        float dx = x2 - this.mTouchX;
                        // Example: range 24 and dx 6 give 0.25. With a zero range, any movement
                        // moves the thumb a full 1 toward the drag direction, then the clamp
                        // applies.
                        float scrollProportion = thumbScrollRange != 0 ? dx / ((float) thumbScrollRange) : dx > 0.0f ? 1.0f : -1.0f;
                        if (isLayoutRtl_2()) {
                            scrollProportion = -scrollProportion;
                        }
                        float curThumbPosition = constrain(this.mThumbPosition + scrollProportion, 0.0f, 1.0f);
                        // The anchor moves only when the position changes, so movement past an end
                        // is measured from where the thumb stopped.
                        if (curThumbPosition != this.mThumbPosition) {
                            this.mTouchX = x2;
                            setThumbPosition(curThumbPosition);
                        }
                        return true;
                    }
                } else {
                    float x3 = event.getX();
                    float y2 = event.getY();
                    Object object = ReflectUtil.getObject(this, "mTouchSlop", Switch.class);
                    if (object != null) {
                        this.mTouchSlop = ((Integer) object).intValue();
                    }
                    // Crossing the slop in either axis starts a drag, and the parent is stopped
                    // from intercepting the rest of the gesture.
                    if (Math.abs(x3 - this.mTouchX) > ((float) this.mTouchSlop) || Math.abs(y2 - this.mTouchY) > ((float) this.mTouchSlop)) {
                        this.mTouchMode = 2;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        this.mTouchX = x3;
                        this.mTouchY = y2;
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void stopDrag(MotionEvent event) {
        boolean newState;
        this.mTouchMode = 0;
        // Only an UP on an enabled switch can change the state; a CANCEL keeps the old state.
        boolean commitChange = event.getAction() == MotionEvent.ACTION_UP && isEnabled();
        boolean oldState = isChecked();
        if (commitChange) {
            this.mVelocityTracker.computeCurrentVelocity(CURRENT_VELOCITY_UNITS);
            float xVelocity = this.mVelocityTracker.getXVelocity();
            Object object = ReflectUtil.getObject(this, "mMinFlingVelocity", Switch.class);
            if (object != null) {
                this.mMinFlingVelocity = ((Integer) object).intValue();
            }
            // A fling faster than Switch's minimum decides the state by its direction, reversed in
            // right-to-left locales. A slower release uses the half the thumb is in.
            if (Math.abs(xVelocity) > ((float) this.mMinFlingVelocity)) {
                if (isRtlLocale()) {
                    newState = xVelocity < 0.0f;
                } else {
                    newState = xVelocity > 0.0f;
                }
            } else {
                newState = getTargetCheckedState();
            }
        } else {
            newState = oldState;
        }
        if (newState != oldState) {
            // Sound effect 0 is SoundEffectConstants.CLICK, played only when the state actually
            // changes.
            playSoundEffect(0);
        }
        setChecked(newState);
        // Switch is sent a cancelled copy of the event, so it drops its own touch state and does
        // not also act on the release.
        cancelSuperTouch(event);
    }

    private void cancelSuperTouch(MotionEvent event) {
        MotionEvent event2 = MotionEvent.obtain(event);
        event2.setAction(3);
        super.onTouchEvent(event2);
        event2.recycle();
    }

    private boolean getTargetCheckedState() {
        // Strictly greater, so a thumb exactly in the middle resolves to unchecked.
        return this.mThumbPosition > 0.5f;
    }

    private boolean isRtlLocale() {
        // True when the default locale's language code contains any of the listed codes, or when
        // the layout direction is right-to-left.
        return Locale.getDefault().getLanguage().contains("ar") || Locale.getDefault().getLanguage().contains("fa") || Locale.getDefault().getLanguage().contains("iw") || Locale.getDefault().getLanguage().contains("ug") || Locale.getDefault().getLanguage().contains("ur") || isLayoutRtl_2();
    }

    private boolean isLayoutRtl_2() {
        // Layout direction exists from API 17.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN || getLayoutDirection() != LAYOUT_DIRECTION_RTL) {
            return false;
        }
        return true;
    }

    private float constrain(float amount, float low, float high) {
        // Clamps to the range, e.g. 1.2 becomes 1 and -0.3 becomes 0.
        return amount < low ? low : amount > high ? high : amount;
    }
}
