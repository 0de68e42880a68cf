/*
 * Lets a header, footer or listener reach the layout's own ViewGroup and read its current
 * RefreshState.
 */
package com.huawei.hicloud.widget.layout.refresh.api;

import android.view.ViewGroup;

import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * The refresh layout as its headers, footers and listeners see it.
 */
public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshState getState();
}
