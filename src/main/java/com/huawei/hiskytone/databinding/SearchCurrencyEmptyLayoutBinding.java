package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 搜索币种空界面绑定类
 */
public abstract class SearchCurrencyEmptyLayoutBinding extends ViewDataBinding {
    /**
     * Marked bindable so the setter can notify id 118. It holds a View visibility value such as 0,
     * 4 or 8.
     */
    @Bindable
    protected int mVisibility;


    // setter
    /**
     * visibility
     * @param visibility 界面显示状态
     */
    public abstract void setVisibility(int visibility);

    /**
     * @param bindingComponent 绑定组件
     * @param rootView 需要绑定到的视图View
     * @param localFieldCount 需要绑定到前端的
     * 变量数量
     */
    protected SearchCurrencyEmptyLayoutBinding(final Object bindingComponent, final View rootView, final int localFieldCount) {
        super(bindingComponent, rootView, localFieldCount);
    }
}
