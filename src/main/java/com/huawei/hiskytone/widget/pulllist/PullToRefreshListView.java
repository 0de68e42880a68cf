/*
 * Wraps an EmuiListView as the content of a pull-to-refresh container and forwards adapter,
 * scroll-listener and selection calls to it. It also answers whether a pull may start at either
 * end of the list. A status-bar-click receiver, registered through setReceiver, smooth-scrolls to
 * the first item only while setScrollTopEnable(true) is in force, so both switches must be on.
 */
package com.huawei.hiskytone.widget.pulllist;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.widget.emui.EmuiListView;

/**
 * 可下拉刷新的列表；注册状态栏点击广播后，点击状态栏可回到列表顶部（需打开回顶开关）。
 */
public class PullToRefreshListView extends PullToRefreshBase<EmuiListView> {
    private static final String TAG = "PullToRefreshListView";

    private static final String ACTION_CLICK_STATUSBAR = "com.huawei.intent.action.CLICK_STATUSBAR";

    private static final String PERMISSION_CLICK_STATUSBAR = "huawei.permission.CLICK_STATUSBAR_BROADCAST";

    /**
     * Read on every broadcast, so toggling it takes effect without re-registering the receiver.
     */
    private boolean scrollTopEnabled;

    /**
     * Prevents registering twice or unregistering a receiver that was never registered.
     */
    private boolean receiverRegistered;

    private final SuperSafeBroadcastReceiver statusBarReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            if (scrollTopEnabled && ACTION_CLICK_STATUSBAR.equals(action)) {
                // The scroll is posted to the main looper as a later message rather than run
                // inside the receive callback.
                new Handler(Looper.getMainLooper()).post(() -> getRefreshableView().smoothScrollToPosition(0));
                Logger.debug(TAG, "smoothScrollToTop");
            }
        }
    };

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected EmuiListView createRefreshableView(Context context, AttributeSet attrs) {
        EmuiListView listView = new EmuiListView(context);
        // Gives the list the platform list id, so lookups by android.R.id.list find it.
        listView.setId(android.R.id.list);
        return listView;
    }

    /**
     * 设置列表适配器
     *
     * @param adapter 适配器
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * 设置列表滚动监听
     *
     * @param listener 滚动监听
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /**
     * 列表回到顶部
     */
    public void scrollToTop() {
        getRefreshableView().setSelection(0);
    }

    /**
     * 点击状态栏是否回到顶部，默认关闭
     *
     * @param enable true 回到顶部
     */
    public void setScrollTopEnable(boolean enable) {
        scrollTopEnabled = enable;
    }

    /**
     * 注册/注销状态栏点击广播
     *
     * @param register true 注册
     */
    public void setReceiver(boolean register) {
        // Register and unregister both use the application context, so the pair matches; the
        // receiver keeps this view reachable until setReceiver(false).
        Context context = getContext().getApplicationContext();
        if (register && !receiverRegistered) {
            context.registerReceiver(statusBarReceiver, new IntentFilter(ACTION_CLICK_STATUSBAR),
                PERMISSION_CLICK_STATUSBAR, null);
            receiverRegistered = true;
        } else if (!register && receiverRegistered) {
            try {
                // A failed unregister is only logged, and the flag is still cleared so a later
                // register is not skipped.
                context.unregisterReceiver(statusBarReceiver);
            } catch (IllegalArgumentException e) {
                Logger.warn(TAG, "status bar receiver not registered");
            }
            receiverRegistered = false;
        }
    }

    @Override
    public boolean isReadyForPullStart() {
        EmuiListView listView = getRefreshableView();
        // An empty list counts as being at both ends, so a pull can start at once.
        if (listView.getCount() == 0) {
            return true;
        }
        if (listView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        // With item 0 showing, the pull may start only if its top has not scrolled above the
        // list's top; no laid-out child also counts as ready.
        return first == null || first.getTop() >= listView.getTop();
    }

    @Override
    public boolean isReadyForPullEnd() {
        EmuiListView listView = getRefreshableView();
        int count = listView.getCount();
        if (count == 0) {
            return true;
        }
        // E.g. count 20 with last visible position 18 leaves item 19 off screen, so a pull-up is
        // refused.
        if (listView.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last == null || last.getBottom() <= listView.getBottom();
    }
}
