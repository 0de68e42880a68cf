/*
 * Shows a PopupWindow placed relative to an anchor view and keeps it following that anchor.
 * Builder setters fill a PopupConfig. show records the anchor, sets the shown flag, and posts
 * doShow to the anchor so the work runs on the UI thread. On first show, showPopup creates the
 * window, hooks content-layout changes, and registers anchor attach, anchor layout and
 * activity-destroy listeners. It then applies the flags, and showOrUpdate sizes and places the
 * window. While shown, any anchor or content layout change repeats that placement. Dismissal runs
 * the PopupWindow dismiss listener, which removes every hook, resets state and calls the user's
 * callback. A content view and an anchor setting are required.
 */
package com.huawei.skytone.framework.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnAttachStateChangeListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.Optional;

/**
 * 跟随锚点View展示的弹窗。
 */
public class SimplePopWindow {

    /**
     * ABOVE and BELOW align the popup's horizontal start with the anchor plus a per-direction x
     * offset. The _CENTER variants center the popup on the anchor and ignore both x offsets.
     */
    public enum Anchor {
        /**
         * ABOVE
         */
        ABOVE,
        /**
         * BELOW
         */
        BELOW,
        /**
         * ABOVE_CENTER
         */
        ABOVE_CENTER,
        /**
         * BELOW_CENTER
         */
        BELOW_CENTER
    }

    /**
     * Any value other than these two, including the default 0, follows the system layout
     * direction. DIRECTION_LTR wins even when the system is right-to-left.
     */
    public interface LayoutDirection {
        /**
         * 强制从左到右布局
         */
        int DIRECTION_LTR = 1;
        /**
         * 强制从右到左布局
         */
        int DIRECTION_RTL = 2;
    }

    /**
     * Anchor, offsets and flags are read again each time the popup is placed or shown. The content
     * view is hooked only when the PopupWindow is created, so replacing it while shown does not
     * rehook it.
     */
    protected static class PopupConfig {
        protected View contentView;
        protected int layoutDirection;
        protected Drawable background;
        protected boolean focusable;
        protected boolean outsideTouchable;
        protected boolean touchable;
        protected int aboveOffset;
        protected int rtlOffsetX;
        protected int ltrOffsetX;
        protected int belowOffset;
        protected Anchor anchor;
        protected Action2 onDismiss;
    }

    private static final String TAG = "SimplePopWindow";

    /**
     * Volatile because show may write it from a caller thread while UI-thread callbacks clear it.
     * It becomes true before the posted doShow runs, so isShown can report true before the window
     * is visible.
     */
    private volatile boolean shown;

    /**
     * Kept so that dismiss can post to the same view queue that show used.
     */
    private View anchorView;
    private PopupWindow popupWindow;
    private final PopupConfig config = new PopupConfig();

    /**
     * SimplePopWindow
     */
    public SimplePopWindow() {
        Logger.info(TAG, "SimplePopWindow: " + hashCode());
    }

