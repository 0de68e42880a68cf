/*
 * Shows a footer at the end of a list with a "no more data" text and a bottom image, each
 * controlled by a constructor flag. The adapter holds no block data: resolveData returns null, and
 * onBindViewHolder reads only the two flags. onCreateViewHolder inflates the footer layout, and
 * createLayoutHelper supplies a LinearLayoutHelper. Outside China, hiding the image also moves the
 * text by giving it fixed top and bottom margins.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * NoMoreDataBottomAdapter，显示 "没有更多"布局
 *
 */
public class NoMoreDataBottomAdapter
        extends SingleBlockAdapter<Block, Integer, BlockBehavior> {
    private static final String TAG = "NoMoreDataBottomAdapter";

    /**
     * These dp values are converted to pixels at bind time with BigScreenUtils.dpToPx. They apply
     * only when the footer image is hidden outside China.
     */
    private static final int MARGIN_TOP_DP = 24;
    private static final int MARGIN_BOTTOM_DP = 78;

    /**
     * Fixed at construction and used to choose between VISIBLE and GONE for the text on every
     * bind.
     */
    private final boolean showNoMoreData;

    /**
     * Stays false when the one-argument constructor is used, so the image keeps the visibility set
     * by the layout.
     */
    private boolean hideFooter;

    /**
     * 构造方法
     *
     * @param showNoMoreData 是否显示
     */
    public NoMoreDataBottomAdapter(boolean showNoMoreData) {
        this.showNoMoreData = showNoMoreData;
    }

    /**
     * 构造方法
     *
     * @param showNoMoreData 是否显示
     * @param hideFooter     是否隐藏底部图片
     */
    public NoMoreDataBottomAdapter(boolean showNoMoreData, boolean hideFooter) {
        this.showNoMoreData = showNoMoreData;
        this.hideFooter = hideFooter;
    }

    @Override
    protected Integer resolveData(@NonNull Block block) {
        // No data is taken from the block, because binding depends only on the constructor flags.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // 判空
        if (null == holder) {
            Logger2.e(TAG, "onBindViewHolder.holder is null");
            return;
        }
        TextView textView = holder.getView2(R.id.empty_tv, TextView.class);
        Logger2.debug(TAG, "add no more data is: " + showNoMoreData);
        // 显示没有更多
        if (showNoMoreData) {
            Logger2.debug(TAG, "add no more data");
            ViewUtils2.setVisibilityValue(textView, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(textView, View.GONE);
        }
        // 图片是否显示
        if (hideFooter) {
            // When hideFooter is false, neither the image nor the text margins are touched here.
            Logger2.debug(TAG, "hide footer imageview");
            // 隐藏图片
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.bottom_view, View.class), View.GONE);
            // 海外隐藏图片时在底下留出边距
            if (VSimContext.getInstance().isChina()) {
                // In China, the image is hidden and the text keeps the margins from its layout.
                return;
            }
            // The margins are applied only when the cast yields MarginLayoutParams. Otherwise the
            // text keeps its layout margins.
            ViewGroup.MarginLayoutParams marginLayoutParams = ClassCastUtils.cast(textView.getLayoutParams(),
                    ViewGroup.MarginLayoutParams.class);
            if (marginLayoutParams != null) {
                // The left and right margins are set to 0, replacing any horizontal margins. The
                // top becomes MARGIN_TOP_DP and the bottom MARGIN_BOTTOM_DP.
                marginLayoutParams.setMargins(0,
                        BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(), MARGIN_TOP_DP),
                        0,
                        BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(), MARGIN_BOTTOM_DP));
                // The params are set back on the view so that the new margins take effect.
                textView.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_foot_view_layout_recommend);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
