/*
 * A ScrollView that, once a ScrollListener is set, snaps the scroll position to the top (0) or to
 * the listener's getMaxScrollDistance when the finger is lifted and after layout. Each constructor
 * swaps ScrollView's private mScroller for its own OverScroller through reflection, so the view
 * can query and stop the scroller that moves it. onScrollChanged records the last direction in
 * scrollDirection, and the isNeedScrollToTop… checks read that value. After a release, a Handler
 * re-checks every 10 ms until the scroller is finished and then repeats the snap.
 */
package com.huawei.hiskytone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

import com.huawei.skytone.framework.ability.log.Logger;

@SuppressLint("NewApi")
public class ProductDetailScrollView extends ScrollView {
    private static final String LOG_TAG = "ProductDetailScrollView";
    /**
     * While null, direction tracking, layout snapping and release snapping are all skipped.
     */
    private ScrollListener scrollViewListener = null;
    /** 滚动的方向 */
    private int scrollDirection = 0;
    /**
     * Set only in onFinishInflate, so it stays null for views built in code, and content height is
     * then treated as 0.
     */
    private View contentView;
    /**
     * Shared with ScrollView only when replaceScroller succeeded. Otherwise it is a separate
     * instance.
     */
    private OverScroller scroller;

    public ProductDetailScrollView(Context context) {
        super(context);
        init(context);
    }

    public ProductDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductDetailScrollView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Reads the declared mScroller field of ScrollView, makes it accessible inside a privileged
     * block, and assigns the given scroller. The three caught exceptions are logged at info level,
     * and construction continues.
     */
    private void replaceScroller(ScrollView target, OverScroller scroller) {
        Field f;
        try {
            f = ScrollView.class.getDeclaredField("mScroller");
            SetAccessibleAction<Void> setA = new SetAccessibleAction<>(f);
            AccessController.doPrivileged(setA);
            f.set(target, scroller);
        } catch (NoSuchFieldException e) {
            Logger.info(LOG_TAG, e);
        } catch (IllegalArgumentException e) {
            Logger.info(LOG_TAG, e);
        } catch (IllegalAccessException e) {
            Logger.info(LOG_TAG, e);
        }
    }

    /**
     * Runs after super in every constructor, so the replacement happens before any scrolling.
     */
    private void init(Context context) {
        scroller = new OverScroller(context);
        replaceScroller(this, scroller);
    }

