/*
 * Adds smooth scroll-to-top on a status bar tap to a WebView. The owner registers and unregisters
 * a broadcast receiver that posts the scroll to the main thread, and an OverScroller drives the
 * scroll frame by frame through computeScroll. The current URL can also be read from any thread:
 * off the main thread the read is posted to the view's thread and the caller waits briefly for it.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.OverScroller;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * 支持点击状态栏平滑滚动到顶部的WebView
 */
public class ExpendableWebView extends WebView {

    private static final String TAG = "ExpendableWebView";

    private OverScroller scroller;
    private boolean scrollTopRegistered;
    private SuperSafeBroadcastReceiver scrollTopReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // The flag is checked first, so a broadcast delivered after
            // unregisterScrollTopReceiver has cleared it does nothing.
            if (!scrollTopRegistered) {
                return;
            }
            if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(action)) {
                // Posted to the main looper because scroller updates and scrolling a view must
                // happen on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollToTop();
                        Logger.d(TAG, "smoothScrollToTop");
                    }
                });
            }
        }
    };

    public ExpendableWebView(Context context) {
        super(context);
        initScroller(context);
    }

    public ExpendableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public ExpendableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }
    private void initScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The null check covers calls made before initScroller, since the field is only set after
        // the super constructor returns; computeScrollOffset is true while a scroll is still
        // animating.
        if (scroller != null && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
    }

    /**
     * 平滑滚动到顶部
     */
    public void smoothScrollToTop() {
        int x = getScrollX();
        int y = getScrollY();
        // Moving by the negated offsets always ends at (0, 0); e.g. from (0, 900) it scrolls by
        // (0, -900). invalidate makes the framework call computeScroll on the following frames.
        scroller.startScroll(x, y, -x, -y);
        invalidate();
    }

    /**
     * 注册状态栏点击回到顶部广播
     */
    public void registerScrollTopReceiver() {
        Logger.d(TAG, "registerScrollTopReceiver");
        IntentFilter intentFilter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
        BroadcastUtils.registerReceiver(scrollTopReceiver, intentFilter, "huawei.permission.CLICK_STATUSBAR_BROADCAST");
        // The flag is set only after registration, so the receiver ignores nothing once it can be
        // delivered.
        scrollTopRegistered = true;
    }

    /**
     * 取消注册状态栏点击广播
     */
    public void unregisterScrollTopReceiver() {
        Logger.d(TAG, "unregisterScrollTopReceiver");
        BroadcastUtils.unregisterReceiver(scrollTopReceiver);
        // Cleared after unregistering, so a late delivery is dropped by the check in the receiver.
        scrollTopRegistered = false;
    }

    /**
     * 获取当前链接，非主线程时最多等待200毫秒.
     */
    public String getCurrentUrl() {
        String currentUrl;
        if (ThreadUtils.isMainThread()) {
            currentUrl = super.getUrl();
        } else {
            final Promise<String> promise = new Promise<>();
            // The read is queued on the view's thread; the isMainThread branch above keeps the
            // main thread from posting to itself and then waiting.
            post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call reaches WebView's getUrl from inside the anonymous
                    // Runnable.
                    promise.complete(0, ExpendableWebView.super.getUrl());
                }
            });
            currentUrl = promise.await(200L).getResult();
        }
        return currentUrl;
    }
}
