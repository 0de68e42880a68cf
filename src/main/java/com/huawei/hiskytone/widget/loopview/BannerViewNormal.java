/*
 * Shows a banner built on PageView whose pages come from a BannerNormalAdapter, while the
 * automatic turning of pages is left to an EmuiDotsPageIndicator attached with setIndicator.
 * startLoop and stopLoop only forward to the indicator's startAutoPlay and stopAutoPlay, so until
 * an indicator is set they just log a warning. Touch, attach, detach, display hints and window
 * focus drive these two calls in the same pattern as BannerView, and onInterceptTouchEvent uses
 * the pager's current item to decide when the parent may take a horizontal drag.
 */
package com.huawei.hiskytone.widget.loopview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.PageView;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;

import java.util.List;
import java.util.Optional;

/**
 * 普通轮播图
 */
public class BannerViewNormal<U> extends PageView<U> {
    private static final String TAG = "BannerViewNormal";

    /**
     * 默认轮播间隔
     */
    public static final int LOOP_INTERVAL = 5000;

    /**
     * Builds each page in instantiatePage; while it is null no page is created.
     */
    private BannerNormalAdapter<U> adapter;

    /**
     * X of the last ACTION_DOWN seen by onInterceptTouchEvent; each ACTION_MOVE measures its drag
     * from here.
     */
    private float downX;

    /**
     * Interval used by startLoop; startLoopWithInterval replaces it, so later restarts after
     * touch, attach or focus changes reuse the newest value.
     */
    private int loopInterval = LOOP_INTERVAL;

    private EmuiDotsPageIndicator indicator;

    /**
     * This constructor reads no attributes, so loopInterval stays at LOOP_INTERVAL.
     */
    public BannerViewNormal(@NonNull Context context) {
        super(context);
    }

    public BannerViewNormal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Reads loopIntervalNormal with no default style or theme attribute, falling back to
        // LOOP_INTERVAL when the layout does not set it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BannerViewNormal);
        loopInterval = typedArray.getInteger(R.styleable.BannerViewNormal_loopIntervalNormal,
                LOOP_INTERVAL);
        typedArray.recycle();
    }

    /**
     * Looping depends on this: start and stop act only through the indicator.
     */
    public void setIndicator(EmuiDotsPageIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * 设置 Adapter
     */
    public interface BannerNormalAdapter<U> {
        /**
         * 创建页面的方法
         *
         * @param container container
         * @param u u
         * @param position position
         * @return 页面对象
         */
        Object createViewHolder(ViewGroup container, U u, int position);
    }

    /**
     * Only stores the page factory; pages already instantiated are not rebuilt.
     */
    public void setMBannerAdapter(BannerNormalAdapter<U> adapter) {
        this.adapter = adapter;
    }

    /**
     * 按下时停止轮播，抬起或取消时重新开始轮播
     *
     * @param ev 触点事件
     * @return 事件表示
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down stops auto-play and up or cancel restarts it with the stored interval; each event
        // still continues to PageView.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                stopLoop();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                startLoop();
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开始轮播
     */
    public void startLoop() {
        startLoopWithInterval(loopInterval);
    }

    /**
     * 开始轮播
     * @param interval 间隔时间
     */
    public void startLoopWithInterval(int interval) {
        // Without an indicator the new interval is not stored either, so a later startLoop keeps
        // using the previous value.
        if (indicator == null) {
            Logger.warn(TAG, "startLoop indicator is null.");
            return;
        }
        loopInterval = interval;
        indicator.startAutoPlay(interval);
    }

    /**
     * 停止轮播
     */
    public void stopLoop() {
        if (indicator == null) {
            Logger.warn(TAG, "stopLoop indicator is null.");
            return;
        }
        indicator.stopAutoPlay();
    }

    /**
     * 开启或关闭播放
     *
     * @param play true开启，false关闭
     */
    private void setPlayState(boolean play) {
        if (play) {
            this.startLoop();
        } else {
            this.stopLoop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(TAG, "onAttachedToWindow startLoop");
        // Each attach restarts auto-play, which only takes effect if the indicator was set
        // beforehand.
        this.startLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, "onDetachedFromWindow stopLoop");
        this.stopLoop();
    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        Logger.info(TAG, "onDisplayHint hint:" + hint);
        // Only View.VISIBLE starts auto-play; any other hint stops it.
        this.setPlayState(hint == View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.info(TAG, "onWindowFocusChanged hasWindowFocus:" + hasWindowFocus);
        this.setPlayState(hasWindowFocus);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Logger.info(TAG, "onSaveInstanceState");
        return super.onSaveInstanceState();
    }

    @Override
    protected Object instantiatePage(@NonNull ViewGroup container, int position) {
        // A page is built only with an adapter and non-empty data; otherwise null is returned.
        if (adapter != null) {
            final List<U> data = getData();
            if (CollectionUtils.isCollectionEmpty(data)) {
                Logger.error(TAG, "onBindViewHolder.getData() is null");
                return null;
            }
            // Positions wrap onto the data: with 2 items, position 5 uses item 1, yet the adapter
            // receives the unwrapped position 5 along with that item.
            final int index = position % data.size();
            // A null entry at that index reaches the adapter as null.
            U itemData = CollectionUtils.getListItemOrDefault(data, index, null);
            return adapter.createViewHolder(container, itemData, position);
        }
        return null;
    }

    @Override
    public void clearAdapter() {
        super.clearAdapter();
        // Auto-play stops together with the adapter being cleared.
        stopLoop();
    }

    @Override
    public void bindData(List<U> sourceData, int itemType, int blockTypeFinal) {
        super.bindData(sourceData, itemType, blockTypeFinal);
    }

    private static void disallowParentIntercept(@NonNull ViewParent parent) {
        parent.requestDisallowInterceptTouchEvent(true);
    }

    private static void allowParentIntercept(@NonNull ViewParent parent) {
        parent.requestDisallowInterceptTouchEvent(false);
    }

    /**
     * 水平滑动超过阈值且当前位于首页或末页时，禁止父布局截获事件并由本View处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            ViewParent viewParent = getParent();
            final float eventX = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = eventX;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float diffX = eventX - downX;
                    int currentIndex = getCurrentItem();
                    // Drags over 6 px on the first or last page keep the parent from taking the
                    // gesture, and this view intercepts it.
                    if ((Math.abs(diffX) > 6) &&
                            (currentIndex == 0 || currentIndex == getPageCount() - 1)) {
                        Optional.ofNullable(viewParent).ifPresent(
                                BannerViewNormal::disallowParentIntercept);
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
            // Every event not taken above, including each new down, lets the parent intercept
            // again, so an earlier disallow does not carry into the next gesture.
            Optional.ofNullable(viewParent).ifPresent(BannerViewNormal::allowParentIntercept);
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException during handling is logged and the event is not
            // intercepted.
            Logger.error(TAG, "onInterceptTouchEvent found IllegalArgumentException. "
                    + ex.getMessage());
            return false;
        }
    }
}
