package com.huawei.hiskytone.widget.pulllist;

import android.view.View;

/**
 * Lets a caller hand an empty view to the implementing view.
 */
public interface EmptyViewMethodAccessor {

    /**
     * @param emptyView - The Empty View
     */
    void setEmptyViewInternal(View emptyView);
}
