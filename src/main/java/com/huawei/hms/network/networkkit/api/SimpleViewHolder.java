package com.huawei.hms.network.networkkit.api;

import android.view.View;

/**
 * 简单的持有者
 */
public class SimpleViewHolder extends ClickableViewHolder {
    /**
     * Instantiates a new Simple view holder.
     *
     * @param itemView the item view
     */
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
