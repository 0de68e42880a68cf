package com.huawei.hicloud.widget.databinding.recyclerview.draghelper;

/**
 * ItemTouchHelper Adapter interface
 *
 */
public interface DragItemTouchHelperAdapter {
    /**
     * onItemMove
     * @param fromPosition fromPosition
     * @param toPosition toPosition
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * onItemDismiss
     * @param position position
     */
    void onItemDismiss(int position);
}
