package com.huawei.hiskytone.widget.component.base;

import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 使用固定布局帮助类的列表适配器基类
 *
 * @param <T> 组件中的block
 * @param <U> 组件中的data
 * @param <V> 组件中的extra
 */
public abstract class SingleLayoutAdapter<T, U, V> extends ListDataAdapter<T, U, V> {
    private final com.alibaba.android.vlayout.layout.GridLayoutHelper layout;
    private final int layoutRes;

    protected SingleLayoutAdapter(int layoutRes, int count) {
        layout = new com.alibaba.android.vlayout.layout.GridLayoutHelper(count);
        // The setAutoExpand(false) setting is applied once here, so every later use of getLayout shares it.
        layout.setAutoExpand(false);
        this.layoutRes = layoutRes;
    }

    /**
     * 获取布局帮助类
     *
     * @return 布局帮助类实例
     */
    public com.alibaba.android.vlayout.layout.GridLayoutHelper getLayout() {
        return layout;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item inflates the same layout resource, whatever the view type.
        return BaseViewHolder.create(parent, layoutRes);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layout;
    }
}
