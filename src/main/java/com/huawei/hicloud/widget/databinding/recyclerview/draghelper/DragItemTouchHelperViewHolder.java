/*
 * Hooks a view holder gets when dragged or swiped, and when released.
 */
package com.huawei.hicloud.widget.databinding.recyclerview.draghelper;

/**
 * DragItemTouchHelperViewHolder class
 *
 */
public interface DragItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
