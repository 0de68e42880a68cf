/*
 * Watches global layout passes of an activity's content and infers soft-keyboard visibility and
 * height from how much the visible window frame shrinks, reporting through KeyboardObserver. The
 * constructor measures the status bar, the navigation bar and the screen's short side once, then
 * registers the listener. Each pass recomputes the usable height and skips unchanged heights, and
 * on phones in portrait it also skips heights matching the short side, which it treats as a
 * selection menu. Otherwise it posts resizeChildOfContent on the UI thread 50 ms later.
 * setStatusBarVisible controls whether the status bar is subtracted from the reported height, and
 * destroy unregisters the listener.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.utils.DensityUtil;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 监听布局变化，根据可视区域高度计算软键盘的显示状态与高度，
 * 并通过{@link KeyboardObserver}回调给上层。
 */
public class AndroidBug5497Workaround {
    private static final String TAG = "AndroidBug5497Workaround";
    private final boolean mIsPadDevice;
    private final boolean isFullScreen;
    private final KeyboardObserver mKeyboardObserver;
    private final int mStatusBarHeight;
    private final int mNavigationBarHeight;
    /**
     * Short side of the screen in pixels, taken from configuration dp values, so it does not
     * depend on orientation.
     */
    private final int mScreenWidthPx;
    /**
     * Held weakly so this helper does not keep the activity alive. Once the activity is cleared,
     * the action bar height counts as 0.
     */
    @NonNull
    private final WeakReference<Activity> mActivityRef;
    private final View mChildOfContent;

    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    @Nullable
    private ViewTreeObserver mViewTreeObserver;

    /**
     * Starts at 0, so the first pass with a nonzero height always goes on to the checks.
     */
    private int mUsableHeightPrevious;
    /**
     * False until setStatusBarVisible is called, so by default the status bar is not subtracted.
     */
    private boolean mStatusBarVisible;

    public AndroidBug5497Workaround(@NonNull Activity activity,
                                    @NonNull KeyboardObserver keyboardObserver) {
        // Fullscreen state is read once here, and it decides both the observed view and the
        // navigation-bar subtraction.
        this(activity, keyboardObserver, StatusBarUtil.isInFullScreen(activity));
    }

    public AndroidBug5497Workaround(@NonNull Activity activity,
                                    @NonNull KeyboardObserver keyboardObserver, boolean isFullScreen) {
        this.mActivityRef = new WeakReference<>(activity);
        this.isFullScreen = isFullScreen;
        this.mKeyboardObserver = keyboardObserver;
        this.mStatusBarHeight = StatusBarUtil.getStatusBarHeightPx(activity);
        this.mNavigationBarHeight = StatusBarUtil.getNavigationBarHeightPx(activity);
        Configuration configuration = activity.getResources()
                .getConfiguration();
        // For example, with 360 x 780 dp this is dp2px(360), whatever the current orientation.
        this.mScreenWidthPx = DensityUtil.dp2px(Math.min(configuration.screenWidthDp,
                configuration.screenHeightDp));

        mIsPadDevice = DeviceUtils.isPadDevice(activity);
        Logger.d(TAG, "statusBarHeight: " + mStatusBarHeight
                + ", NavigationBarHeight: " + mNavigationBarHeight
                + ", ScreenWidthPx: " + mScreenWidthPx);
        FrameLayout content = activity.findViewById(android.R.id.content);
        // 全屏获取content的第一个子View；非全屏获取根View
        if (isFullScreen) {
            mChildOfContent = content.getChildAt(0);
        } else {
            mChildOfContent = content.getRootView();
        }
        // When no child is found, no listener is registered, both nullable fields stay null, and
        // destroy does nothing.
        if (mChildOfContent != null) {
            mGlobalLayoutListener = this::possiblyResizeChildOfContent;
            mViewTreeObserver = mChildOfContent.getViewTreeObserver();
            mViewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener);
        } else {
            Logger.e(TAG, "childOfContent is null");
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible frame excludes the area the keyboard covers. For example, top 0, bottom 2000
        // and an action bar of 150 give a usable height of 1850.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top - getActionBarHeight();
    }

