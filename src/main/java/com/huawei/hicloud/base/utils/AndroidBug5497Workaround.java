/*
 * Detects soft-keyboard show and hide events by watching global layouts of an activity's view and
 * tells a KeyboardObserver the keyboard's visibility and height. The constructor captures status
 * bar, navigation bar and short-side screen sizes, picks the view to watch and registers the
 * listener. On each layout the visible display frame height is compared with the last accepted
 * height. Portrait heights on non-pad devices that match the short screen side (optionally minus
 * bars) are ignored as selection menus. The rest are turned into a keyboard height and reported.
 * destroy must be called to unregister the listener.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.huawei.feedskit.utils.DensityUtil;
import com.huawei.hicloud.base.log.Logger;

public class AndroidBug5497Workaround {

    private static final String TAG = "AndroidBug5497Workaround";

    private final boolean isFullScreen;
    /**
     * Last accepted visible height; starts at 0, so the first layout always counts as a change.
     */
    private int mUsableHeightPrevious;
    /**
     * Set only through setStatusBarVisible and defaults to false, so no status bar height is
     * subtracted until a caller says the bar is shown.
     */
    private boolean mStatusBarVisible;
    private final View mChildOfContent;
    private final int mStatusBarHeight;
    private final int mNavigationBarHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private final ViewTreeObserver mViewTreeObserver;
    /**
     * The shorter screen side in pixels, used in portrait to recognise a visible height that comes
     * from a selection menu rather than the keyboard.
     */
    private final int mScreenWidthPx;
    private final KeyboardObserver mKeyboardObserver;
    private final boolean mIsPadDevice;

    public interface KeyboardObserver {
        void onKeyboardVisibility(boolean visible, int keyboardHeight);

        /**
         * 键盘显示过程中XML文件是否自动做了resize调整
         *
         * @return true:表示调整过resize，反之false
         */
        boolean canResizeContent();
    }

    public AndroidBug5497Workaround(Activity activity, KeyboardObserver observer) {
        this(activity, observer, StatusBarUtil.isInFullScreen(activity));
    }

    public AndroidBug5497Workaround(Activity activity, KeyboardObserver observer, boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        mKeyboardObserver = observer;
        mStatusBarHeight = StatusBarUtil.getStatusBarHeightPx(activity);
        mNavigationBarHeight = StatusBarUtil.getNavigationBarHeightPx(activity);
        Configuration configuration = activity.getResources().getConfiguration();
        mScreenWidthPx = DensityUtil.dp2px(Math.min(configuration.screenWidthDp, configuration.screenHeightDp));
        mIsPadDevice = DeviceUtils.isPadDevice(activity);
        Logger.d(TAG, "statusBarHeight: " + mStatusBarHeight
                + ", NavigationBarHeight: " + mNavigationBarHeight + ", ScreenWidthPx: " + mScreenWidthPx);

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // In full screen the content's first child is watched; otherwise the whole root view,
        // whose height then includes the navigation bar, which is subtracted later.
        if (this.isFullScreen) {
            mChildOfContent = content.getChildAt(0);
        } else {
            mChildOfContent = content.getRootView();
        }

        mGlobalLayoutListener = this::possiblyResizeChildOfContent;
        mViewTreeObserver = mChildOfContent.getViewTreeObserver();
        // The observer instance is kept so destroy removes the listener from the same
        // ViewTreeObserver it was added to.
        mViewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Repeated layouts with an unchanged visible height report nothing.
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }

        if (Logger.isDebuggable()) {
            Logger.d(TAG, "possiblyResizeChildOfContent: " + usableHeightNow
                    + ", " + mScreenWidthPx + ", "
                    + mUsableHeightPrevious + ", "
                    + mChildOfContent.getResources().getConfiguration().orientation);
        }

        int orientation = mChildOfContent.getResources().getConfiguration().orientation;
        /*
        非平板竖屏时，选择菜单显示并不是键盘唤起，需要忽略掉
        */
        if (!mIsPadDevice && orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Returning before mUsableHeightPrevious is updated means an ignored height is checked
            // again on the next layout instead of being stored as a keyboard state.
            if (mScreenWidthPx == usableHeightNow) {
                Logger.d(TAG, "has selection menu, ignore current resize!");
                return;
            } else if (mScreenWidthPx - mStatusBarHeight == usableHeightNow
                    || mScreenWidthPx - mStatusBarHeight - mNavigationBarHeight == usableHeightNow) {
                Logger.d(TAG, "has selection menu, ignore current resize!");
                return;
            }
        }

        // The new height is stored before canResizeContent is asked, so a change the observer
        // declines is still consumed and not reported later.
        mUsableHeightPrevious = usableHeightNow;
        if (!mKeyboardObserver.canResizeContent()) {
            return;
        }
        /*
         非横屏且状态栏可见时，需扣除状态栏高度
         */
        int topGap = 0;
        // The status bar is deducted only outside landscape and only when the caller has marked it
        // visible.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE && mStatusBarVisible) {
            topGap = mStatusBarHeight;
        }
        int height = mChildOfContent.getHeight();
        int heightDifference = height - usableHeightNow;
        boolean visible = true;
        // A gap of at most a quarter of the view height counts as keyboard hidden: with height
        // 2000, a visible height of 1600 gives 400 ≤ 500, hidden, while 1200 gives 800, visible.
        if (heightDifference <= (height / 4)) {
            // Keyboard probably just became hidden
            visible = false;
        }
        // Worked example: height 2000, visible 1200, portrait with a 80px status bar shown gives
        // 800 − 80 = 720; when not full screen a 120px navigation bar then leaves 600. A hidden
        // keyboard still reports this value.
        int keyboardHeight = heightDifference - topGap;

        if (!isFullScreen) {
            keyboardHeight = keyboardHeight - mNavigationBarHeight;
        }
        // 回调
        mKeyboardObserver.onKeyboardVisibility(visible, keyboardHeight);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "possiblyResizeChildOfContent: " + visible + ", "
                    + keyboardHeight + ", " + heightDifference + ", " + height);
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Visible height of the window frame, which shrinks while the keyboard covers part of the
        // window.
        return (r.bottom - r.top);
    }

    public void setStatusBarVisible(boolean visible) {
        mStatusBarVisible = visible;
    }

    /**
     * Removing from an observer that is no longer alive would throw, so the listener is dropped
     * only while it is alive.
     */
    public void destroy() {
        if (mViewTreeObserver.isAlive()) {
            mViewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }
}
