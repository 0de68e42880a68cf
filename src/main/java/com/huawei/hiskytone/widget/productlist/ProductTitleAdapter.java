/*
 * Shows a single title row, laid out by a linear layout helper, whose ProductTitleView gets the
 * title type given at construction.
 */
package com.huawei.hiskytone.widget.productlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.ProductTitleView;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 商品标题视图适配器
 *
 */
public class ProductTitleAdapter extends SingleBlockAdapter<String, String, String> {
    private static final String TAG = "ProductTitleAdapter";
    /**
     * Passed unchanged to setTitleType on every bind.
     */
    private final int titleType;

    @Override
    protected String resolveData(@NonNull String extra) {
        return null;
    }

    public ProductTitleAdapter(int titleType) {
        this.titleType = titleType;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, whatever data is bound.
        return 1;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A null holder is logged and skipped, so the title view is looked up only on a real
        // holder.
        if (holder == null) {
            Logger2.warn(TAG, "onBindViewHolder holder is null.");
            return;
        }
        ProductTitleView titleView = holder.getView2(R.id.title_view, ProductTitleView.class);
        titleView.setTitleType(titleType);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_title_view);
    }
}
