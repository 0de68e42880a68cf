/*
 * Runs drag-and-drop and swipe-to-dismiss for a RecyclerView through ItemTouchHelper, and passes
 * each accepted move and dismissal to a DragItemTouchHelperAdapter. Long-press drag and touch
 * swipe are both off, so a gesture starts only when the owning ItemTouchHelper is told to start a
 * drag or swipe. During a gesture, the optional ItemMovedHandler and any view holder that
 * implements DragItemTouchHelperViewHolder are told when a row is selected and when it is cleared.
 * Swiped rows fade as they move.
 */
package com.huawei.hicloud.widget.databinding.recyclerview.draghelper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.widget.databinding.recyclerview.BindingDragRecyclerViewAdapter;

/**
 * DragItemTouchHelperCallback class
 *
 */
public class DragItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public static final float ALPHA_FULL = 1.0f;

    /**
     * Receives each accepted move and each dismissal; the return value of onItemMove is ignored.
     */
    private final DragItemTouchHelperAdapter mAdapter;

    /**
     * Null when the one-argument constructor is used; each call on it is null-checked.
     */
    private BindingDragRecyclerViewAdapter.ItemMovedHandler mItemMoveHandler;

    /**
     * constructor
     * @param adapter adapter
     */
    public DragItemTouchHelperCallback(DragItemTouchHelperAdapter adapter) {
        this.mAdapter = adapter;
    }

    public DragItemTouchHelperCallback(DragItemTouchHelperAdapter adapter, BindingDragRecyclerViewAdapter.ItemMovedHandler itemMovedHandler) {
        this.mAdapter = adapter;
        this.mItemMoveHandler = itemMovedHandler;
    }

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
        final int dragFlags;
        final int swipeFlags;
        // In a grid, rows can be dragged in all four directions and never swiped; with any other
        // layout manager, rows drag only vertically and swipe toward start or end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // A move between different view types is refused, so, for example, a header cannot swap
        // with a normal row; any same-type pair returns true whatever onItemMove returns.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with the horizontal offset: on a 400 px wide row, dX = -100
            // gives 1 - 100/400 = 0.75, and a full-width swipe reaches 0.
            float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Only non-idle states reach the handler and the view holder, so they hear about a drag or
        // swipe starting and not about it ending; super runs in every state.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if(null != mItemMoveHandler){
                mItemMoveHandler.onSelectedChanged(viewHolder);
            }
            if (viewHolder instanceof DragItemTouchHelperViewHolder) {
                DragItemTouchHelperViewHolder itemViewHolder = (DragItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if(null != mItemMoveHandler){
            mItemMoveHandler.clearView(viewHolder);
        }
        // Restores the opacity that onChildDraw lowered during a swipe, so the row is not left
        // faded.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof DragItemTouchHelperViewHolder) {
            DragItemTouchHelperViewHolder itemViewHolder = (DragItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
