/*
 * Tracks how long a frame layout stays visible and tells subclasses when an exposure has lasted
 * long enough. While attached, the view listens to scroll changes, visibility changes and three
 * dispatcher events. checkExposure starts timing once the visible share is high enough.
 * tryEndExposure stops it, either forced or when the share falls, and calls onExposed if the
 * elapsed time exceeds the minimum. Both methods share the exposed flag and the start time, so
 * only one timing runs at a time.
 */
package com.huawei.aps.ui.model;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 曝光view的基类
 *
 */
public abstract class ExposureBaseView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener, EventDispatcher.EventListener {
    private static final String TAG = "ViewBaseView";

    /**
     * 一个int来表示的100%，用于计算占比的分母
     */
    public static final int FULL_RATIO = 100;

    /**
     * Set only when an exposure starts, and meaningful only while exposed is true.
     */
    private long exposeStartTime = 0L;

    private boolean exposed = false;

    private final Rect visibleRect = new Rect();

    /**
     * View开始曝光的回调，无论是否符合曝光条件，都会调用
     *
     * @param exposeStartTime 曝光开始时间
     */
    protected abstract void onExposureStart(long exposeStartTime);

    /**
     * View开始曝光且满足曝光条件的回调，只有满足最小曝光条件，才会调用
     *
     * @param exposeTime 从开始曝光到曝光结束的时间
     */
    protected abstract void onExposed(long exposeTime);

    /**
     * 判断当前view是否满足最小显示条件的回调
     *
     * @return 不大于0的值，表示View不会因进入非显示状态而停止统计显示时间；大于0的值，表示view的显示面积占比达到该配置时，会继续或停止统计曝光时间
     */
    protected abstract int getMinDisplayRatio();

    /**
     * 获取最小显示面积占比（0 - 100）的回调
     *
     * @return value
     */
    protected abstract int getMinEffectiveShowRatio();

    /**
     * 获取最少显示时长（毫秒）的回调
     *
     * @return value
     */
    protected abstract long getMinEffectiveShowTime();

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public ExposureBaseView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 当使用在xml中时会生效
     */
    public ExposureBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 当使用在xml中时会生效
     * @param defStyleAttr 使用xml中定义的style
     */
    public ExposureBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 当使用在xml中时会生效
     * @param defStyleAttr 使用xml中定义的style
     * @param defStyleRes 使用指定style
     */
    public ExposureBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 此方法未生效，移动时的监听放到onScrollChanged中的事件中
     */
    @Override
    public void onGlobalLayout() {
    }

    /**
     * 获取当前View的显示面积占比
     *
     * @return 当前View的显示面积占比（0 - 100）
     */
    public int getVisibleRatio() {
        // getLocalVisibleRect returns false when no part of the view is visible.
        if (!getLocalVisibleRect(visibleRect)) {
            return 0;
        }

        int vpSize = getMeasuredHeight() * getMeasuredWidth();
        if (vpSize == 0) {
            return 0;
        }
        // Gives an integer percentage rounded down: a 200 x 100 view with a 100 x 100 visible part
        // gives 10000 * 100 / 20000 = 50.
        return (visibleRect.bottom - visibleRect.top) * (visibleRect.right - visibleRect.left) * FULL_RATIO / vpSize;
    }

    /**
     * 当view可见且满足显示占比时，开始统计曝光
     */
    public void checkExposure() {
        // 已在曝光中的话，不再执行了
        if (exposed) {
            return;
        }

        if (!isShown()) {
            return;
        }

        // Called on every check of a shown view that is not yet exposed, before the start time is
        // updated. It therefore receives the previous start time, which is 0 on the first call.
        onExposureStart(exposeStartTime);
        // Starts only above the minimum share or at full visibility. With a minimum of 50, a share
        // of 50 does not start timing but 51 does, and a fully visible view starts even when the
        // minimum is 100.
        if (getVisibleRatio() == FULL_RATIO || getVisibleRatio() > getMinEffectiveShowRatio()) {
            this.exposeStartTime = System.currentTimeMillis();
            this.exposed = true;
        }
    }

    /**
     * 结束曝光统计，满足最少显示时长时上报曝光
     *
     * @param isForced 强制结束
     */
    public void tryEndExposure(boolean isForced) {
        // 如未曝光，直接返回
        if (!exposed) {
            return;
        }

        // Unless forced, a share at or above the display ratio keeps the timer running.
        boolean isExposeFinish = isForced || getVisibleRatio() < getMinDisplayRatio();

        // 未强制结束且仍满足最小显示占比时，继续统计
        if (!isExposeFinish) {
            return;
        }

        long exposeTime = System.currentTimeMillis() - exposeStartTime;

        // 满足最小曝光时长，触发曝光回调
        if (exposeTime > getMinEffectiveShowTime()) {
            onExposed(exposeTime);
        }

        this.exposed = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ViewTreeObserver vto = getViewTreeObserver();
        if (vto != null) {
            vto.addOnGlobalLayoutListener(this);
            vto.addOnScrollChangedListener(this);
        }

        // Registers for events 1, 45 and 27; each registration is undone in onDetachedFromWindow.
        EventDispatcher.getInstance().registerHandler(1, this);
        EventDispatcher.getInstance().registerHandler(45, this);
        EventDispatcher.getInstance().registerHandler(27, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver vto = getViewTreeObserver();
        if (vto != null) {
            vto.removeOnGlobalLayoutListener(this);
            vto.removeOnScrollChangedListener(this);
        }
        EventDispatcher.getInstance().unregisterHandler(1, this);
        EventDispatcher.getInstance().unregisterHandler(45, this);
        EventDispatcher.getInstance().unregisterHandler(27, this);
        // Detaching ends any running exposure and reports it if it lasted long enough.
        tryEndExposure(true);
    }

    @Override
    public void onScrollChanged() {
        // Start is checked first, so a view scrolled into sight begins timing in the same
        // callback. Because ApsCardContainer uses one ratio for both thresholds, the end check
        // that follows does not stop it at once.
        checkExposure();
        tryEndExposure(false);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            checkExposure();
        } else {
            // Any state other than VISIBLE forces the exposure to end.
            tryEndExposure(true);
        }
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        switch (event) {
            case 1:
                // Event 1 is registered but ignored.
                break;
            case 45:
                tryEndExposure(true);
                break;
            case 27:
                checkExposure();
                break;
            default:
                Logger2.error(TAG, "unknown event");
                break;
        }
    }
}
