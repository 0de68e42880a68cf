/*
 * List view that scrolls smoothly back to the first item and then notifies an optional listener
 * when its broadcast receiver gets the status-bar-click action while scroll-to-top is enabled. The
 * enable flag and the listener are plain fields set by the owner. Other actions, or any action
 * while the flag is off, are ignored.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.widget.emui.EmuiListView;

public class ExpendableListView extends EmuiListView {
    /**
     * Defaults to false, so the receiver does nothing until setScrollTopEnable(true) is called.
     */
    private boolean scrollTopEnabled;

    private SuperSafeBroadcastReceiver broadcastReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                           @NonNull String action) {
            if (scrollTopEnabled) {
                if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(action)) {
                    // Posting to the main looper runs the scroll on the UI thread, whatever thread
                    // delivers the broadcast.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollToPosition(0);
                            // The listener is read when the posted task runs, not when the
                            // broadcast arrives, so the one set most recently is used. A null
                            // listener means no callback.
                            if (null != statusBarClickedListener) {
                                statusBarClickedListener.onStatusBarClicked();
                            }
                            Logger.debug("ExpendableListView", "smoothScrollToTop");
                        }
                    });
                }
            }
        }
    };

    private OnStatusBarClickedListener statusBarClickedListener;

    public ExpendableListView(Context context) {
        super(context);
    }

    public ExpendableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpendableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollTopEnable(boolean scrollTopEnable) {
        scrollTopEnabled = scrollTopEnable;
    }

    public void setOnStatusBarClickedListener(OnStatusBarClickedListener statusBarClickedListener) {
        this.statusBarClickedListener = statusBarClickedListener;
    }

    public interface OnStatusBarClickedListener {
        void onStatusBarClicked();
    }
}
