/*
 * Pairs a page fragment with a tag object; TableFragmentAdapter serves the fragment as the page
 * content and casts the tag to an Integer string resource id for the page title.
 */
package com.huawei.hiskytone.widget.tab.pagerinfo;

import androidx.fragment.app.Fragment;

/**
 * Tab标签以及对应的fragment实例
 *
 */
public class TabInfo {
    private Fragment fragment;
    private Object tag;

    /**
     * 构造函数
     * @param fragment Fragment实例
     * @param tag 页签Tag标志
     */
    public TabInfo(Fragment fragment, Object tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
