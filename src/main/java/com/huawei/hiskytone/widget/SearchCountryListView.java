/*
 * Draws a copy of the nearest section header above the list's children, so it stays fixed at the
 * top while its section scrolls. An internal scroll listener forwards to the caller's listener,
 * then recomputes which header to pin, its view and its offset; dispatchDraw paints that view
 * after the normal children. Headers are recognised through the adapter interfaces, with
 * SectionProvider taking precedence.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 国家列表控件：分组标题滚动到顶部时固定显示（吸顶）。
 * 适配器实现SectionProvider（按位置判断分组）或PinnedSectionListAdapter（按视图类型判断分组）。
 */
public class SearchCountryListView extends ListView {
    /**
     * 按位置判断分组标题的适配器
     */
    public interface SectionProvider {
        /**
         * 判断该位置是否为分组标题
         *
         * @param position 位置
         * @return 是分组标题时返回true
         */
        boolean isSectionPosition(int position);
    }

    /**
     * 按视图类型判断分组标题的适配器
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * 判断该视图类型是否为需要吸顶的分组标题
         *
         * @param viewType 视图类型
         * @return 需要吸顶时返回true
         */
        boolean isPinnedSection(int viewType);
    }

    /**
     * 当前吸顶的分组视图，无分组时为null
     */
    private View pinnedView;

    /**
     * Adapter position of pinnedView, or -1 when none; this lets updatePinnedView reuse the built
     * view while the same section stays on top.
     */
    private int pinnedPosition = -1;

    /**
     * 吸顶视图被下一个分组顶起时的纵向偏移（不大于0）
     */
    private int pinnedOffset;

    /**
     * Holds the caller's listener, because setOnScrollListener is overridden to store it rather
     * than replace the internal one.
     */
    private OnScrollListener userScrollListener;

    public SearchCountryListView(Context context) {
        this(context, null);
    }

    public SearchCountryListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SearchCountryListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls super directly because the overridden setOnScrollListener would only store this
        // listener, and pinning would never update.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                updatePinnedView(firstVisibleItem, visibleItemCount);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Cleared because the cached view and position belong to the old adapter's data.
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private boolean isSection(int position) {
        ListAdapter adapter = getAdapter();
        // Out-of-range positions count as non-headers, so the lookahead past the last item returns
        // false instead of querying the adapter.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        if (adapter instanceof SectionProvider) {
            return ((SectionProvider) adapter).isSectionPosition(position);
        }
        if (adapter instanceof PinnedSectionListAdapter) {
            return ((PinnedSectionListAdapter) adapter).isPinnedSection(adapter.getItemViewType(position));
        }
        return false;
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleItemCount == 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int sectionPosition = -1;
        // Scans back from the first visible row to the header that owns it; the cost grows with
        // the distance to that header.
        for (int pos = firstVisibleItem; pos >= 0; pos--) {
            if (isSection(pos)) {
                sectionPosition = pos;
                break;
            }
        }
        // Rows above the first header leave nothing pinned.
        if (sectionPosition < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (sectionPosition != pinnedPosition || pinnedView == null) {
            // Passing null builds a fresh view rather than reusing a list row. It is never added
            // as a child, so it is measured to the inner width and laid out at 0,0 here.
            View view = adapter.getView(sectionPosition, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = sectionPosition;
        }
        // The next section header pushes the pinned one up as it reaches the top.
        pinnedOffset = 0;
        for (int i = 1; i < visibleItemCount; i++) {
            if (isSection(firstVisibleItem + i)) {
                View next = getChildAt(i);
                int height = pinnedView.getHeight();
                // Only the first following header matters. For example, header height 60 with the
                // next header 40 px below the top padding gives offset -20, so the pinned header
                // is drawn 20 px higher; 60 or more leaves it at 0.
                if (next != null && next.getTop() - getPaddingTop() < height) {
                    pinnedOffset = next.getTop() - getPaddingTop() - height;
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView == null) {
            return;
        }
        canvas.save();
        // Drawn after the children so it covers the row beneath, shifted by the padding and the
        // push-up offset.
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
        pinnedView.draw(canvas);
        canvas.restore();
    }
}
