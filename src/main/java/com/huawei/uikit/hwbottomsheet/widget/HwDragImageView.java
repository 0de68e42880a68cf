/*
 * Turns an ImageView into a bottom sheet's indicator handle. On press it plays an enlarging
 * animated vector drawable chosen by the sheet's current state. While pressed it shifts its
 * drawing by damped, clamped drag offsets. On release it plays the normal-size drawable and
 * animates the offset back to zero. Every effect needs a sheet set through setBottomSheet, the
 * sheet's indicator effect enabled, and API 21 or higher; otherwise the view draws and handles
 * touch as a plain ImageView. The mAnimating flag ties the steps together: the press sets it,
 * applyDragOffset only moves while it is set, and endPress only runs when it is set.
 */
package com.huawei.uikit.hwbottomsheet.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.hwbottomsheet.R;

import java.util.Locale;

public class HwDragImageView extends ImageView {

    /**
     * Length of the offset reset animation started by animateReset.
     */
    private static final int ANIMATION_DURATION_MS = 250;

    /**
     * Share of each horizontal drag delta added to mOffsetX; a 30 px move adds 3 px.
     */
    private static final float DRAG_FACTOR_X = 0.1f;

    /**
     * Share of each vertical drag delta added to mOffsetY; a 50 px move adds 2 px, so the handle
     * moves far less vertically than horizontally.
     */
    private static final float DRAG_FACTOR_Y = 0.04f;

    /**
     * Stored in the hover fields on hover exit; being negative, it fails the positive check in
     * clearHoverIfOutside.
     */
    private static final float NO_POSITION = -1.0f;

    private static final int UNUSED_FLAG = 2;

    /**
     * Offset caps in dp, turned into pixels in init; at density 3 they become 36 px horizontally
     * and 15 px vertically.
     */
    private static final int MAX_OFFSET_X_DP = 12;

    private static final int MAX_OFFSET_Y_DP = 5;

    /**
     * Owning sheet; while it is null every effect path is skipped.
     */
    private HwBottomSheet mBottomSheet;

    // OffsetX of press-moving
    float mOffsetX;

    // OffsetY of press-moving
    float mOffsetY;

    /**
     * Each pair holds a Big drawable played on press and a Normal drawable played on release:
     * middle for ANCHORED, down for EXPANDED, up for COLLAPSED. All stay null below API 21.
     */
    private Drawable mMiddleScaleBigDrawable;

    private Drawable mMiddleScaleNormalDrawable;

    private Drawable mDownScaleBigDrawable;

    private Drawable mDownScaleNormalDrawable;

    private Drawable mUpScaleBigDrawable;

    private Drawable mUpScaleNormalDrawable;

    /**
     * Interpolator for the reset animator, loaded together with the drawables.
     */
    private Interpolator mInterpolator;

    // MaxOffsetX limit of press-moving
    private float mMaxOffsetX;

    // MaxOffsetY limit of press-moving
    private float mMaxOffsetY;

    /**
     * Format with one placeholder, filled with the state text in onPopulateAccessibilityEvent.
     */
    private String mButtonDescriptionFormat = "";

    private String mCollapsedDescription = "";

    private String mAnchoredDescription = "";

    private String mExpandedDescription = "";

    /**
     * Set when a press animation actually starts. It gates applyDragOffset and endPress, and is
     * cleared by endPress or clearAnimating.
     */
    private boolean mAnimating = false;

    /**
     * Last raw screen hover position, or NO_POSITION after the pointer leaves.
     */
    private float mHoverX;

    private float mHoverY;

