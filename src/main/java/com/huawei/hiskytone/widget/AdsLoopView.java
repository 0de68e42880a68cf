/*
 * Shows a banner of ads on top of PageView and advances it one item every 5000 ms.
 * AutoSlideRunnable posts itself on a main-looper Handler. Rolling starts on attach, window focus
 * gain, setData and touch up or cancel, and stops on detach, focus loss and touch down; startRoll
 * only starts with at least two items and outside a keyguard restriction. Binding maps the adapter
 * position modulo the data size to a model and hands it to the registered AdsLoopAdapterListener,
 * which fills in the view.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ScreenUtils;

import java.util.List;

/**
 * 广告banner布局
 */
public class AdsLoopView<U> extends PageView<U> {

    /**
     * Shared by getCurrentItemPosition and AutoSlideRunnable: it holds the last position read from
     * the layout manager or the next target of an auto step.
     */
    private int currentPosition = 0;

    private AdsLoopAdapterListener<U> listener;

    private AutoSlideRunnable autoSlideRunnable;

    /**
     * Bound to the main looper, so each auto-scroll step runs on the UI thread.
     */
    private android.os.Handler handler;

    public AdsLoopView(Context context) {
        super(context);
        init();
    }

    public AdsLoopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdsLoopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化方法
     */
    private void init() {
        // Every constructor goes through init, so the runnable and handler exist before any roll
        // call.
        autoSlideRunnable = new AutoSlideRunnable();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    BaseViewHolder onCreatePageViewHolder(ViewGroup parent, int viewType) {
        // All pages use the same item layout.
        return BaseViewHolder.create(parent, R.layout.banner_ads_item_layout);
    }

    @Override
    void onBindPageViewHolder2(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        List<U> data = getData();
        if (ArrayUtils.isEmpty(data)) {
            Logger.error("AdsLoopView", "onBindViewHolder.getData() is null");
            return;
        }
        // The position wraps over the data. Example: 3 items and position 7 give index 1.
        final U model = ArrayUtils.get(data, position % data.size(), null);
        if (model == null) {
            Logger.warn("AdsLoopView", "onBindPageViewHolder(), data is null."
                    + "position:" + position);
            return;
        }
        // Without a listener the page stays unbound.
        if (listener != null) {
            // 通知列表条目绑定数据
            listener.onItemBind(holder, model, position);
        }
    }

    @Override
    void onPageViewRecycled2(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }

        // Only an item whose root view casts to SafeRecyclerView has an adapter to release.
        SafeRecyclerView recyclerView = ClassCastUtils.cast(holder.getItemView(), SafeRecyclerView.class);
        if (recyclerView == null) {
            Logger.warn("AdsLoopView", "onPageViewRecycled(), SafeRecyclerView is null.");
            return;
        }

        // 释放item的 recyclerView的适配器，以免重新适配
        recyclerView.setAdapter(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rolling each time the view is attached; start does nothing if already running.
        startRoll(getData());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRoll();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Rolling pauses while another window has focus and resumes when focus returns.
        if (hasWindowFocus) {
            Logger.debug("AdsLoopView", "onWindowFocusChanged:true");
            startRoll(getData());
        } else {
            Logger.debug("AdsLoopView", "onWindowFocusChanged:false");
            stopRoll();
        }
    }

    public AdsLoopAdapterListener getAdsLoopAdapterListener() {
        return listener;
    }

    public void setAdsLoopAdapterListener(AdsLoopAdapterListener<U> listener) {
        this.listener = listener;
    }

    /**
     * 获取当前位置
     *
     * @return 当前位置
     */
    public int getCurrentItemPosition() {
        // Without a layout manager the last stored position is returned.
        WrapContentLinearLayoutManager llm = (WrapContentLinearLayoutManager) getLayoutManager();
        if (llm != null) {
            // 获取第一个完全可见view的位置
            currentPosition = llm.findFirstCompletelyVisibleItemPosition();
        }
        return currentPosition;
    }

    @Override
    public void setData(List<U> data, int spanSize, int layout) {
        super.setData(data, spanSize, layout);
        // New data restarts rolling, which starts only if the new list has at least two items.
        startRoll(getData());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses auto-scroll so it does not fight a drag; up or cancel resumes it.
        // The event is always passed on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopRoll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startRoll(getData());
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRoll(List<U> data) {
        // Under a keyguard restriction rolling is not started, but rolling already under way is
        // not stopped here.
        if (ScreenUtils.isKeyguardRestricted()){
            return;
        }
        Logger.info("AdsLoopView", (Object) "startRoll");
        // Fewer than two items never auto-scroll.
        if (!ArrayUtils.isEmpty(data) && data.size() >= 2 && autoSlideRunnable != null) {
            autoSlideRunnable.start();
        }
    }

    /**
     * 外部停止滚动
     */
    public void stopRoll() {
        if (autoSlideRunnable != null) {
            autoSlideRunnable.stop();
        }
    }

    /**
     * Adapter绑定数据的监听
     *
     * @param <U> 泛型
     */
    public interface AdsLoopAdapterListener<U> {
        /**
         * 绑定数据
         *
         * @param holder   视图holder
         * @param model    插入的数据对象
         * @param position 位置
         */
        void onItemBind(BaseViewHolder holder, U model, int position);
    }

    /**
     * 自动轮播定时任务
     */
    class AutoSlideRunnable implements Runnable {
        /**
         * Guards start and stop so repeated calls do not queue extra callbacks.
         */
        boolean running = false;

        private AutoSlideRunnable() {}

        public void start() {
            if (!running) {
                running = true;
                // Clearing any pending post first keeps at most one scheduled step.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 5000);
                Logger.debug("AdsLoopView", "Begin To AutoRoll");
            }
        }

        public void stop() {
            if (running) {
                handler.removeCallbacks(this);
                running = false;
                Logger.debug("AdsLoopView", "Stop To AutoRoll");
            }
        }

        @Override
        public void run() {
            // A step that runs after stop does nothing and does not repost.
            if (running) {
                currentPosition = getCurrentItemPosition();
                // Past Integer.MAX_VALUE - 1 the target wraps to 0. Example: visible item 4
                // scrolls to 5.
                if (currentPosition == Integer.MAX_VALUE - 1) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }
                smoothScrollToPosition(currentPosition);
                // Reposting each tick keeps the 5000 ms loop going until stop removes the
                // callback.
                handler.postDelayed(this, 5000);
            }
        }
    }
}
