package com.huawei.hiskytone.widget.tab.pagerinfo;

import androidx.fragment.app.Fragment;

/**
 * 二级页签管理类
 *
 */
public class SubTabInfo {
    /**
     * Fragment实例
     */
    private Fragment fragment;
    /**
     * 额外数据
     */
    private Object data;

    /**
     * 构造函数
     * @param fragment  Fragment
     * @param data  额外数据
     */
    public SubTabInfo(Fragment fragment, Object data) {
        // Both values are kept as given, including null; the class exposes no getter for them.
        this.fragment = fragment;
        this.data = data;
    }

}
