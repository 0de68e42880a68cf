/*
 * Lays out a block's items as a grid of destination cells. The grid has six columns on foldable or
 * square screens and three otherwise, set once in the constructor. Each bind first resets the
 * optional views, then fills icon text, image, click behavior and up to two bottom texts. Last it
 * rebuilds the cell's layout params: the bottom margin depends on whether bottom texts exist, and
 * clearBottomMarginForLastRow sets it to zero for the final row so the grid ends without trailing
 * space.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleLayoutAdapter;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.List;

/**
 * 有单元格的块
 * 目的地板块，按屏幕类型支持三列或六列
 *
 */

public class DestinationBigAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "DestinationBigAdapter";
    /**
     * Column count on ordinary screens. It must match the count that onBindViewHolder passes to
     * clearBottomMarginForLastRow.
     */
    private static final int SPAN_COUNT_DEFAULT = 3;
    /**
     * Column count on foldable or square screens, used both for the grid and for finding the last
     * row.
     */
    private static final int SPAN_COUNT_SQUARE = 6;
    private static final int DEFAULT_VALUE = 0;

    public DestinationBigAdapter() {
        // The span count is chosen once here, so a later change of screen type does not alter this
        // adapter's grid.
        super(R.layout.component_destination_big_item,
                ScreenUtils.isFoldableOrSquare() ? SPAN_COUNT_SQUARE : SPAN_COUNT_DEFAULT);
        final com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper = getLayout();
        // The horizontal gap between cells and equal left and right margins come from dimension
        // resources and the display helper's big padding.
        layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM));
        layoutHelper.setMarginRight(DisplayHelper.getInstance().getBigPadding());
        layoutHelper.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    /**
     * Index 1 shows the title view and index 2 shows the describe view, each with its text2. Any
     * other index is ignored, so neither view becomes visible for it.
     */
    private void setBottomText(BlockItem.ItemBottom itemBottom, BaseViewHolder holder) {
        if (itemBottom == null) {
            Logger2.error(TAG, "setBottom itemBottom is null");
            return;
        }
        final int index = itemBottom.getIndex();
        switch (index) {
            case 1:
                final EmuiTextView titleView = holder.getView(R.id.tv_destination_big_title,
                        EmuiTextView.class);
                ViewUtils2.setVisibilityValue(titleView, View.VISIBLE);
                holder.setText(R.id.tv_destination_big_title, itemBottom.getText2());
                break;
            case 2:
                final EmuiTextView describeView = holder.getView(
                        R.id.tv_destination_big_describe,
                        EmuiTextView.class);
                ViewUtils2.setVisibilityValue(describeView, View.VISIBLE);
                holder.setText(R.id.tv_destination_big_describe, itemBottom.getText2());
                break;
            default:
                break;
        }
    }

    /**
     * 清除最后一行item的bottom margin
     *
     * @param total      数据总量
     * @param position   当前item的position
     * @param gridNumber 显示列数
     * @param lp         layout params
     */
    private void clearBottomMarginForLastRow(int total, int position, int gridNumber,
                                             RelativeLayout.LayoutParams lp) {
        // The last row holds total % gridNumber items, or a full gridNumber items when the
        // division is exact. Only the positions total - column for those columns get a zero bottom
        // margin. For example, total 7 with 3 columns gives surplus 1, so only position 6 is
        // cleared. Total 6 gives surplus 0, so positions 3, 4 and 5 are cleared.
        int surplus = total % gridNumber;
        int beginPos = position;
        if (surplus == 0) {
            for (int column = gridNumber; column > 0; column--) {
                beginPos = total - column;
                if (position == beginPos) {
                    lp.bottomMargin = 0;
                }
            }
        } else {
            for (int column = surplus; column > 0; column--) {
                beginPos = total - column;
                if (position == beginPos) {
                    lp.bottomMargin = 0;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        final EmuiTextView titleView = holder.getView(R.id.tv_destination_big_title,
                EmuiTextView.class);
        final EmuiTextView describeView = holder.getView(R.id.tv_destination_big_describe,
                EmuiTextView.class);
        // Both bottom text views are hidden before binding, so a recycled holder shows only the
        // ones that this item's bottoms turn on again.
        ViewUtils2.setVisibilityValue(titleView, View.GONE);
        ViewUtils2.setVisibilityValue(describeView, View.GONE);

        BlockItem item = getItem(position);
        if (item == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        // An empty icon text hides its view, and a non-empty one sets the text and makes the view
        // visible again.
        if (StringUtils3.isEmpty(item.getIconText())) {
            final EmuiTextView emuiTextView = holder.getView(R.id.tv_destination_big,
                    EmuiTextView.class);
            ViewUtils2.setVisibilityValue(emuiTextView, View.GONE);
        } else {
            holder.setText(R.id.tv_destination_big, item.getIconText());
            final EmuiTextView emuiTextView = holder.getView(R.id.tv_destination_big,
                    EmuiTextView.class);
            ViewUtils2.setVisibilityValue(emuiTextView, View.VISIBLE);
        }

        final ImageView imageView = holder.getView(R.id.img_destination_big, ImageView.class);
        GlideImageLoader2.loadDefault2(item.getIcon(), imageView);
        // 设置内容描述
        AccessibilityUtils.setContentDescriptionSafe(imageView, item.getAccessibilityTitle());

        // The click list carries both the item's single behavior and its behavior list.
        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        componentBehaviorList.setBlockBehavior(item.getBehavior());
        componentBehaviorList.setBehaviorList(item.getBehaviors());
        // 设置点击跳转
        holder.setOnClickListener(R.id.rl_destination_big,
                getCurrentFragment(), componentBehaviorList);
        final RelativeLayout relativeLayout = ViewUtils2.findViewOfType(holder.getRootView(), R.id.rl_destination_big,
                RelativeLayout.class);
        // New params are built from the current ones, so the margin chosen here replaces the
        // margin of any earlier bind.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(relativeLayout.getLayoutParams());
        final List<BlockItem.ItemBottom> bottomList = item.getBottoms();
        if (!CollectionUtils.isCollectionEmpty(bottomList)) {
            // Items with bottom texts get the larger vertical margin (L), and items without them
            // get the medium one (M).
            lp.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalL);
            for (int i = 0, size = bottomList.size(); i < size; i++) {
                setBottomText(bottomList.get(i), holder);
            }
        } else {
            lp.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM);
        }

        // The item count for the last-row check comes from the list that getTitle() returns. If
        // that list is null, the bottom margin stays as chosen above.
        List<BlockItem> blockItemList = getTitle();
        if (blockItemList != null) {
            int total = blockItemList.size();
            if (ScreenUtils.isFoldableOrSquare()) {
                clearBottomMarginForLastRow(total, position, SPAN_COUNT_SQUARE, lp);
            } else {
                clearBottomMarginForLastRow(total, position, SPAN_COUNT_DEFAULT, lp);
            }
        }
        relativeLayout.setLayoutParams(lp);
    }
}