    /**
     * 设置滚动监听序
     *
     * @param scrollViewListener 滚动监听器
     */
    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is used as the content whose height defines the scroll range.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        logMessage("getScrollY" + getScrollY());
        if (scrollViewListener != null) {
            // A decreasing offset records CENTER_VERTICAL and an increasing offset records
            // CENTER_HORIZONTAL. An unchanged vertical offset keeps the previous direction.
            if (oldt > t) {
                scrollDirection = Gravity.CENTER_VERTICAL;
            } else if (oldt < t) {
                // 利用gravity，没有特别含义
                scrollDirection = Gravity.CENTER_HORIZONTAL;
            }
            int contentHeight = 0;
            if (contentView != null) {
                contentHeight = contentView.getMeasuredHeight();
            }
            final int viewHeight = getHeight();
            // For example, with content 1500, view 800 and scrollY 700, the condition 1500 <= 1500
            // clears the direction, so neither directional snap applies at the bottom. With no
            // content view this test always clears it.
            if (contentHeight <= getScrollY() + viewHeight) {
                // 已滚动到底部时重置方向
                scrollDirection = 0;
            }
            // 接口通知
            scrollViewListener.onScrollPositionChanged(this, l, t, oldl, oldt);
        }
        logMessage("onScrollChanged mScroller.isFinished():" + scroller.isFinished());
    }

    /**
     * Uses the same decision order as a release but does not stop the scroller or start polling.
     * The upward case moves only when the view sits below the maximum distance.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollViewListener != null) {
            logMessage("onLayout changed:" + changed + " t:" + t + " b:" + b);
            if (isNeedScrollToTop()) {
                smoothScrollTo(0, 0);
            } else if (isNeedScrollToTopByUp()) {
                if (getScrollY() < scrollViewListener.getMaxScrollDistance()) {
                    smoothScrollTo(0, scrollViewListener.getMaxScrollDistance());
                }
            } else if (isNeedScrollToTopByDown()) {
                smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP with a listener is handled. Every event, including this one, still goes
        // to ScrollView afterwards, and that release handling can move the scroller again, which
        // is why a delayed re-check follows each snap.
        if (ev.getAction() == MotionEvent.ACTION_UP && scrollViewListener != null) {
            final int contentHeight = contentView != null ? contentView.getMeasuredHeight() : 0;
            final int viewHeight = getHeight();
            logMessage("onTouchEvent viewHight:" + contentHeight + " srollHight:" + viewHeight
                + "  viewHight - srollHight :" + (contentHeight - viewHeight) + " maxScrollDis:"
                + scrollViewListener.getMaxScrollDistance());
            // The range check comes first, so a short scroll range snaps to top regardless of
            // direction. For example, content 1200, view 800 and maximum 500 give a range of 400,
            // which snaps to 0.
            if (isNeedScrollToTop()) {
                stopNestedScrollIfNeeded();
                // Stops any running fling so smoothScrollTo starts from the current position.
                scroller.forceFinished(true);
                smoothScrollTo(0, 0);
                // 需要等待smoothScrollTo执行完毕之后，再滑动到头部
                scrollHandler.sendEmptyMessageDelayed(100, 5);
            } else if (isNeedScrollToTopByUp()) {
                // 向上滑动
                stopNestedScrollIfNeeded();
                scroller.forceFinished(true);
                smoothScrollTo(0, scrollViewListener.getMaxScrollDistance());
                // The message id matches the direction constant, so the handler repeats the snap
                // toward the maximum distance.
                scrollHandler.sendEmptyMessageDelayed(Gravity.CENTER_HORIZONTAL, 5);
            } else if (isNeedScrollToTopByDown()) {
                stopNestedScrollIfNeeded();
                scroller.forceFinished(true);
                smoothScrollTo(0, 0);
                scrollHandler.sendEmptyMessageDelayed(Gravity.CENTER_VERTICAL, 5);
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 停止嵌套滚动, 仅在5.0及以上调用
     */
    private void stopNestedScrollIfNeeded() {
        // stopNestedScroll exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stopNestedScroll();
        }
    }

    /**
     * getMaxScrollDistance is read on every check and snap, so it should return the same snap
     * offset for the duration of a gesture.
     */
    public interface ScrollListener {
        /**
         * 当滚动的时候进行回调
         *
         * @param scrollView 当前被滑动的ScrollView
         * @param x          当前X位置
         * @param y          当前Y位置
         * @param oldx       上一次X位置
         * @param oldY       上一次Y位置
         */
        void onScrollPositionChanged(ProductDetailScrollView scrollView, int x, int y, int oldx, int oldY);

        /**
         * 可滚动最大距离
         *
         * @return 距离
         */
        int getMaxScrollDistance();
    }

    /**
     * True when the scrollable range (content height minus view height) is at most the maximum
     * distance, including a negative range when the content is shorter than the view. Position and
     * direction do not matter.
     */
    private boolean isNeedScrollToTop() {
        logMessage("isNeedScrollToTop");
        if (scrollViewListener == null) {
            logMessage("isNeedScrollToFirst(), scrollViewListener is null");
            return false;
        }
        int contentHeight = 0;
        if (contentView != null) {
            contentHeight = contentView.getMeasuredHeight();
        }
        int viewHeight = getHeight();
        final int scrollRange = contentHeight - viewHeight;
        return scrollRange <= scrollViewListener.getMaxScrollDistance();
    }

    /**
     * True when the last movement increased the offset and the view is still at or above the
     * maximum distance.
     */
    private boolean isNeedScrollToTopByUp() {
        logMessage("isNeedScrollToTopByUp");
        if (scrollViewListener == null) {
            logMessage("isNeedScrollToFirst(), scrollViewListener is null");
            return false;
        }
        return getScrollY() <= scrollViewListener.getMaxScrollDistance()
                && scrollDirection == Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Same position test as the upward case, but for a last movement that decreased the offset.
     */
    private boolean isNeedScrollToTopByDown() {
        logMessage("isNeedScrollToTopByDown");
        if (scrollViewListener == null) {
            logMessage("isNeedScrollToFirst(), scrollViewListener is null");
            return false;
        }
        return getScrollY() <= scrollViewListener.getMaxScrollDistance()
                && scrollDirection == Gravity.CENTER_VERTICAL;
    }

    private void logMessage(String msg) {
        Logger.debug("ProductDetailScrollView", msg);
    }

    /**
     * Message id 100 and CENTER_VERTICAL both end at offset 0. CENTER_HORIZONTAL ends at the
     * maximum distance. Each message either snaps once or reschedules the same id after 10 ms.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                logMessage("viewHight  getScrollY()  isFinished:"
                    + scroller.isFinished());
                if (scroller.isFinished()) {
                    smoothScrollTo(0, 0);
                } else {
                    scheduleMessage(100, 10);
                }
            } else if (msg.what == Gravity.CENTER_HORIZONTAL) {
                logMessage("viewHight  getScrollY()  isFinished:"
                    + scroller.isFinished());
                // With a null listener this condition stays false, so polling continues while the
                // view is attached.
                if (scroller.isFinished() && scrollViewListener != null) {
                    if (getScrollY() < scrollViewListener.getMaxScrollDistance()) {
                        smoothScrollTo(0,
                            scrollViewListener.getMaxScrollDistance());
                    }
                } else {
                    scheduleMessage(Gravity.CENTER_HORIZONTAL, 10);
                }
            } else if (msg.what == Gravity.CENTER_VERTICAL) {
                logMessage("viewHight  getScrollY()  isFinished:"
                    + scroller.isFinished());
                if (scroller.isFinished()) {
                    smoothScrollTo(0, 0);
                } else {
                    scheduleMessage(Gravity.CENTER_VERTICAL, 10);
                }
            }
        }

        // A retry is posted only while the view is attached to a window; otherwise polling stops.
        private void scheduleMessage(int what, long delay) {
            if (getWindowToken() != null) {
                sendEmptyMessageDelayed(what, delay);
            }
        }
    };

    /**
     * 在特权块中将字段设为可访问
     */
    static class SetAccessibleAction<T> implements PrivilegedAction<T> {
        /**
         * Used with AccessController.doPrivileged. run only makes the field accessible and returns
         * null.
         */
        private Field field;

        public SetAccessibleAction(Field field) {
            this.field = field;
        }

        @Override
        public T run() {
            field.setAccessible(true);
            return null;
        }
    }
}
