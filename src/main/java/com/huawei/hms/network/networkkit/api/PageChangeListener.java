package com.huawei.hms.network.networkkit.api;

/**
 * Callbacks for page selection and scroll-state changes.
 */
public interface PageChangeListener {
    void onPageScrollStateChanged(int i);

    void onPageSelected(int i);
}
