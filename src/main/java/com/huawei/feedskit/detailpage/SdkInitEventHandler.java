/*
 * Holds a click listener until event 3000 arrives, then unregisters itself and passes the listener
 * to the detail view's dispatchClick on the UI thread. The event's msg and obj arguments are never
 * read.
 */
package com.huawei.feedskit.detailpage;

import android.view.View;

import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.framework.event.Dispatcher;

/**
 * One-shot handler for event 3000 that forwards a click to the detail view on the UI thread.
 */
public class SdkInitEventHandler implements Dispatcher.Handler {
    /**
     * Held for as long as the handler stays registered, which lasts until the first event arrives.
     */
    final NewsFeedDetailView detailView;

    final View.OnClickListener listener;

    SdkInitEventHandler(NewsFeedDetailView detailView, View.OnClickListener onClickListener) {
        this.detailView = detailView;
        this.listener = onClickListener;
    }

    @Override
    public void handleEvent(int msg, Object obj) {
        // Unregisters first so the click is dispatched only once, even if event 3000 fires again.
        EventCenter.getInstance().unregister(3000, this);
        final View.OnClickListener onClickListener = listener;
        // The event may arrive off the main thread, and view work must run on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SdkInitEventHandler.this.dispatchClick(onClickListener);
            }
        });
    }

    private void dispatchClick(View.OnClickListener onClickListener) {
        this.detailView.dispatchClick(onClickListener);
    }
}
