/*
 * Lets ChannelAdapter's subscribed channels be dragged in any direction, with no swiping. Built-in
 * long-press drag is off, so drags start only through the adapter's own long press calling
 * startDrag. onMove asks the adapter to move the row at each step and notes that something moved.
 * clearView then saves the order once when the drag ends and resets that note.
 */
package com.huawei.feedskit.feedlist.channel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags a subscribed channel among the subscribed ones (not onto a locked channel); the new order
 * is stored when the drag ends.
 */
public class ChannelItemTouchCallback extends ItemTouchHelper.Callback {
    private boolean moved;

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Titles and other channels return no flags, so they cannot be picked up.
        if (viewHolder.getItemViewType() != ChannelAdapter.TYPE_SUBSCRIBED) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        // A title, an unsubscribed row or a locked channel refuses the move. A dragged channel
        // therefore stays within the subscribed block and never takes a locked channel's place.
        if (target.getItemViewType() != ChannelAdapter.TYPE_SUBSCRIBED
                || !(recyclerView.getAdapter() instanceof ChannelAdapter)) {
            return false;
        }
        ChannelAdapter adapter = (ChannelAdapter) recyclerView.getAdapter();
        if (adapter.getSubscribedChannels().get(target.getAdapterPosition() - 1).isLocked()) {
            return false;
        }
        adapter.moveSubscribed(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved && recyclerView.getAdapter() instanceof ChannelAdapter) {
            ((ChannelAdapter) recyclerView.getAdapter()).saveChannels();
        }
        // Reset even when nothing was saved, so the next drag starts clean.
        moved = false;
    }
}
