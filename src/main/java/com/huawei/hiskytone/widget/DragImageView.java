/*
 * Zooms a full-screen image to and from where it sat on the previous screen. initImageBounds
 * records that rectangle, computeStartTransform turns it into a scale and translation about the
 * view's centre, and animateTo blends between that transform and identity. A downward drag moves
 * and shrinks the image; on release it either springs back or exits to the recorded spot. Screen
 * sizes set by the caller take priority over the laid-out size.
 */
package com.huawei.hiskytone.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 可拖动关闭的大图控件：进入时从上一页图片所在位置放大到全屏，退出时缩回原位置；
 * 向下拖动超过屏幕高度的四分之一松手即退出，否则回弹。
 * 变换状态通过 {@link #setOnTransformListener} 通知：1 进入动画结束，2 退出动画结束。
 */
public class DragImageView extends ImageView {
    /**
     * 进入动画结束
     */
    public static final int STATE_ENTER_END = 1;

    /**
     * 退出动画结束
     */
    public static final int STATE_EXIT_END = 2;

    private static final String TAG = "DragImageView";

    private static final long ANIMATION_DURATION = 300L;

    private Activity mActivity;

    private ResultCallback10<Integer> transformListener;

    private int screenWidth;

    private int screenHeight;

    private int imageWidth;

    private int imageHeight;

    private int imageLocationX;

    private int imageLocationY;

    /**
     * Scale and translation that make the whole view cover the recorded image area; they are
     * recomputed before each enter and exit, and fall back to identity when a size is unknown.
     */
    private float startScale = 1.0f;

    private float startTranslateX;

    private float startTranslateY;

    private float downY;

    /**
     * Set by prepareExit and never cleared here, so once an exit starts every touch is consumed
     * without moving the image.
     */
    private boolean exiting;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnTransformListener(ResultCallback10<Integer> listener) {
        this.transformListener = listener;
    }

    public void setScreenHight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * 设置图片在上一页中的大小和位置（屏幕坐标）
     *
     * @param width 宽
     * @param height 高
     * @param locationX 左上角x
     * @param locationY 左上角y
     */
    public void initImageBounds(int width, int height, int locationX, int locationY) {
        this.imageWidth = width;
        this.imageHeight = height;
        this.imageLocationX = locationX;
        this.imageLocationY = locationY;
    }

    /**
     * 进入动画：从原位置放大到全屏
     */
    public void playEnterAnimation() {
        // Posted so the view has been laid out first; without caller-set screen sizes, getWidth
        // and getHeight would still be 0 and the start transform would fall back to identity.
        post(() -> {
            computeStartTransform();
            animateTo(startScale, 1.0f, startTranslateX, 0f, startTranslateY, 0f, STATE_ENTER_END);
        });
    }

    /**
     * 退出前记录当前位置，取消进行中的拖动
     */
    public void prepareExit() {
        computeStartTransform();
        exiting = true;
    }

    /**
     * 退出动画：从当前位置缩回原位置，结束时通知状态2
     */
    public void playExitAnimation() {
        animateTo(getScaleX(), startScale, getTranslationX(), startTranslateX, getTranslationY(),
            startTranslateY, STATE_EXIT_END);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (exiting) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses the raw screen coordinate, so the drag distance is not skewed by the view's
                // own translation.
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward drags clamp to 0. Scale falls linearly with distance and bottoms out at
                // half size: with height 2000, dy 400 gives 0.8, and dy 1000 or more gives 0.5.
                // Math.max(1, ...) avoids dividing by zero before layout.
                float dy = Math.max(0f, event.getRawY() - downY);
                setTranslationY(dy);
                float scale = 1.0f - Math.min(0.5f, dy / Math.max(1, getViewHeight()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Exits past a quarter of the height, e.g. more than 500 px on a 2000 px view.
                // Otherwise it animates back to identity with state 0, which notifies no listener.
                if (getTranslationY() > getViewHeight() / 4f) {
                    prepareExit();
                    playExitAnimation();
                } else {
                    animateTo(getScaleX(), 1.0f, getTranslationX(), 0f, getTranslationY(), 0f, 0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int getViewHeight() {
        return screenHeight > 0 ? screenHeight : getHeight();
    }

    private int getViewWidth() {
        return screenWidth > 0 ? screenWidth : getWidth();
    }

    /**
     * 以控件中心为轴心，算出与原图片位置重合的缩放和平移
     */
    private void computeStartTransform() {
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            startScale = 1.0f;
            startTranslateX = 0f;
            startTranslateY = 0f;
            return;
        }
        // Scales the whole view to fit inside the image rectangle and moves its centre onto the
        // image's centre, using the default centre pivot. For example, view 1080x2340 and image
        // 540x540 at (100, 600) give scale min(0.5, 0.231) = 0.231, translateX 100 + 270 - 540 =
        // -170 and translateY 600 + 270 - 1170 = -300.
        startScale = Math.min((float) imageWidth / viewWidth, (float) imageHeight / viewHeight);
        startTranslateX = imageLocationX + imageWidth / 2f - viewWidth / 2f;
        startTranslateY = imageLocationY + imageHeight / 2f - viewHeight / 2f;
    }

    private void animateTo(float fromScale, float toScale, float fromX, float toX, float fromY, float toY,
        final int endState) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            // The fraction runs from 0 to 1 over 300 ms under the animator's default interpolator,
            // and scale and both translations are blended linearly by it.
            float fraction = (float) animation.getAnimatedValue();
            float scale = fromScale + (toScale - fromScale) * fraction;
            setScaleX(scale);
            setScaleY(scale);
            setTranslationX(fromX + (toX - fromX) * fraction);
            setTranslationY(fromY + (toY - fromY) * fraction);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Logger2.debug(TAG, "transform end state: " + endState + ", activity: " + (mActivity != null));
                if (endState != 0 && transformListener != null) {
                    transformListener.call(endState);
                }
            }
        });
        animator.start();
    }
}