    public HwDragImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HwDragImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HwDragImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return "";
    }

    /**
     * Converts the dp caps to pixels with the display density so the limits look the same size on
     * every screen.
     */
    private void init(@NonNull Context context) {
        loadStrings(context);
        loadDrawables(context);

        mMaxOffsetX = MAX_OFFSET_X_DP * context.getResources().getDisplayMetrics().density;
        mMaxOffsetY = MAX_OFFSET_Y_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Offsets are zeroed so the drag starts from the rest position. mAnimating becomes true only
     * if the state drawable is an AnimatedVectorDrawable.
     */
    private void beginPress() {
        startDrawableAnimation(getStateDrawable(true), true);
        mOffsetX = 0;
        mOffsetY = 0;
    }

    /**
     * Returns early when no press animation began, for example when the down event came while the
     * sheet was settling, so a release then plays nothing and resets nothing.
     */
    private void endPress() {
        if (!mAnimating) {
            return;
        }
        startDrawableAnimation(getStateDrawable(false), false);
        animateReset();
        mAnimating = false;
    }

    /**
     * Runs a 1.0 to 0.0 animator whose listeners receive this view, used to bring the drag offset
     * back to rest.
     */
    void animateReset() {
        if ((mBottomSheet != null) && !mBottomSheet.isIndicatorEffectDisabled() && (Build.VERSION.SDK_INT >= 21)) {
            // Whether move happened
            if (Float.compare((mOffsetX), 0) == 0 &&
                    Float.compare((mOffsetY), 0) == 0) {
                return;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator.setDuration(ANIMATION_DURATION_MS);
            animator.setInterpolator(mInterpolator);
            animator.addListener(new DragResetAnimatorListener(this));
            animator.addUpdateListener(new DragResetUpdateListener(this));
            animator.start();
        }
    }

    /**
     * Translating the canvas before drawing shifts only the rendered image; layout bounds and
     * touch area stay where they are.
     */
    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if ((mBottomSheet != null) && !mBottomSheet.isIndicatorEffectDisabled() && (Build.VERSION.SDK_INT >= 21)) {
            canvas.translate(mOffsetX, mOffsetY);
            super.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent ev) {
        if (ev == null) {
            return false;
        }
        // The superclass result is returned unchanged; the raw screen coordinates are recorded for
        // clearHoverIfOutside.
        boolean result = super.onHoverEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_HOVER_ENTER:
                mHoverX = ev.getRawX();
                mHoverY = ev.getRawY();
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                mHoverX = NO_POSITION;
                mHoverY = NO_POSITION;
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        if ((event == null) || (mBottomSheet == null)) {
            return;
        }
        super.onPopulateAccessibilityEvent(event);
        // Starts as the raw format, so a sheet state not listed below sets the unfilled format as
        // the description.
        String newDescription = mButtonDescriptionFormat;
        if (newDescription == null) {
            return;
        }

        HwBottomSheet.SheetState currentState = mBottomSheet.getSheetState();
        switch (currentState) {
            case COLLAPSED:
                // Locale.ENGLISH keeps the formatting independent of the device locale; the
                // inserted state text still comes from resources.
                newDescription = String.format(Locale.ENGLISH, mButtonDescriptionFormat, mCollapsedDescription);
                break;
            case ANCHORED:
                newDescription = String.format(Locale.ENGLISH, mButtonDescriptionFormat, mAnchoredDescription);
                break;
            case EXPANDED:
                newDescription = String.format(Locale.ENGLISH, mButtonDescriptionFormat, mExpandedDescription);
                break;
            default:
                break;
        }

        if (newDescription == null) {
            return;
        }
        setContentDescription(newDescription);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        if ((Build.VERSION.SDK_INT >= 21) && (mBottomSheet != null) && !mBottomSheet.isIndicatorEffectDisabled()) {
            // The superclass still gets every event, so normal click and press handling goes on
            // alongside the indicator effect.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A press that lands while the sheet is settling starts no animation, which
                    // also keeps endPress from running later.
                    if (!mBottomSheet.isSettling()) {
                        beginPress();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    endPress();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Keep the pressed state while the sheet is still being dragged
                    if ((mBottomSheet != null) && (mBottomSheet.getViewDragHelper() != null) &&
                            mBottomSheet.getViewDragHelper().getViewDragState() != 1) {
                        endPress();
                    }
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Below API 21 every drawable and the interpolator stay null; the getters check the API level
     * before use.
     */
    private void loadDrawables(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        mMiddleScaleBigDrawable = context.getDrawable(R.drawable.hwbottomsheet_indicate_middle_scale_big);
        mMiddleScaleNormalDrawable = context.getDrawable(R.drawable.hwbottomsheet_indicate_middle_scale_normal);

        mDownScaleBigDrawable = context.getDrawable(R.drawable.hwbottomsheet_indicate_down_scale_big);
        mDownScaleNormalDrawable = context.getDrawable(R.drawable.hwbottomsheet_indicate_down_scale_normal);

        mUpScaleBigDrawable = context.getDrawable(R.drawable.hwbottomsheet_indicate_up_scale_big);
        mUpScaleNormalDrawable = context.getDrawable(R.drawable.hwbottomsheet_indicate_up_scale_normal);

        mInterpolator = AnimationUtils.loadInterpolator(context, R.interpolator.cubic_bezier_interpolator_type_33_33);
    }

    /**
     * Must be called before touches take effect, since every effect path checks this field.
     */
    void setBottomSheet(@NonNull HwBottomSheet bottomSheet) {
        this.mBottomSheet = bottomSheet;
    }

    private void loadStrings(Context context) {
        mButtonDescriptionFormat = context.getString(R.string.indicate_button);
        mAnchoredDescription = context.getString(R.string.indicate_anchored);
        mCollapsedDescription = context.getString(R.string.indicate_collapsed);
        mExpandedDescription = context.getString(R.string.indicate_expanded);
    }

    /**
     * Drops the press flag without playing the release drawable or the reset animation.
     */
    void clearAnimating() {
        mAnimating = false;
    }

    /**
     * Picks by sheet state; when COLLAPSED, a press gets the up-scale big drawable and a release
     * gets the up-scale normal one.
     */
    private Drawable getStateDrawable(boolean bigDrawable) {
        if ((mBottomSheet == null) || mBottomSheet.isIndicatorEffectDisabled() || (Build.VERSION.SDK_INT < 21)) {
            return null;
        }

        HwBottomSheet.SheetState currentState = mBottomSheet.getSheetState();
        Drawable drawable = null;
        switch (currentState) {
            case COLLAPSED:
                drawable = bigDrawable ? mUpScaleBigDrawable : mUpScaleNormalDrawable;
                break;
            case ANCHORED:
                drawable = bigDrawable ? mMiddleScaleBigDrawable : mMiddleScaleNormalDrawable;
                break;
            case EXPANDED:
                drawable = bigDrawable ? mDownScaleBigDrawable : mDownScaleNormalDrawable;
                break;
            default:
                break;
        }
        return drawable;
    }

    /**
     * Runs only when a positive hover point is recorded and the view is still hovered. It clears
     * hover when that point falls outside the view's screen rectangle. For a view at x 100 with
     * width 50, a hover at x 160 is outside, so hover is cleared.
     */
    void clearHoverIfOutside() {
        if (Float.compare(mHoverX, 0) > 0 && Float.compare(mHoverY, 0) > 0 && isHovered()) {
            int[] viewLocation = new int[2];
            getLocationOnScreen(viewLocation);
            if (Float.compare(mHoverX, viewLocation[0]) >= 0 &&
                    Float.compare(mHoverX, viewLocation[0] + getWidth()) <= 0) {
                if (Float.compare(mHoverY, viewLocation[1]) < 0 ||
                        Float.compare(mHoverY, viewLocation[1] + getHeight()) > 0) {
                    setHovered(false);
                }
            } else {
                setHovered(false);
            }
        }
    }

    /**
     * Gives the resting normal-size drawable for any given state without starting it. It returns
     * null for a null state, a missing sheet, a disabled effect or an API level below 21.
     */
    Drawable getDrawableForState(HwBottomSheet.SheetState state) {
        if (state == null) {
            return null;
        }
        if ((mBottomSheet == null) || mBottomSheet.isIndicatorEffectDisabled() || (Build.VERSION.SDK_INT < 21)) {
            return null;
        }

        Drawable drawable = null;
        switch (state) {
            case COLLAPSED:
                drawable = mUpScaleNormalDrawable;
                break;
            case ANCHORED:
                drawable = mMiddleScaleNormalDrawable;
                break;
            case EXPANDED:
                drawable = mDownScaleNormalDrawable;
                break;
            default:
                break;
        }
        return drawable;
    }

    // Start the changing animation between different states
    void startDrawableAnimation(Drawable drawable, boolean animating) {
        // Only AnimatedVectorDrawable instances are shown and started. A false flag leaves
        // mAnimating unchanged, which is why endPress clears it afterward.
        if ((mBottomSheet != null) && !mBottomSheet.isIndicatorEffectDisabled() && (Build.VERSION.SDK_INT >= 21) &&
                (drawable != null) && (drawable instanceof AnimatedVectorDrawable)) {
            setImageDrawable(drawable);
            ((AnimatedVectorDrawable)drawable).start();
            if (animating) {
                mAnimating = true;
            }
        }
    }

    boolean isAnimating() {
        return mAnimating;
    }

    /**
     * Adds the damped delta, then clamps each axis to its cap with its sign kept. With a 36 px
     * cap, 34 plus a 40 px delta gives 38, clamped to 36; -38 becomes -36. invalidate makes draw
     * apply the new translation.
     */
    void applyDragOffset(float viewOffsetX, float viewOffsetY) {
        if ((mBottomSheet != null) && !mBottomSheet.isIndicatorEffectDisabled() && (Build.VERSION.SDK_INT >= 21)
                && mAnimating) {
            mOffsetX += viewOffsetX * DRAG_FACTOR_X;
            mOffsetY += viewOffsetY * DRAG_FACTOR_Y;
            mOffsetX = (((Math.abs(mOffsetX)) > mMaxOffsetX) ?
                    (Float.compare(mOffsetX, 0) >= 0) ? mMaxOffsetX : -mMaxOffsetX : mOffsetX);
            mOffsetY = ((Math.abs(mOffsetY)) > mMaxOffsetY) ?
                    (Float.compare(mOffsetY, 0) >= 0) ? mMaxOffsetY : -mMaxOffsetY : mOffsetY;
            invalidate();
        }
    }
}
