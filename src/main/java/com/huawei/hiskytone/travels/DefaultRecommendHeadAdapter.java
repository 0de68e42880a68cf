/*
 * Reserves space above the default recommend cards by inflating one fixed head layout into a
 * linear section. It has no data to show: resolveData returns null and the bind does nothing.
 */
package com.huawei.hiskytone.travels;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;

/**
 * 系统默认卡顶部高度占位
 */
public class DefaultRecommendHeadAdapter
    extends SingleBlockAdapter<String, String, String> {
    private static final String TAG = "DefaultRecommendHeadAdapter";

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.travel_deafult_recommend_head);
    }

    /**
     * Nothing to bind, since the head layout has no content that depends on data.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever data the base adapter holds.
        return 1;
    }

    @Override
    protected String resolveData(@NonNull String data) {
        return null;
    }
}
