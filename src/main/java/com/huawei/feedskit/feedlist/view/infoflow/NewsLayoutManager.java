/*
 * A linear layout manager for NewsRecyclerView that restores a saved scroll anchor during layout
 * and runs queued work after layouts complete. While the recycler view holds anchorParcelable,
 * each layout pass restores it until the list is scrolled to the top. Completed layouts are cut
 * short until the laid-out count differs from the adapter's list size, which clears the anchor.
 * Each completed layout that is not cut short runs at most one task from pendingRunnables. Item
 * removals schedule a one-shot video stop and start check for the looper's next idle moment.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.hiskytone.widget.WrapContentLinearLayoutManager;

import callbacks.ItemsRemovedIdleHandler;

public class NewsLayoutManager extends WrapContentLinearLayoutManager {
    /**
     * Once scrollToPosition(0) has been called, the anchor is no longer reapplied during layout.
     */
    private boolean scrolledToTop;
    /**
     * Shared with NewsRecyclerView: its anchorParcelable, containerLayout and pendingRunnables are
     * read and written here.
     */
    final NewsRecyclerView recyclerView;

    NewsLayoutManager(NewsRecyclerView newsRecyclerView, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        recyclerView = newsRecyclerView;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Restoring the anchor requests a layout. The flag makes the next requestLayout a no-op so
        // restore does not start another pass.
        if (recyclerView.anchorParcelable != null && !scrolledToTop) {
            restoringAnchor = true;
            FeedsLogger.i("NewsRecyclerView", "onLayoutChildren: onRestoreInstanceState");
            onRestoreInstanceState(recyclerView.anchorParcelable);
        }
        // The base layout runs after the restore, so it lays out from the restored anchor.
        super.onLayoutChildren(recycler, state);
    }

    // Lock on requestLayout, in order for anchor point recovery, we must ignore requestLayout calls here, because it will cause data inconsistency
    private boolean restoringAnchor = false;

    /**
     * Swallows exactly one request after an anchor restore, then resets.
     */
    @Override
    public void requestLayout() {
        if (restoringAnchor) {
            restoringAnchor = false;
        } else {
            super.requestLayout();
        }
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        FeedsLogger.i("NewsRecyclerView", "onItemsRemoved checkAndStartVideo positionStart:" +
                positionStart + " itemCount:" + itemCount);
        // The video check waits until the main looper is idle, after the removal has been laid
        // out.
        Looper.myQueue().addIdleHandler(new ItemsRemovedIdleHandler(this));
    }

    private boolean checkVideoPlayback() {
        recyclerView.checkAndStopVideo();
        recyclerView.checkAndStartVideo();
        // False makes the idle handler one-shot.
        return false;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // While an anchor is set and the item count still equals the adapter list size, the base
        // completion and the pending task are both skipped.
        if (recyclerView.anchorParcelable != null) {
            int itemCount = state.getItemCount(); // New data received
            // An empty state returns before the anchor is compared, so the anchor is kept.
            if (itemCount == 0) {
                FeedsLogger.i("NewsRecyclerView", "onLayoutCompleted itemCount = 0");
                return;
            }

            // containerLayout must already be set when an anchor exists, or this throws.
            NewsAdapter newsAdapter = recyclerView.containerLayout.getNewsAdapter();
            // Note: state.getItemCount() returns the total number of items in the list.
            // When refreshing news cards, since the total number of items has not changed,
            // anchorParcelable will not be cleared, and the anchor point will still be responsible for recovery.
            // Then try to compare the number of newsAdapter.itemList with getItemCount(), if they are equal, the anchorParcelable will not be cleared.
            if (newsAdapter != null && itemCount != newsAdapter.getItemListSize()) {
                recyclerView.anchorParcelable = null; // Clear the scene, not responsible for recovery
            } else {
                FeedsLogger.i("NewsRecyclerView", "onLayoutCompleted no clear anchor");
                return;
            }
        }

        super.onLayoutCompleted(state);
        // Only one queued task runs per completed layout. The others wait for later layouts.
        Runnable task = recyclerView.pendingRunnables.poll();
        if (task != null) {
            // The task runs inline, before this method returns.
            task.run();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Only a scroll to position 0 turns anchor restore off, and nothing here turns it back on.
        if (position == 0) {
            FeedsLogger.i("NewsRecyclerView", "scrollToPosition: position = 0");
            scrolledToTop = true;
        }
    }

    /**
     * Lets code outside the class run the private check and pass on its false result.
     */
    public static boolean forwardCheckVideoPlayback(NewsLayoutManager manager) {
        return manager.checkVideoPlayback();
    }
}
