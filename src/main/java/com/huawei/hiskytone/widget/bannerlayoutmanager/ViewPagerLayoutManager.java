/*
 * Lays items along one axis from a single float offset: item i is centred when offset equals i
 * times the subclass's item distance, and scrolling only changes the offset and refills. fill
 * works out which indices reach the visible space, maps them onto adapter positions, centres each
 * one and passes its offset to applyItemOffset. Looping needs both flags; otherwise the offset is
 * clamped between the first and last items.
 */
package com.huawei.hiskytone.widget.bannerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按页滚动的LayoutManager：子项居中排布，相邻子项间隔由子类给出，可无限循环滚动
 * package:com.huawei.hiskytone.widget.bannerlayoutmanager
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {
    /**
     * 子项测量后的主方向尺寸（水平方向为宽度）
     */
    protected int itemSize;

    private final int orientation;

    private final boolean reverseLayout;

    /**
     * 滚动偏移量，单位像素，0表示第0项居中
     */
    private float offset;

    /**
     * Looping needs this flag and infiniteScroll both true; by default looping stays off until
     * infiniteScroll is set.
     */
    private boolean loopEnabled = true;

    private boolean infiniteScroll;

    public ViewPagerLayoutManager(Context context) {
        this(context, RecyclerView.HORIZONTAL, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /**
     * 相邻两项之间的距离
     *
     * @return 距离，单位像素
     */
    protected abstract float getItemDistance();

    /**
     * 按子项离居中位置的偏移设置子项属性
     *
     * @param itemView 子项
     * @param targetOffset 偏移，单位像素
     */
    protected abstract void applyItemOffset(View itemView, float targetOffset);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        requestLayout();
    }

    public void setInfiniteScroll(boolean infiniteScroll) {
        this.infiniteScroll = infiniteScroll;
        requestLayout();
    }

    private boolean isInfinite() {
        return loopEnabled && infiniteScroll;
    }

    private float getInterval() {
        float interval = getItemDistance();
        // Falls back to 1 px so the divisions by the interval never divide by zero.
        return interval > 0 ? interval : 1;
    }

    /**
     * 未取模的滚动位置，无限循环时可超出数据范围
     *
     * @return 位置
     */
    public int getScrollPosition() {
        return Math.round(offset / getInterval());
    }

    /**
     * 当前居中项在数据中的位置
     *
     * @return 位置，无数据时为0
     */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        int position = getScrollPosition() % count;
        // Java's % keeps the sign, so a looped scroll position of -1 with 5 items gives -1, which
        // is corrected to 4.
        return position < 0 ? position + count : position;
    }

    /**
     * 将某个滚动位置滚到居中需要的距离
     *
     * @param scrollPosition 滚动位置
     * @return 距离，单位像素
     */
    public int getDistanceToPosition(int scrollPosition) {
        // A positive result means scroll forward; for example, position 3, interval 500 and offset
        // 1260 give round(2.52) scroll math of 1500 - 1260 = 240.
        return Math.round(scrollPosition * getInterval() - offset);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // The item size is measured once from adapter position 0 and reused for every item until
        // the adapter changes.
        if (itemSize == 0) {
            View scrap = recycler.getViewForPosition(0);
            measureChildWithMargins(scrap, 0, 0);
            itemSize = canScrollHorizontally() ? getDecoratedMeasuredWidth(scrap)
                : getDecoratedMeasuredHeight(scrap);
            recycler.recycleView(scrap);
        }
        // Re-clamped because the item count may have shrunk; for example, offset 2000 with
        // interval 500 falls to 1000 when 3 items remain.
        offset = clampOffset(offset);
        fill(recycler);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        offset = 0;
        itemSize = 0;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation, and the position is clamped through the offset, so out-of-range
        // values land on an end item unless looping.
        offset = clampOffset(position * getInterval());
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = getDistanceToPosition(position);
        if (canScrollHorizontally()) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        float target = clampOffset(offset + delta);
        // Returning less than delta at an end tells RecyclerView the edge was hit; for example,
        // offset 1900, limit 2000 and delta 300 consume 100.
        int consumed = Math.round(target - offset);
        offset = target;
        fill(recycler);
        return consumed;
    }

    private float clampOffset(float value) {
        if (isInfinite()) {
            return value;
        }
        // This is the last item's centre position and is never negative, so 0 or 1 items pin the
        // offset at 0.
        float max = Math.max(0, (getItemCount() - 1) * getInterval());
        return Math.max(0, Math.min(value, max));
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All views are scrapped and rebuilt on every layout and scroll step, and those not reused
        // are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float interval = getInterval();
        int space = canScrollHorizontally() ? getWidth() - getPaddingLeft() - getPaddingRight()
            : getHeight() - getPaddingTop() - getPaddingBottom();
        // Widened by itemSize on each side so partly visible items are included. For example,
        // offset 1000, space 1080, itemSize 800 and interval 500 give start floor(-0.68) = -1 and
        // end ceil(4.68) = 5, clipped to 0 and count - 1 when not looping.
        int start = (int) Math.floor((offset - space / 2f - itemSize) / interval);
        int end = (int) Math.ceil((offset + space / 2f + itemSize) / interval);
        if (!isInfinite()) {
            start = Math.max(start, 0);
            end = Math.min(end, count - 1);
        }
        for (int i = start; i <= end; i++) {
            // Folds looped indices into the data range; for example, -1 with 10 items becomes 9.
            int adapterPosition = i % count;
            if (adapterPosition < 0) {
                adapterPosition += count;
            }
            View child = recycler.getViewForPosition(adapterPosition);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            float targetOffset = i * interval - offset;
            // Reverse layout mirrors only the placement; applyItemOffset still receives the
            // unmirrored offset.
            int shown = Math.round(reverseLayout ? -targetOffset : targetOffset);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            if (canScrollHorizontally()) {
                // Centred on the main axis plus the offset, while the cross axis is placed at the
                // start padding, not centred.
                int left = getPaddingLeft() + (space - width) / 2 + shown;
                layoutDecoratedWithMargins(child, left, getPaddingTop(), left + width, getPaddingTop() + height);
            } else {
                int top = getPaddingTop() + (space - height) / 2 + shown;
                layoutDecoratedWithMargins(child, getPaddingLeft(), top, getPaddingLeft() + width, top + height);
            }
            applyItemOffset(child, targetOffset);
        }
        // Copied to an array because recycling removes entries from the scrap list being iterated.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }
}
