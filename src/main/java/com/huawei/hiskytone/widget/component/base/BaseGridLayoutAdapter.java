/*
 * Sub-adapter base that places its items in a vlayout grid with a span count fixed at
 * construction. The helper is built once and onCreateLayoutHelper returns that same instance, so
 * changes made through getGridLayoutHelper reach the layout.
 */
package com.huawei.hiskytone.widget.component.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * 使用GridLayoutHelper定义类型的Adapter
 *
 */
public abstract class BaseGridLayoutAdapter<T, U, V> extends BaseListAdapter {
    private final int viewType;

    private final GridLayoutHelper layoutHelper;

    public BaseGridLayoutAdapter(int viewType, int spanCount) {
        layoutHelper = new GridLayoutHelper(spanCount);
        layoutHelper.setAutoExpand(false);

        this.viewType = viewType;
    }

    public GridLayoutHelper getGridLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createGridHolder(ViewGroup viewGroup, int viewType) {
        // The viewType argument is ignored; the constructor's viewType is what
        // BaseViewHolder.create receives.
        return BaseViewHolder.create(viewGroup, this.viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGridHolder(viewGroup, viewType);
    }
}