    private void showPopup(@NonNull View anchor) {
        // The window and its listeners are created only once per show cycle. A repeated show while
        // the window exists just reapplies flags and placement, and registers no second set of
        // listeners.
        if (this.popupWindow == null) {
            // 创建PopupWindow
            popupWindow = new PopupWindow();

            // Held in a variable so onPopupDismissed can later remove this exact listener
            // instance.
            var onContentLayoutChanged = (OnLayoutChangeListener) (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                    -> onContentLayoutChanged(anchor, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            // 设置内容，并监听内容的布局变化
            var windowContentView = config.contentView;
            if (windowContentView != null) {
                windowContentView.addOnLayoutChangeListener(onContentLayoutChanged);
                // Measuring the content triggers this listener, which calls update and resizes the
                // window from its first WRAP_CONTENT size to the measured size.
                popupWindow.setContentView(windowContentView);
            }
            // 注册AnchorView相关监听
            registerListeners(anchor, popupWindow, () -> onPopupDismissed(onContentLayoutChanged));
        }

        // 设置背景图
        var background = config.background;
        // With no background set, the PopupWindow keeps its own default background.
        if (background != null) {
            popupWindow.setBackgroundDrawable(background);
        }

        popupWindow.setFocusable(config.focusable);
        // 点击窗口外是否消失
        popupWindow.setOutsideTouchable(config.outsideTouchable);
        // 设置PopupWindow是否可触摸
        popupWindow.setTouchable(config.touchable);

        showOrUpdate(anchor);
    }

    /**
     * 展示或者更新PopupWindow
     */
    private void showOrUpdate(View anchor) {
        // Each failed check below logs and returns, leaving the window created but not shown.
        if (anchor == null) {
            Logger.error(TAG, "showOrUpdate() error, anchorView can not is null.");
            return;
        }
        View windowContentView = config.contentView;
        if (windowContentView == null) {
            Logger.error(TAG, "showOrUpdate() error, contentView can not is null.");
            return;
        }
        if (config.anchor == null) {
            Logger.error(TAG, "showOrUpdate() error, anchor can not is null.");
            return;
        }
        // Measured size is used only when both sides are positive, and the width is raised to the
        // content's minimum width. Example: measured 120 by 80 with a minimum width of 160 gives a
        // window of 160 by 80.
        if (config.contentView.getMeasuredWidth() > 0 && config.contentView.getMeasuredHeight() > 0) {
            // 使用内容View已测量的尺寸
            popupWindow.setWidth(Math.max(config.contentView.getMeasuredWidth(), config.contentView.getMinimumWidth()));
            popupWindow.setHeight(config.contentView.getMeasuredHeight());
        } else {
            // 尺寸未知时按内容自适应
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        var loc = getLocationPoint(anchor);

        // A window that is already up is moved and resized in place. A window that is not up needs
        // the anchor's window token before it can be shown.
        if (popupWindow.isShowing()) {
            popupWindow.update(loc.x, loc.y, popupWindow.getWidth(), popupWindow.getHeight());
        } else {

            var token = anchor.getWindowToken();
            // A null token means the anchor is not attached yet. The attach listener later calls
            // update, which shows the window if shown is still true.
            if (token == null) {
                Logger.warn(TAG, "token is null");
                return;
            }
            // With TOP|RIGHT gravity, x counts from the right edge, which matches the
            // right-relative x that getAnchorLocationInWindow returns under RTL.
            if (isRtl()) {
                popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, loc.x, loc.y);
            } else {
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, loc.x, loc.y);
            }
        }
    }

    private void update(@NonNull View anchor) {
        Logger.debug(TAG, "update.");
        // Layout callbacks that arrive after dismissal, or while the anchor is detached, are
        // ignored here.
        if (anchor.isAttachedToWindow() && isShown()) {
            showOrUpdate(anchor);
        }
    }

    /**
     * Nulling popupWindow and anchorView means the next show builds a fresh window and a fresh set
     * of listeners.
     */
    private void dismissImpl() {
        Logger.info(TAG, "dismissImpl");
        if (this.popupWindow != null) {
            Logger.info(TAG, "dismissImpl, popupWindow is not null!");
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        this.shown = false;
        this.anchorView = null;
    }

    /**
     * Only one ContextThemeWrapper layer is unwrapped. For deeper wrappers this returns null and
     * no activity-destroy hook is added.
     */
    private BaseActivity findBaseActivity(@NonNull Context context) {
        if (context instanceof BaseActivity) {
            return (BaseActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            var baseCtx = ((ContextThemeWrapper) context).getBaseContext();
            if (baseCtx instanceof BaseActivity) {
                return (BaseActivity) baseCtx;
            }
        }
        return null;
    }

    /**
     * 获取锚点View在窗口中的位置，Rtl环境下x为相对父布局右边缘的距离。
     */
    @Size(2)
    private int[] getAnchorLocationInWindow(@NonNull View anchor) {
        var arr = new int[2];
        anchor.getLocationInWindow(arr);

        if (isRtl()) {
            var parentView = BundleParser.cast(anchor.getParent(), View.class);

            if (parentView != null) {
                var arr2 = new int[2];
                // 获取父布局的坐标
                parentView.getLocationInWindow(arr2);
                Logger.debug(TAG, "getAnchorLocationInWindow(), Rtl AnchorView location:"
                        + arr[0] + " " + arr[1] + "  parent location:" + arr2[0] + " " + arr2[1] + " pWidth:" + anchor.getWidth());
                // The new x is the distance from the anchor's right edge to the parent's right
                // edge. Example: parent at x 0 with width 1080 and anchor at x 800 with width 200
                // gives 1080 - 1000 = 80.
                arr[0] = arr2[0] + parentView.getWidth() - (arr[0] + anchor.getWidth());
            } else {
                Logger.error(TAG, "parentView is null");
            }
        }
        return arr;
    }

    /**
     * 获取展示弹窗的位置，包括在锚点View什么位置展示，以及在Rtl环境下需要的偏移量。
     */
    private Point getLocationPoint(@NonNull View anchor) {
        // 锚点View的坐标，Rtl环境下会调整，因此相关偏移量需要做和Ltr下不同的处理。
        var anchorLocation = getAnchorLocationInWindow(anchor);

        var pos = new Point();
        if (config.anchor == null) {
            return pos;
        }
        Logger.debug(TAG, config.anchor
                + " popupWindow(w:" + popupWindow.getWidth() + " h:" + popupWindow.getHeight() + "), "
                + "location(w:" + anchorLocation[0] + " h:" + anchorLocation[1] + "), "
                + "AnchorView(w: " + anchor.getWidth() + " h:" + anchor.getHeight() + ")");

        switch (config.anchor) {
            case ABOVE:
                if (isRtl()) {
                    pos.x = anchorLocation[0] + config.rtlOffsetX;
                } else {
                    pos.x = anchorLocation[0] + config.ltrOffsetX;
                }
                // The popup's bottom sits aboveOffset above the anchor's top. Example: anchor y
                // 500, popup height 100 and offset 10 give y 390.
                pos.y = anchorLocation[1] - popupWindow.getHeight() - config.aboveOffset;
                break;
            case ABOVE_CENTER:
                // Centers the popup over the anchor, so with the anchor at x 100, anchor 300 and
                // popup 200 the x is 150.
                pos.x = anchorLocation[0] + (anchor.getWidth() - popupWindow.getWidth()) / 2;
                pos.y = anchorLocation[1] - popupWindow.getHeight() - config.aboveOffset;
                break;
            case BELOW:
                if (isRtl()) {
                    pos.x = anchorLocation[0] + config.rtlOffsetX;
                } else {
                    pos.x = anchorLocation[0] + config.ltrOffsetX;
                }
                // The popup's top sits belowOffset under the anchor's bottom. Example: anchor y
                // 500, anchor height 60 and offset 8 give y 568.
                pos.y = anchorLocation[1] + anchor.getHeight() + config.belowOffset;
                break;
            case BELOW_CENTER:
                // Same centering as ABOVE_CENTER. The formula is symmetric, so it also holds for
                // the right-relative x used under RTL.
                pos.x = anchorLocation[0] + (anchor.getWidth() - popupWindow.getWidth()) / 2;
                pos.y = anchorLocation[1] + anchor.getHeight() + config.belowOffset;
                break;
            default:
                // Should not go there
                Logger.error(TAG, "unSupport anchor:" + config.anchor);
                break;
        }
        Logger.debug(TAG, "getLocationPoint:" + pos);
        return pos;
    }

    /**
     * 处理AnchorView的相关事件（如activity的消失），以及PopWindow相关事件的处理（如AnchorView的移动，如位置的变化，如尺寸变化等）。
     */
    private void registerListeners(@NonNull View anchor, @NonNull PopupWindow popup, Action2 dismissCallback) {
        // 锚点View绑定到窗口时更新弹窗，脱离窗口时关闭弹窗。
        OnAttachStateChangeListener attachListener = new OnAttachStateChangeListener() {

            private void handleAttached(View view) {
                Logger.debug(TAG, "onViewAttachedToWindow.");
                updateWindow(anchor);
            }

            private void handleDetached(View view) {
                Logger.debug(TAG, "onViewDetachedFromWindow. isAttachedToWindow:" + view.isAttachedToWindow());
                if (!view.isAttachedToWindow()) {
                    // Goes through the public dismiss, which posts dismissImpl to the recorded
                    // anchor.
                    dismiss();
                }
            }

            @Override
            public void onViewAttachedToWindow(View view) {
                Logger.debug(TAG, "onViewAttachedToWindow...");
                // The 200 ms delay gives layout time to settle before the window is placed again.
                anchor.postDelayed(() -> handleAttached(anchor), 200);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Logger.debug(TAG, "onViewDetachedFromWindow...");
                // After the delay, handleDetached checks attachment again, so an anchor that is
                // detached and quickly reattached keeps its popup.
                anchor.postDelayed(() -> handleDetached(anchor), 200);
            }
        };
        anchor.addOnAttachStateChangeListener(attachListener);

        // AnchorView布局变化的时候，需要更新弹窗位置，跟随AnchorView移动。
        OnLayoutChangeListener onAnchorLayoutChanged = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> onAnchorLayoutChanged(anchor, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        anchor.addOnLayoutChangeListener(onAnchorLayoutChanged);

        // Activity销毁时关闭弹窗。
        BaseActivity.ActivityStatusListener listener = new BaseActivity.ActivityStatusListener() {
            @Override
            public void onDestroy() {
                Logger.debug(TAG, "OnActivityDestroy and dismiss PopupWindow");
                // Dismissing the popup directly here still triggers the dismiss listener, which
                // removes all hooks and calls onPopupDismissed.
                popup.dismiss();
            }
        };
        BaseActivity baseActivity = findBaseActivity(anchor.getContext());
        Logger.debug(TAG, "baseActivity:" + baseActivity);
        Logger.debug(TAG, "Context:" + anchor.getContext());
        // Without a BaseActivity no destroy hook exists, so only the anchor's detach or an
        // explicit dismiss closes the popup. The dismiss listener set next is passed the same
        // baseActivity so it can remove this hook.
        if (baseActivity != null) {
            baseActivity.addStatusListener(listener);
        }

        // 添加PopupWindow关闭监听，关闭后移除上述监听并回调。
        popup.setOnDismissListener(() -> cleanupListeners(anchor, attachListener, onAnchorLayoutChanged, baseActivity, listener, dismissCallback));
    }

    private boolean isRtl() {
        // An explicit LTR setting overrides everything. Otherwise the popup is RTL when the system
        // is RTL or when RTL is forced.
        if (config.layoutDirection == LayoutDirection.DIRECTION_LTR) {
            return false;
        }
        return FrameworkUtils.isRtl() || config.layoutDirection == LayoutDirection.DIRECTION_RTL;
    }

    /**
     * Both dismiss paths run the same dismissImpl and differ only in their log line.
     */
    private void dismissWithAnchor() {
        Logger.info(TAG, "dismiss, anchorView is not null");
        dismissImpl();
    }

    private void dismissWithoutAnchor() {
        Logger.info(TAG, "dismiss, anchorView is null!");
        dismissImpl();
    }

    private void updateWindow(@NonNull View anchor) {
        update(anchor);
    }

    private void onAnchorLayoutChanged(@NonNull View anchor, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Logger.debug(TAG, "AnchorView layoutChange update window");
        updateWindow(anchor);
    }

    /**
     * Removes exactly the listener instances that registerListeners added, then calls
     * dismissCallback, which is onPopupDismissed.
     */
    private static void cleanupListeners(@NonNull View anchor, OnAttachStateChangeListener attachListener, OnLayoutChangeListener onAnchorLayoutChanged, BaseActivity baseActivity, BaseActivity.ActivityStatusListener listener, Action2 dismissCallback) {
        Logger.debug(TAG, "onDismiss");
        // 移除锚点View的窗口绑定状态监听。
        anchor.removeOnAttachStateChangeListener(attachListener);
        // 移除锚点View的布局变化监听。
        anchor.removeOnLayoutChangeListener(onAnchorLayoutChanged);
        // 移除Activity状态监听。
        if (baseActivity != null) {
            baseActivity.removeStatusListener(listener);
        }
        // 弹窗关闭回调。
        dismissCallback.call();
    }

    private void doShow(@NonNull View anchor) {
        this.showPopup(anchor);
    }

    private static String describeSize(@NonNull View view) {
        return " height=" + view.getHeight() + ", width=" + view.getWidth();
    }

    private void onContentLayoutChanged(@NonNull View anchor, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The Optional keeps the log safe when the changed view is null.
        Logger.debug(TAG, "WindowContentView layoutChange update Window" + Optional.ofNullable(v).map(SimplePopWindow::describeSize).orElse("<NULL>"));

        // 窗口里面的内容发生变化的时候，需要重新更新窗口位置（大小）
        update(anchor);
    }

    /**
     * Runs from the PopupWindow dismiss listener. The user's onDismiss is called before
     * popupWindow is nulled, so a call to isShown inside it sees shown already false.
     */
    private void onPopupDismissed(OnLayoutChangeListener listener) {
        Logger.info(TAG, " onDismiss");
        this.shown = false;
        var windowContentView = config.contentView;
        if (windowContentView != null) {
            windowContentView.removeOnLayoutChangeListener(listener);
        }
        if (config.onDismiss != null) {
            config.onDismiss.call();
        }
        this.popupWindow = null;
    }

    /**
     * 设置锚点方位，必填。
     *
     * @param anchor 锚点的方位配置
     */
    public SimplePopWindow setAnchor(Anchor anchor) {
        // Setters return this so they can be chained before show.
        config.anchor = anchor;
        return this;
    }

    /**
     * 设置弹窗背景
     */
    public SimplePopWindow setBackground(Drawable background) {
        config.background = background;
        return this;
    }

    /**
     * 设置弹窗布局内容，必填。
     */
    public SimplePopWindow setContentView(View contentView) {
        config.contentView = contentView;
        return this;
    }

    /**
     * 设置修正的布局方位，可选。
     */
    public SimplePopWindow setLayoutDirection(int layoutDirection) {
        // Expects a LayoutDirection constant; see isRtl for how other values are treated.
        config.layoutDirection = layoutDirection;
        return this;
    }

    /**
     * 设置是否获焦，可选。
     */
    public SimplePopWindow setFocusable(boolean focusable) {
        config.focusable = focusable;
        return this;
    }

    /**
     * 弹窗底部和锚点上部的偏移
     *
     * @param aboveOffset 偏移距离
     */
    public SimplePopWindow setAboveOffset(int aboveOffset) {
        config.aboveOffset = aboveOffset;
        return this;
    }

    /**
     * Rtl下弹窗相对锚点的水平偏移
     *
     * @param rtlOffsetX 偏移距离
     */
    public SimplePopWindow setRtlOffsetX(int rtlOffsetX) {
        config.rtlOffsetX = rtlOffsetX;
        return this;
    }

    /**
     * Ltr下弹窗相对锚点的水平偏移
     *
     * @param ltrOffsetX 偏移距离
     */
    public SimplePopWindow setLtrOffsetX(int ltrOffsetX) {
        config.ltrOffsetX = ltrOffsetX;
        return this;
    }

    /**
     * 弹框和锚点View的偏移 底部偏移
     *
     * @param belowOffset int 距离底部的偏移
     */
    public SimplePopWindow setBelowOffset(int belowOffset) {
        config.belowOffset = belowOffset;
        return this;
    }

    /**
     * 指示弹出的窗口是否应该因触摸窗口外而消失。如果设置，此弹出窗口的所有触摸都将由窗口管理器处理。
     *
     * @param outsideTouchable 是否可关闭
     */
    public SimplePopWindow setOutsideTouchable(boolean outsideTouchable) {
        config.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * 设置弹窗是否可触摸
     *
     * @param touchable 是否可点击
     */
    public SimplePopWindow setTouchable(boolean touchable) {
        config.touchable = touchable;
        return this;
    }

    /**
     * 展示弹框
     *
     * @param anchorView 锚点View
     */
    public void show(View anchorView) {
        if (anchorView == null) {
            Logger.error(TAG, "show(), error (anchorView is null)");
            return;
        }
        this.anchorView = anchorView;
        // View.post runs doShow on the UI thread, and if the anchor is not yet attached the task
        // waits until it is.
        anchorView.post(() -> doShow(anchorView));
        // Set after posting, so from any thread the flag is true before doShow runs.
        shown = true;
        Logger.info(TAG, " show");
    }

    /**
     * 销毁弹框
     */
    public void dismiss() {
        Logger.info(TAG, "dismiss");
        var anchorView = this.anchorView;
        if (anchorView != null) {
            // 通过展示弹窗时记录的锚点关闭弹窗。
            anchorView.post(this::dismissWithAnchor);
        } else {
            // With no recorded anchor, dismissImpl still runs on the UI thread.
            ThreadUtils.runOnUiThread(this::dismissWithoutAnchor);
        }
    }

    /**
     * 是否展示弹框
     *
     * @return boolean
     */
    public boolean isShown() {
        // A true flag wins even when no window exists yet. Otherwise the answer comes from the
        // PopupWindow itself.
        if (this.shown) {
            Logger.info(TAG, " isShown");
            return true;
        }
        return this.popupWindow != null && this.popupWindow.isShowing();
    }

    /**
     * 设置关闭监听
     *
     * @param dismiss 回调
     */
    public void setOnDismissListener(Action2 dismiss) {
        // Replaces any earlier callback; it is called from onPopupDismissed.
        config.onDismiss = dismiss;
    }

    /**
     * The same as show(anchorView).
     *
     * @param anchorView anchor view
     */
    public void showAtAnchor(View anchorView) {
        // Same behavior and null handling as show.
        show(anchorView);
    }

    /**
     * The same as show(anchorView).
     *
     * @param anchorView anchor view
     */
    public void show3(View anchorView) {
        show(anchorView);
    }

    /**
     * The same as isShown().
     *
     * @return true while the window is showing
     */
    public boolean isShowing() {
        // Same result as isShown, including its log line.
        return isShown();
    }
}