    private int getActionBarHeight() {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            Logger.w(TAG, "activity is null");
            return 0;
        }
        if (activity instanceof BaseAppCompatActivity) {
            ActionBar actionBarWrapper = ((BaseAppCompatActivity) activity).getActionBarWrapper();
            return actionBarWrapper != null ? actionBarWrapper.getHeight() : 0;
        } else {
            android.app.ActionBar actionBar = activity.getActionBar();
            return actionBar != null ? actionBar.getHeight() : 0;
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The previous height is stored only after the selection-menu test, so skipped menu
        // heights are checked again on the next pass.
        if (usableHeightNow == mUsableHeightPrevious) {
            // 可视高度未改变
            return;
        }
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "possiblyResizeChildOfContent: " + usableHeightNow
                    + ", " + mScreenWidthPx
                    + ", " + mUsableHeightPrevious
                    + ", " + mChildOfContent.getResources().getConfiguration().orientation);
        }
        //获取屏幕的方向
        int rotation = mChildOfContent.getResources()
                .getConfiguration().orientation;
        // 可视高度等于屏幕宽度（或扣除状态栏、导航栏后的宽度）时，视为选择菜单引起的布局变化
        boolean hasSelectionMenu = (mScreenWidthPx == usableHeightNow || mScreenWidthPx - mStatusBarHeight == usableHeightNow
                || mScreenWidthPx - mStatusBarHeight - mNavigationBarHeight == usableHeightNow);
        // 适用于手机竖屏
        if (!mIsPadDevice && rotation == Configuration.ORIENTATION_PORTRAIT && hasSelectionMenu) {
            Logger.d(TAG, "has selection menu, ignore current resize!");
            return;
        }
        // This is stored before asking the observer, so a height it refuses is not reported later
        // unless the height changes again.
        mUsableHeightPrevious = usableHeightNow;

        if (!mKeyboardObserver.canResizeContent()) {
            return;
        }
        // Orientation is captured now, but the view height is read only when the delayed task
        // runs.
        ThreadUtils.postOnUiThreadDelayed(() -> resizeChildOfContent(usableHeightNow, rotation), 50L);
    }

    private void resizeChildOfContent(int usableHeightNow, int rotation) {
        // 非横屏且状态栏可见时，键盘高度需扣除状态栏高度
        int statusBarHeight = (rotation != Configuration.ORIENTATION_LANDSCAPE && mStatusBarVisible) ? mStatusBarHeight : 0;
        int height = mChildOfContent.getHeight();

        // The keyboard counts as open when the view shrank by more than a quarter of its height.
        // For example, height 2400 and usable 1500 give 900, which is over 600, so it is open.
        // With an 80 status bar counted and a 120 navigation bar in non-fullscreen mode, the
        // reported height is 700.
        boolean isKeyboardOpened = (height - usableHeightNow) > (height / 4);
        int keyboardHeight = height - usableHeightNow - statusBarHeight;
        if (!isFullScreen) {
            keyboardHeight -= mNavigationBarHeight;
        }
        mKeyboardObserver.onKeyboardVisibility(isKeyboardOpened, keyboardHeight);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "possiblyResizeChildOfContent: " + isKeyboardOpened
                    + ", " + keyboardHeight
                    + ", " + (height - usableHeightNow)
                    + ", " + height);
        }
    }

    public void destroy() {
        // The isAlive check is needed because removing a listener from a dead ViewTreeObserver
        // throws IllegalStateException.
        if (mViewTreeObserver != null && mViewTreeObserver.isAlive()) {
            mViewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    public void setStatusBarVisible(boolean statusBarVisible) {
        this.mStatusBarVisible = statusBarVisible;
    }

    public interface KeyboardObserver {
        /**
         * 是否允许改变布局，一般用于妥协特殊情况逻辑，例如软键盘上面存在其他布局时，会响应此事件，
         * 但此时上层功能并不希望系统改变布局。
         *
         * @return true:可改变布局
         */
        boolean canResizeContent();

        /**
         * 键盘状态变化时触发，本身会在主线程回调。
         *
         * @param isOpened true:键盘打开   false:键盘关闭
         * @param height   键盘高度
         */
        void onKeyboardVisibility(boolean isOpened, int height);
    }
}
