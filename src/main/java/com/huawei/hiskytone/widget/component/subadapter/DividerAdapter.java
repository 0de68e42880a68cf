/*
 * Draws one full-width bar whose height, side margins and color come from an integer code. Code 1
 * gives a thin gray line inset by the big padding on both sides, and code 2 a taller bar in the
 * strip divider color. Codes 3, 4 and 5 give transparent spacers using the 8, 4 and 12 margin
 * dimensions. Any other code hides the view. resolveData takes the block's border value, while
 * onBindViewHolder reads its Integer from getTitle() and applies a freshly built set of layout
 * params to the v_divider view.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;

/**
 * 分隔线。
 */
public class DividerAdapter extends SingleBlockAdapter<Block, Integer, ComponentBehaviorList> {
    private static final String DIVIDER_TAG = "DividerAdapter";
    /**
     * Codes compared with the bound Integer in onBindViewHolder; only 1 and 2 give a colored bar,
     * and 3 to 5 give transparent space.
     */
    private static final int SMALL_DIVIDER_TYPE = 1;
    private static final int BIG_DIVIDER_TYPE = 2;
    // 留白布局
    private static final int MARGIN_8_TYPE = 3;
    private static final int MARGIN_4_TYPE = 4;
    private static final int MARGIN_12_TYPE = 5;

    @Override
    protected Integer resolveData(@NonNull Block block) {
        return block.getBorder();
    }

    @SuppressWarnings("magicnumber")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.info(DIVIDER_TAG, "holder is null");
            return;
        }
        Integer data = getTitle();
        // The inflated layout must contain v_divider; without it the bind logs and returns with
        // nothing sized.
        View dividerView = ViewUtils2.findViewOfType(holder.getRootView(), R.id.v_divider, View.class);
        if (dividerView == null) {
            Logger2.info(DIVIDER_TAG, "dividerView is null");
            return;
        }
        // New params on every bind, so a recycled view never keeps the height or margins of an
        // earlier code. The width is MATCH_PARENT and the height starts at the small divider
        // height until a branch overwrites it.
        VirtualLayoutManager.LayoutParams dividerViewLayoutParams =
                new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelSize(R.dimen.ui_divider_small_height));
        // For example, code 1 sets the small height, then the big padding as left and right
        // margins, then gray 4. Only this branch sets margins, so every other code runs edge to
        // edge.
        if (data == SMALL_DIVIDER_TYPE) {
            dividerViewLayoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.ui_divider_small_height);
            int margin = DisplayHelper.getInstance().getBigPadding();
            dividerViewLayoutParams.setMargins(margin, 0, margin, 0);
            dividerView.setLayoutParams(dividerViewLayoutParams);
            // A color resource is fetched as a drawable and used as the bar's whole background.
            dividerView.setBackground(ResourceUtils.getDrawable(R.color.emui_color_gray_4));
        } else if (data == BIG_DIVIDER_TYPE) {
            dividerViewLayoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.ui_divider_big_height);
            dividerView.setLayoutParams(dividerViewLayoutParams);
            dividerView.setBackground(ResourceUtils.getDrawable(R.color.strip_divider));
        } else if (data == MARGIN_8_TYPE) {
            // Codes 3 to 5 differ only in the height dimension; the transparent background leaves
            // just empty space.
            dividerViewLayoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
            dividerView.setLayoutParams(dividerViewLayoutParams);
            dividerView.setBackground(ResourceUtils.getDrawable(R.color.transparent));
        } else if (data == MARGIN_4_TYPE) {
            dividerViewLayoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
            dividerView.setLayoutParams(dividerViewLayoutParams);
            dividerView.setBackground(ResourceUtils.getDrawable(R.color.transparent));
        } else if (data == MARGIN_12_TYPE) {
            dividerViewLayoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp);
            dividerView.setLayoutParams(dividerViewLayoutParams);
            dividerView.setBackground(ResourceUtils.getDrawable(R.color.transparent));
        } else {
            // A code outside 1 to 5 is logged with its value and the view is set to GONE rather
            // than resized.
            Logger2.info(DIVIDER_TAG, "data is invalid, data:" + data);
            ViewUtils2.setVisibilityValue(dividerView, View.GONE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout that holds the v_divider child looked up during binding.
        return BaseViewHolder.create(parent, R.layout.component_divider_1_item);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        // A linear helper places this single item on its own full-width row.
        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        return layoutHelper;
    }
}
