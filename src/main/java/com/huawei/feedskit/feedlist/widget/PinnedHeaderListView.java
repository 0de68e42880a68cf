/*
 * List view that draws a separate header view pinned over its top edge. For the first visible
 * position, the adapter decides whether that header is hidden, shown, or being pushed up by the
 * next group. The header is not a child of the list: onMeasure measures it with the list's own
 * specs, onLayout places it at the top and calls updateHeader, and dispatchDraw paints it after
 * the rows so it lies on top. The adapter passed to setAdapter must also implement
 * PinnedHeaderAdapter, and updateHeader relies on that adapter having been set.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    private static final String TAG = "PinnedHeaderListView";

    /**
     * Callback the adapter implements: getHeaderState returns one of the three STATE constants for
     * a position, and configureHeader fills the header view for that position.
     */
    public interface PinnedHeaderAdapter {

        static final int STATE_HIDDEN = 0;
        static final int STATE_VISIBLE = 1;
        static final int STATE_PUSHED_UP = 2;

        public int getHeaderState(int groupPosition);

        public void configureHeader(View header, int position, int alpha);
    }

    private PinnedHeaderAdapter pinnedAdapter = null;

    private View pinnedHeader;

    private int headerWidth;
    private int headerHeight;
    private boolean headerVisible = true;

    public PinnedHeaderListView(Context context) {
        super(context);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setPinnedHeader(View headerView) {
        pinnedHeader = headerView;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for an adapter that does not implement
        // PinnedHeaderAdapter.
        pinnedAdapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (pinnedHeader != null) {
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeader.getMeasuredWidth();
            headerHeight = pinnedHeader.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedHeader != null) {
            pinnedHeader.layout(0, 0, headerWidth, headerHeight);
            updateHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedHeader != null && headerVisible) {
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }

    public void updateHeader(int firstVisiblePosition) {
        if (pinnedHeader == null) {
            return;
        }

        // A state other than the three constants leaves headerVisible and the header's position
        // unchanged.
        switch (pinnedAdapter.getHeaderState(firstVisiblePosition)) {
            case PinnedHeaderAdapter.STATE_HIDDEN: {
                headerVisible = false;
                break;
            }

            case PinnedHeaderAdapter.STATE_PUSHED_UP: {
                pinnedAdapter.configureHeader(pinnedHeader, firstVisiblePosition, 0);
                headerVisible = true;

                // The header is shifted up by as much as the first row's bottom falls short of the
                // header height: a first row ending at 30px under a 50px header gives top = -20,
                // so only the header's lower 30px stay visible.
                int top = 0;

                View firstView = getChildAt(0);
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    int visibleHeaderHeight = pinnedHeader.getHeight();
                    if (bottom < visibleHeaderHeight) {
                        top = bottom - visibleHeaderHeight;
                    }

                    if (pinnedHeader.getTop() != top) {
                        pinnedHeader.layout(0, top, headerWidth, top + headerHeight);
                    }
                }

                break;
            }

            case PinnedHeaderAdapter.STATE_VISIBLE: {
                pinnedAdapter.configureHeader(pinnedHeader, firstVisiblePosition, 0);
                headerVisible = true;
                pinnedHeader.layout(0, 0, headerWidth, headerHeight);
                break;
            }
        }
    }
}
