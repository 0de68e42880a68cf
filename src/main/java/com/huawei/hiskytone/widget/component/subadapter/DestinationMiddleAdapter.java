/*
 * Binds a single-row icon grid of destination tiles: three columns normally and six on foldable or
 * square screens. Each block item becomes one tile with an image, up to two text lines and a click
 * action bound to the whole tile frame.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleLayoutAdapter;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;

import java.util.List;

/**
 * 中图标区块单行3-6列适配器定义
 *
 */
public class DestinationMiddleAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "DestinationMiddleAdapter";

    /**
     * Column counts picked in the constructor by ScreenUtils.isFoldableOrSquare():
     * LARGE_SPAN_COUNT when true, SMALL_SPAN_COUNT otherwise.
     */
    private static final int SMALL_SPAN_COUNT = 3;

    private static final int LARGE_SPAN_COUNT = 6;

    /**
     * 构造方法,初始化中图标区适配器
     *
     */
    public DestinationMiddleAdapter() {
        super(R.layout.component_destination_middle_item,
            ScreenUtils.isFoldableOrSquare() ? LARGE_SPAN_COUNT : SMALL_SPAN_COUNT);
        // The grid helper is read from the base class after super() has built it. Gaps use the
        // medium horizontal and vertical element margins, and both side margins use the big
        // padding.
        GridLayoutHelper layoutHelper = getLayout();
        layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM));
        layoutHelper.setVGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM));
        layoutHelper.setMarginRight(DisplayHelper.getInstance().getBigPadding());
        layoutHelper.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    /**
     * Fills one tile from the item at position. A null holder or null item is logged and the
     * method returns without touching any view.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Logger2.info(TAG, "position" + position);
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }
        BlockItem blockItem = getItem(position);
        if (blockItem == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        // The top line reads iconText and the bottom line iconText1. Each is handled on its own,
        // so a tile can show either line, both or neither.
        String iconTextTop = blockItem.getIconText();
        String iconTextBottom = blockItem.getIconText1();

        // 没有文字的控件隐藏且不占用空间
        if (StringUtils3.isEmpty(iconTextTop)) {
            TextView tvDestinationFirstMiddleText =
                holder.getView2(R.id.tv_destination_first_middle, TextView.class);
            ViewUtils2.setVisibilityValue(tvDestinationFirstMiddleText, View.GONE);
        } else {
            TextView tvDestinationFirstMiddleText =
                holder.getView2(R.id.tv_destination_first_middle, TextView.class);
            ViewUtils2.setVisibilityValue(tvDestinationFirstMiddleText, View.VISIBLE);
            holder.setRichText(R.id.tv_destination_first_middle, iconTextTop);
        }
        if (StringUtils3.isEmpty(iconTextBottom)) {
            TextView tvDestinationSecondMiddleText =
                holder.getView2(R.id.tv_destination_second_middle, TextView.class);
            ViewUtils2.setVisibilityValue(tvDestinationSecondMiddleText, View.GONE);
        } else {
            TextView tvDestinationSecondMiddleText =
                holder.getView2(R.id.tv_destination_second_middle, TextView.class);
            ViewUtils2.setVisibilityValue(tvDestinationSecondMiddleText, View.VISIBLE);
            holder.setRichText(R.id.tv_destination_second_middle, iconTextBottom);
        }

        ImageView imgDestinationMiddle =
            holder.getView2(R.id.img_destination_middle, ImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), imgDestinationMiddle);
        AccessibilityUtils.setContentDescriptionSafe(imgDestinationMiddle, blockItem.getAccessibilityTitle());

        // The behaviour list carries both the item's list of behaviours and its single behaviour.
        // It is attached to the tile frame rather than only the image, so the whole tile responds
        // to a tap.
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBehaviorList(blockItem.getBehaviors());
        behaviorList.setBlockBehavior(blockItem.getBehavior());
        holder.setOnClickListener(R.id.frame_destination_middle, getCurrentFragment(), behaviorList);
    }
}
