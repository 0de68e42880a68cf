/*
 * Composite ring widget that stacks a full-size needle view beneath a circle dial progress bar. It
 * forwards enable, progress, listener, reset and release calls to the bar. The needle follows a
 * three-value state: normal and limit each show their own drawable and spin endlessly about the
 * needle's centre, once every 3 seconds, while disable shows a third drawable and stops the spin.
 * Window visibility changes pause the spin when the window is hidden and resume it when the window
 * is shown, unless the state is disable.
 */
package com.huawei.hiskytone.widget.circledialprogress;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * Min页面环形进度条。
 *
 */
public class MinCircleDialProgressBar extends FrameLayout {
    private static final String TAG = "MinCircleDialProgressBar";
    /**
     * Added before the dial bar, so it is drawn underneath it.
     */
    private final View needleView;
    private final CircleDialProgressBar dialProgressBar;
    /**
     * A single rotation instance that the state and visibility handlers share and reuse.
     */
    private Animation rotateAnimation;
    /**
     * Null until the constructor's first setNeedleState call.
     */
    private NeedleState needleState;

    public MinCircleDialProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public MinCircleDialProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.info(TAG, "onWindowVisibilityChanged visibility:" + visibility + ", newState:" + needleState);
        // Forwarded so the dial bar can react to the same window visibility.
        dialProgressBar.setWindowVisibility(visibility);
        if (visibility != VISIBLE) {
            // 不可见时停止表针动画。
            rotateAnimation.cancel();
            // clearAnimation detaches the rotation, so getAnimation() returns null; the visible
            // branch checks for that before restarting.
            needleView.clearAnimation();
        } else if (needleState != NeedleState.disable && needleView.getAnimation() == null) {
            // needleState still holds the saved state here, so the rotation resumes only for
            // normal or limit.
            needleView.startAnimation(rotateAnimation);
        }
    }

    public MinCircleDialProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dialProgressBar = new CircleDialProgressBar(context, attrs);
        // Must exist before setNeedleState below, because the disable branch cancels it.
        rotateAnimation = createRotateAnimation();
        needleView = new View(context);
        addView(needleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(dialProgressBar, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // needleState is still null here, so the equality check does not return early and the
        // disable drawable is applied.
        setNeedleState(NeedleState.disable);
    }

    public void setEnable(boolean enable) {
        dialProgressBar.setEnable(enable);
        // Enabling does not restore the needle; the caller has to set normal or limit again.
        if (enable == false) {
            setNeedleState(NeedleState.disable);
        }
    }

    public void setProgressUpdateListener(ProgressUpdateListener listener) {
        dialProgressBar.setProgressUpdateListener(listener);
    }

    public void resetProgress() {
        dialProgressBar.reset();
    }

    public void release() {
        dialProgressBar.release();
    }

    /**
     * 设置流量进度
     *
     * @param used 已使用值
     * @param total 总额
     * @param speedLimit 限速
     */
    public void setProgress(long used, long total, boolean speedLimit) {
        dialProgressBar.setProgress(used, total, speedLimit);
    }

    private Animation createRotateAnimation() {
        // 表针旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Linear interpolation keeps the spin speed constant through each 3-second turn.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(-1);
        // Without fill-after, the needle returns to its unrotated pose when the animation stops.
        rotateAnimation.setFillAfter(false);
        return rotateAnimation;
    }

    /**
     * 设置表针状态
     *
     * @param newState 表针状态。
     */
    public void setNeedleState(NeedleState newState) {
        Logger.info(TAG, "setNeedleState oldState:" + needleState + ", newState:" + newState);
        // A repeated state is ignored, so calling again with the same state does not restart the
        // rotation.
        if (needleState == newState) {
            return;
        }

        switch (newState) {
        case normal:
            needleView.setBackground(
                    ResUtils.getDrawable2(R.drawable.ic_minibar_needle_blue));
            // The rotation starts only when leaving disable; switching between normal and limit
            // only swaps the drawable while the spin continues.
            if (needleState == NeedleState.disable) {
                needleView.startAnimation(rotateAnimation);
            }
            break;
        case limit:
            needleView.setBackground(
                    ResUtils.getDrawable2(R.drawable.ic_minibar_needle_orange));
            if (needleState == NeedleState.disable) {
                needleView.startAnimation(rotateAnimation);
            }
            break;
        case disable:
        default:
            needleView.setBackground(
                    ResUtils.getDrawable2(R.drawable.ic_minibar_needle_n));
            // Both calls are needed: cancel stops the shared animation, and clearAnimation
            // detaches it from the view.
            rotateAnimation.cancel();
            needleView.clearAnimation();
            break;
        }
        needleState = newState;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Logger.info(TAG, "onSaveInstanceState, needleState:" + needleState);
        // needleState is only logged, not written into the saved state.
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Logger.info(TAG, "onRestoreInstanceState, needleState:" + needleState);
        // An IllegalArgumentException during restore is logged and swallowed, so a mismatched
        // saved state does not crash the view.
        try {
            super.onRestoreInstanceState(state);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "onRestoreInstanceState failed");
        }
    }

    public enum NeedleState {
        disable,
        normal,
        limit
    }
}
