/*
 * Gives a header or footer two calls on its layout: reach the RefreshLayout, and set the layout's
 * state, which returns the kernel so calls can chain.
 */
package com.huawei.hicloud.widget.layout.refresh.api;

import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * Handle on the refresh layout's state machine, given to headers and footers.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);
}
