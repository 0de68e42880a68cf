/*
 * Callback for page changes: a new scroll state or a newly selected position.
 */
package com.huawei.hms.network.networkkit.api;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
