/*
 * HwRecyclerView subclass that keeps layout and adapter notifications from crashing. onLayout logs
 * and swallows two exception types. safeNotifyDataSetChanged defers the notify to a posted
 * runnable, which resolves and casts the adapter at run time, runs an optional action on it, and
 * catches any exception from the notify. lastNotifyTime is shared between calls only to log a
 * warning when notifications come within 200 ms; nothing is dropped. setToTop jumps to the first
 * item only while a scroll is settling.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

import huawei.support.v7.widget.HwRecyclerView;

/**
 * SafeRecyclerView
 *
 */
public class SafeRecyclerView extends HwRecyclerView {
    /**
     * Milliseconds; calls closer together than this are logged as frequent but still posted.
     */
    private static final int FREQUENTLY_NOTIFY_INTERVAL = 200;

    /**
     * Wall-clock millis of the previous safeNotifyDataSetChanged call; it is 0 before the first
     * call, so the first call never warns.
     */
    private long lastNotifyTime;

    /**
     * <p>Constructor for SafeRecyclerView.</p>
     *
     * @param context a {@link Context} object.
     */
    public SafeRecyclerView(Context context) {
        super(context);
    }

    /**
     * <p>Constructor for SafeRecyclerView.</p>
     *
     * @param context a {@link Context} object.
     * @param attrs a {@link AttributeSet} object.
     */
    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * <p>Constructor for SafeRecyclerView.</p>
     *
     * @param context a {@link Context} object.
     * @param attrs a {@link AttributeSet} object.
     * @param defStyle a int.
     */
    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** {@inheritDoc} */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IllegalArgumentException illegalArgument) {
            Logger.error("SafeRecyclerView", "onLayout IllegalArgumentException:"
                    + illegalArgument.getMessage() + ". (" + this + ")");
        } catch (IllegalStateException illegalState) {
            Logger.error("SafeRecyclerView", "onLayout IllegalStateException:"
                    + illegalState.getMessage() + ". (" + this + ")");
        }
    }

    /**
     * <p>safeNotifyDataSetChangedAll.</p>
     */
    public void safeNotifyDataSetChangedAll() {
        // RecyclerView.Adapter.class matches any adapter, and the null action means only the
        // notify runs.
        safeNotifyDataSetChanged(RecyclerView.Adapter.class, (Action1<RecyclerView.Adapter>) null);
    }

    /**
     * <p>safeNotifyDataSetChanged.</p>
     *
     * @param adapterClass a {@link Class} object.
     * @param action a {@link Action1} object.
     * @param <T> a T object.
     */
    public <T extends RecyclerView.Adapter> void safeNotifyDataSetChanged(Class<T> adapterClass,
                                                                          Action1<T> action) {
        Logger.info("SafeRecyclerView", "safeNotifyDataSetChanged start. (" + this + ")");
        long interval = System.currentTimeMillis() - lastNotifyTime;
        // Example: calls at 1000 and 1150 ms give an interval of 150, which is below 200, so a
        // warning is logged, yet the second call is still posted.
        if (interval < FREQUENTLY_NOTIFY_INTERVAL) {
            Logger.warn("SafeRecyclerView", "safeNotifyDataSetChanged frequently, twice interval:"
                    + interval + ". (" + this + ")");
        }
        lastNotifyTime = System.currentTimeMillis();
        // post queues the work on the view's UI thread message queue, so the adapter is looked up
        // and notified after this call returns, not synchronously.
        post(new Runnable() {
            @Override
            public void run() {
                T adapter = ClassCastUtils.cast(SafeRecyclerView.this.getAdapter(), adapterClass);
                if (adapter == null) {
                    Logger.warn("SafeRecyclerView", "safeNotifyDataSetChanged fail, Adapter is null. ("
                            + SafeRecyclerView.this + ")");
                    return;
                }
                if (action != null) {
                    action.perform(adapter);
                }
                try {
                    adapter.notifyDataSetChanged();
                    Logger.info("SafeRecyclerView", "safeNotifyDataSetChanged end. ("
                            + SafeRecyclerView.this + ")");
                } catch (Exception e) {
                    Logger.warn("SafeRecyclerView", "catch safeNotifyDataSetChanged Exception:"
                            + e.getMessage() + " (" + SafeRecyclerView.this + ")");
                }
            }
        });
    }

    /**
     * <p>setToTop.</p>
     */
    public void setToTop() {
        // Only a settling scroll, such as one left by a fling, is cut short by jumping to position
        // 0; when the list is idle or being dragged, nothing happens.
        if (getScrollState() == SCROLL_STATE_SETTLING) {
            scrollToPosition(0);
        }
    }
}
