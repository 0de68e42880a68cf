/*
 * A RecyclerView that logs and swallows IllegalArgumentException and IllegalStateException thrown
 * during layout, and that can smooth-scroll to the top when a status-bar click broadcast arrives.
 * setClickStatusBarScrollTopEnable(true) sets the enabled flag and registers the private receiver,
 * and false clears the flag and unregisters it. Both paths go through helpers guarded by
 * receiverRegistered, so repeated calls register or unregister at most once. When a matching
 * broadcast arrives while the flag is set, the receiver posts a main-looper task that scrolls to
 * position 0 and then calls the optional listener from setOnStatusBarClickedListener.
 */
package com.huawei.skytone.widget.recyclerview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * Extension for RecyclerView:<br/>
 *     1. monitor layout exception<br/>
 */
public class RecyclerViewEx extends RecyclerView {
    /**
     * Read by the receiver on every broadcast, so while false a matching action is ignored even if
     * the receiver is still registered.
     */
    private boolean clickStatusBarScrollTopEnabled;
    /**
     * Optional hook called after the scroll is started; a null value simply skips it.
     */
    private Action0 statusBarClickListener;
    /**
     * Guards both helpers, because Context.unregisterReceiver throws IllegalArgumentException for
     * a receiver that is not registered, and registering twice would add a duplicate.
     */
    private volatile boolean receiverRegistered = false;
    private final SuperSafeBroadcastReceiver statusBarReceiver = new SuperSafeBroadcastReceiver(){

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull final String action) {
            // Both the flag and the exact action must match; any other action delivered to this
            // receiver does nothing.
            if((clickStatusBarScrollTopEnabled) && ("com.huawei.intent.action.CLICK_STATUSBAR").equals(action)) {
                // Posting defers the scroll and listener until the current broadcast dispatch
                // returns, and runs them on the main thread that view calls require.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        smoothScrollToPosition(0);
                        if (statusBarClickListener != null) {
                            statusBarClickListener.call();
                        }
                        Logger.debug("RecyclerViewEx", "smoothScrollToTop");
                    }
                });
            }
        }
    };

    /**
     * constructor
     * @param context context
     */
    public RecyclerViewEx(Context context) {
        super(context);
    }

    /**
     * constructor
     * @param context context
     * @param attrs attrs
     */
    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * constructor
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * monitor layout exception
     * @param changed flag indicating whether the layout has changed
     * @param l left
     * @param t top
     * @param r right
     * @param b bottom
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only these two exception types are caught and logged, so the view survives a failed
        // layout pass; any other exception still propagates to the caller.
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IllegalArgumentException e) {
            Logger.error("RecyclerViewEx", "onLayout IllegalArgumentException:" + e.getMessage() + ". (" + this + ")");
        } catch (IllegalStateException e) {
            Logger.error("RecyclerViewEx", "onLayout IllegalStateException:" + e.getMessage() + ". (" + this + ")");
        }
    }

    /**
     * back to top
     */
    @UiThread
    public void setToTop() {
        // Acts only while a fling or smooth scroll is settling, where scrollToPosition(0) stops
        // that motion and jumps; when idle or dragging, nothing happens.
        if (getScrollState() == SCROLL_STATE_SETTLING) {
            scrollToPosition(0);
        }
    }

    /**
     * set listener for status bar click
     *
     * @param listener listener
     */
    @UiThread
    public void setOnStatusBarClickedListener(Action0 listener) {
        statusBarClickListener = listener;
    }

    /**
     * set to true when RecyclerView is needed to smooth scroll to top when the statusBar is clicked
     *
     * @param enable enable
     */
    @UiThread
    public void setClickStatusBarScrollTopEnable(boolean enable) {
        // Without a context there is nothing to register against, so the flag is left as it was.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (enable) {
            clickStatusBarScrollTopEnabled = true;
            IntentFilter filter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
            // Only senders holding this permission can deliver the broadcast, and the null
            // scheduler means onReceive runs on the main thread.
            registerReceiver(context, statusBarReceiver, filter,
                    "huawei.permission.CLICK_STATUSBAR_BROADCAST");
        } else {
            clickStatusBarScrollTopEnabled = false;
            unregisterReceiver(context, statusBarReceiver);
        }
    }

    private void registerReceiver(Context context, BroadcastReceiver broadcastReceiver,
                                   IntentFilter intentFilter, String requiredPermission) {
        if (!receiverRegistered) {
            context.registerReceiver(broadcastReceiver, intentFilter, requiredPermission, null);
            receiverRegistered = true;
        }
    }

    private void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (receiverRegistered) {
            context.unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
    }
}
