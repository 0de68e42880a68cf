/*
 * Answers, for a given content view, whether refresh and load-more are allowed.
 */
package com.huawei.hicloud.widget.layout.refresh.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canLoadMore(View content);

    boolean canRefresh(View content);
}
