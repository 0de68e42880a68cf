/*
 * A draggable floating view that follows a finger inside its parent and snaps to the left edge
 * when released. On ACTION_DOWN it records the view position, pointer position and time, and reads
 * the parent's size. On ACTION_MOVE it offsets the view by the pointer's movement, kept between
 * the status bar and the navigation bar. On ACTION_UP it snaps to x 0 and calls the click listener
 * if the press was short. maxX and parentHeight are read only on a down event, so they stay 0
 * until the first touch.
 */
package com.huawei.hiskytone.widget.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 悬浮球
 *
 */
public class FloatingMagnetView extends FrameLayout {
    private static final String TAG = "FloatingMagnetView";
    /**
     * Only elapsed time decides a click, not distance moved, so a drag released within 150 ms also
     * counts as a click.
     */
    private static final int CLICK_TIME_THRESHOLD_MS = 150;
    private int parentHeight;
    private int maxX;
    /**
     * 按下时悬浮球的坐标
     */
    private float viewDownX;
    private float viewDownY;
    /**
     * 点击屏幕对应悬浮球的坐标
     */
    private float touchDownRawX;
    private float touchDownRawY;

    private long touchDownTime;

    /**
     * statusBarHeight:状态栏高度，navBarHeight:导航栏高度
     */
    private int statusBarHeight;
    private int navBarHeight;

    /**
     * 给悬浮球设置的点击事件
     */
    private OnClickListener clickListener;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.float_view, this);
        // The bar heights are read once here and reused to bound every drag.
        loadSystemBarInsets();
    }

    /**
     * 设置事件回调
     * @param onClickListener 悬浮球的点击事件
     */
    public void setViewOnclickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    private void notifyClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    private void recordTouchDown(MotionEvent event) {
        Logger2.debug(TAG, "getOriginalTouchPosition");
        viewDownX = getX();
        viewDownY = getY();
        touchDownRawX = event.getRawX();
        touchDownRawY = event.getRawY();
        Logger2.info(TAG, "getOriginalTouchPosition, mOriginalX is: " + viewDownX
                + " ,mOriginalY is : " + viewDownY
                + ", mOriginalRawX is: " + touchDownRawX
                + " ,mOriginalRawY is : " + touchDownRawY);
        touchDownTime = System.currentTimeMillis();
    }

    private void loadSystemBarInsets() {
        statusBarHeight = SystemBarUtils.getStatusBarHeight(getContext());
        navBarHeight = SystemBarUtils.getNavigationBarHeight(getContext());
        // Marks the view clickable so it receives the whole touch stream.
        setClickable(true);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            Logger2.warn(TAG, "event is null!");
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                getScreenParentViewSize();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                moveToEdge();
                if (isClickGesture()) {
                    notifyClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after a DOWN.
        return true;
    }

    private void updateViewPosition(MotionEvent event) {
        Logger2.debug(TAG, "updateViewPosition");
        // For example, a view pressed at x 100 with the finger moving from raw x 500 to 560 gets
        // desX 160, which is then limited to the range 0 to maxX.
        float desX = viewDownX + event.getRawX() - touchDownRawX;
        if (desX < 0) {
            desX = 0;
        }
        if (desX > maxX) {
            desX = maxX;
        }
        float desY = viewDownY + event.getRawY() - touchDownRawY;
        Logger2.warn(TAG, "updateViewPosition, desX is: " + desX);
        Logger2.warn(TAG, "updateViewPosition, desY is: " + desY);
        if (desY < statusBarHeight) {
            desY = statusBarHeight;
        }
        // Keeps the view's bottom above the navigation bar. With parentHeight 2000, navBarHeight
        // 100 and height 150, maxY is 1750. This check runs after the status-bar check, so it wins
        // when the two overlap.
        float maxY = parentHeight - navBarHeight - getHeight();
        if (desY > maxY) {
            desY = maxY;
        }
        setX(desX);
        setY(desY);
    }

    private void getScreenParentViewSize() {
        Logger2.debug(TAG, "getScreenParentViewSize");
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup == null) {
            Logger2.warn(TAG, "getScreenParentViewSize, viewGroup is null!");
            return;
        }
        // When there is no parent, the earlier bounds stay in place.
        maxX = viewGroup.getWidth() - getWidth();
        parentHeight = viewGroup.getHeight();
    }

    protected boolean isClickGesture() {
        long d = System.currentTimeMillis() - touchDownTime;
        return d < CLICK_TIME_THRESHOLD_MS;
    }

    public void moveToEdge() {
        Logger2.debug(TAG, "moveToPosition");
        // The snap always goes to x 0. Its top limit is 0 rather than statusBarHeight, so a
        // release can leave the view under the status bar even though dragging cannot.
        float desX = 0;
        float desY = getY();
        float maxY = parentHeight - getHeight() - navBarHeight;
        if (desY < 0) {
            desY = 0;
        }
        if (desY > maxY) {
            desY = maxY;
        }
        setX(desX);
        setY(desY);
    }
}
