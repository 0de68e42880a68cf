/*
 * List view that reports how far its header has moved vertically, both in normal scrolling and
 * when the list is pulled past its top. It registers itself as the list's real scroll listener.
 * Any listener the caller sets is kept in a separate field and receives every scroll callback
 * before the header offset is computed. The offset goes to an OnMoveYOffset listener.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.huawei.skytone.widget.emui.EmuiListView;

public class PullDownListView extends EmuiListView implements AbsListView.OnScrollListener {

    /**
     * Only the most recent view passed to addHeaderView is tracked.
     */
    private View headerView;

    /**
     * 滚动监听器
     */
    private OnScrollListener scrollListener;

    /**
     * headerView 位置
     */
    private int headerTop = 0;

    /**
     * 头布局距离屏幕的高度偏移情况
     */
    private OnMoveYOffset moveYOffsetListener;

    public PullDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calling the superclass method bypasses the override below, which would otherwise store
        // this view as its own forwarded listener.
        super.setOnScrollListener(this);
    }

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PullDownListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    /**
     * 调用本方法来设置listView的头
     *
     * @param headView view
     */
    @Override
    public void addHeaderView(View headView) {
        super.addHeaderView(headView);
        headerView = headView;
    }

    /**
     * 调用本方法来设置Y方向的偏移
     *
     * @param listener OnMoveYOffset
     */
    public void setOnMoveYOffsetListener(OnMoveYOffset listener) {
        moveYOffsetListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Does not replace the list's real listener; the given listener is only called from
        // onScroll and onScrollStateChanged.
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (headerView == null) {
            return;
        }
        // Once the header row is out of view (first visible item 1 or more), the offset is pinned
        // to minus the header's height, so a 200-pixel header reports -200.
        headerTop = headerView.getTop();
        if(firstVisibleItem >= 1 && (headerTop > 0 - headerView.getHeight())){
            headerTop = 0 - headerView.getHeight();
        }

        if (null != moveYOffsetListener) {
            moveYOffsetListener.onYOffsetChanged(headerTop);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
        boolean clampedY) {
        // Positive over-scroll is clamped to 0, so only pulling past the top changes the reported
        // offset.
        scrollY = scrollY > 0 ? 0 : scrollY;
        setOverScrolled(scrollY);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    private void setOverScrolled(int scrollY) {
        // Over-scroll of -30 (pulled past the top) with header at 0 reports 30.
        int offsetY = headerTop - scrollY;
        if (null != moveYOffsetListener) {
            moveYOffsetListener.onYOffsetChanged(offsetY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnMoveYOffset {
        /**
         * 当viewGroup纵向偏移的时候调用此方法
         *
         * @param y 纵向偏移量
         */
        void onYOffsetChanged(int y);
    }
}
