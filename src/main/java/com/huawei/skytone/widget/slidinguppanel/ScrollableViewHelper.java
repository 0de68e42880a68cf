/*
 * Estimates in pixels how far a scrollable view's content extends above its viewport (isLeft true)
 * or below it (false). For RecyclerView and ListView, the number of items outside the viewport is
 * multiplied by the height of one visible child, so the result is exact only when all items share
 * that height. ScrollView offsets come from its scroll position. A null view, other view types,
 * empty lists and missing adapters all give 0.
 */
package com.huawei.skytone.widget.slidinguppanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * getScrollOffset
 *
 */
public class ScrollableViewHelper {

    /**
     * return the scrollOffset
     *
     * @param scrollableView view
     * @param isLeft top
     * @return int
     */
    public int getScrollOffset(View scrollableView, boolean isLeft) {
        if (scrollableView == null) {
            return 0;
        }

        if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            if (recyclerView.getChildCount() > 0) {
                return computeRecyclerViewOffset(recyclerView, isLeft);
            }
        } else if (scrollableView instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) scrollableView;
            if (isLeft) {
                return scrollView.getScrollY();
            } else {
                // Content child bottom minus viewport bottom in content coordinates; e.g. child
                // bottom 2000, height 800, scrollY 500 gives 700 pixels left below. The ScrollView
                // must have a child.
                return scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            }
        } else if (scrollableView instanceof ListView) {
            ListView listView = (ListView) scrollableView;
            if (listView.getChildCount() > 0) {
                if (listView.getAdapter() == null) {
                    return 0;
                }

                if (isLeft) {
                    View firstChild = listView.getChildAt(0);
                    int top = firstChild.getTop();
                    int firstVisiblePosition = listView.getFirstVisiblePosition();
                    // Example: first visible position 3, child height 100, top -40 gives 3*100+40
                    // = 340 pixels above.
                    return firstVisiblePosition * firstChild.getHeight() - top;
                } else {
                    View lastChild = listView.getChildAt(listView.getChildCount() - 1);
                    int bottom = lastChild.getBottom();
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    int itemCount = listView.getAdapter().getCount();
                    // Example: 20 items, last visible position 9, height 100, last child bottom
                    // 1050 and list bottom 1000 give 10*100+50 = 1050.
                    return (itemCount - lastVisiblePosition - 1) * lastChild.getHeight() + bottom - listView.getBottom();
                }
            }
        }
        return 0;
    }

    private int computeRecyclerViewOffset(RecyclerView recyclerView, boolean isLeft) {
        int offset = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View lastChild = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Callers only get here with at least one child, so once an adapter exists the child
        // lookups below return views.
        if (adapter == null) {
            return offset;
        }

        if (isLeft) {
            lastChild = findFirstVisibleChild(recyclerView);
            int index = recyclerView.getChildLayoutPosition(lastChild);
            // Decorated height and top include item decorations; e.g. position 4, height 120,
            // decorated top -30 gives 480+30 = 510.
            offset = index * layoutManager.getDecoratedMeasuredHeight(lastChild)
                    - layoutManager.getDecoratedTop(lastChild);
        } else {
            // Example: 50 items, last child at position 12, height 100, decorated bottom 930 and
            // recycler bottom 900 give 37*100+30 = 3730.
            lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            // Multiplies by the number of items after the last child, so the value estimates
            // the part below the viewport.
            offset = (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(lastChild) - 1)
                    * layoutManager.getDecoratedMeasuredHeight(lastChild) +
                    layoutManager.getDecoratedBottom(lastChild) - recyclerView.getBottom();
        }
        return offset;
    }

    private View findFirstVisibleChild(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        View result = null;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildLayoutPosition(child);
            // Skips children whose layout position is -1 (RecyclerView.NO_POSITION) and takes the
            // first with a real position.
            if (childAdapterPosition != -1) {
                result = child;
                break;
            }
        }

        // If no child has a position, the first child is used, and its -1 index then makes the top
        // offset negative.
        if (result == null) {
            result = recyclerView.getChildAt(0);
        }

        return result;
    }
}
