/*
 * Stand-in for MediaItemListener of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.adapter), outside code that no Maven registry
 * serves: the click interface its screens implement.
 */
package com.huawei.phoneservice.feedback.media.impl.adapter;

import android.view.View;

public interface MediaItemListener {
    /**
     * Told which view of which grid position was tapped.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
