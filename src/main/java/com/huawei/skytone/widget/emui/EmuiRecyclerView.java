/*
 * A HwRecyclerView that posts adapter notifications to the view's message queue instead of running
 * them inline. Each notify method casts getAdapter() to a type the caller gives and can hand that
 * adapter to a callback first. It then logs and swallows any exception from the notify call.
 * Layout exceptions are logged rather than thrown, and a full refresh that comes within 200 ms of
 * the previous one is logged as a warning but still runs.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public class EmuiRecyclerView extends HwRecyclerView {

    private static final String TAG = "EmuiRecyclerView";
    /**
     * Wall-clock time of the last full-refresh request. It starts at zero, so the first call
     * measures a very large interval.
     */
    private long lastNotifyTime2;

    public EmuiRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmuiRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 通知RecyclerView刷新数据列表
     */
    public void notifyDataSetChangedSafely() {
        safeNotifyAdapterChanged(RecyclerView.Adapter.class, null);
    }

    public <T extends Adapter> void safeNotifyAdapterChanged(Class<T> clazz, ResultCallback10<T> callback) {
        Logger2.info(TAG, "safeNotifyDataSetChanged start. (" + this + ")");
        long twiceIntervalTime = System.currentTimeMillis() - lastNotifyTime2;
        // Example: calls at t=1000 and t=1150 give 150 ms, under 200, so a warning is logged; the
        // refresh is posted either way.
        if (twiceIntervalTime < 200) {
            Logger2.warn(TAG, "safeNotifyDataSetChanged frequently, twice interval:" + twiceIntervalTime + ". (" + this
                    + ")");
        }
        lastNotifyTime2 = System.currentTimeMillis();
        // Posting defers both the adapter lookup and the notify, so they act on the adapter
        // attached when the runnable runs, not when this method was called.
        this.post(new Runnable() {
            @Override
            public void run() {
                T adapter = ClassCastUtils.cast(getAdapter(), clazz);
                if (adapter == null) {
                    Logger2.warn(TAG, "safeNotifyDataSetChanged fail, Adapter is null. (" + this + ")");
                    return;
                }
                if (callback != null) {
                    // The callback sees the adapter before notification, so data changes it makes
                    // are part of this refresh.
                    callback.call(adapter);
                }
                try {
                    adapter.notifyDataSetChanged();
                    Logger2.info(TAG, "safeNotifyDataSetChanged end. (" + this + ")");
                } catch (Exception e) {
                    Logger2.warn(TAG, "catch safeNotifyDataSetChanged Exception:" + e.getMessage() + " (" + this + ")");
                }
            }
        });
    }

    public void safeNotifyItemInserted(int position) {
        safeNotifyAdapterItemInserted(RecyclerView.Adapter.class, position, null);
    }

    public <T extends Adapter> void safeNotifyAdapterItemInserted(Class<T> clazz, int position, ResultCallback10<T> callback) {
        // Unlike the full refresh, inserts have no frequency check. The position is captured now
        // and used unchanged when the runnable runs.
        this.post(new Runnable() {
            @Override
            public void run() {
                T adapter = ClassCastUtils.cast(getAdapter(), clazz);
                if (adapter == null) {
                    Logger2.warn(TAG, "safeNotifyItemInserted fail, Adapter is null. (" + this + ")");
                    return;
                }
                if (callback != null) {
                    callback.call(adapter);
                }
                try {
                    adapter.notifyItemInserted(position);
                    Logger2.info(TAG, "safeNotifyItemInserted end. (" + this + ")");
                } catch (Exception e) {
                    Logger2.warn(TAG, "catch safeNotifyItemInserted Exception:" + e.getMessage() + " (" + this + ")");
                }
            }
        });
    }

    public void scrollToTopIfScrolling() {
        // Only SCROLL_STATE_SETTLING, such as the list coasting after a fling, triggers the jump;
        // an idle or finger-dragged list stays where it is.
        if (this.getScrollState() == SCROLL_STATE_SETTLING) {
            this.scrollToPosition(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // A failing superclass layout pass is logged and not rethrown, so children may keep
            // whatever positions the failed pass left them in.
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            Logger2.error(TAG, "onLayout Exception:. (" + this + ")", e);
        }
    }
}
