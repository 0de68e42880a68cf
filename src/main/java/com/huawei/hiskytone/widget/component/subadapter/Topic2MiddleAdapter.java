/*
 * Shows block items as a grid of middle-size cards, with 4 columns on foldable or square screens
 * and 2 otherwise; the gaps and side margins are set once in the constructor. Each bind hides the
 * bottom text area, loads the icon with its accessibility text and attaches the item's click
 * behaviors to the card. It then fills the left or right bottom text from the item's bottom
 * entries, showing the area again only when one of those entries has text.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;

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
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.RoundCornerImageView;

import java.util.List;

/**
 * 中卡片样式。
 *
 */
public class Topic2MiddleAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {

    private static final String TAG = "Topic2MiddleAdapter";
    private static final int SPAN_COUNT_SMALL = 2;
    private static final int SPAN_COUNT_LARGE = 4;

    /**
     * 构造函数。
     *
     */
    public Topic2MiddleAdapter() {
        // The column count is chosen once here, from the screen type at construction.
        super(R.layout.component_topic2_middle_item, ScreenUtils.isFoldableOrSquare() ?
                SPAN_COUNT_LARGE : SPAN_COUNT_SMALL);
        // Without a grid helper, the gaps and margins stay at their defaults.
        GridLayoutHelper layoutHelper = getLayout();
        if (layoutHelper == null) {
            Logger2.info(TAG, "layoutHelper is null");
            return;
        }
        // 行间距
        layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM));
        // 列间距 12
        int columnSpace = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp);
        layoutHelper.setVGap(columnSpace);

        // Left and right margins use the big padding; top and bottom are 0.
        layoutHelper.setMargin(DisplayHelper.getInstance().getBigPadding(), 0,
                DisplayHelper.getInstance().getBigPadding(), 0);
    }

    /**
     * An entry with index 1 fills the left text and one with index 2 fills the right text. Any
     * other index, or an empty text2, changes nothing. Either filled text makes the shared bottom
     * layout visible.
     */
    private void bindBottomText(BlockItem.ItemBottom itemBottom, BaseViewHolder holder) {
        if (itemBottom == null) {
            return;
        }
        final int firstIndex = 1;
        final int secondIndex = 2;
        String text2;
        switch (itemBottom.getIndex()) {
            case firstIndex:
                text2 = itemBottom.getText2();
                if (StringUtils3.isEmpty(text2)) {
                    Logger2.error(TAG, "firstText is null");
                    return;
                }
                View layout = holder.getView2(R.id.topic2_middle_bottom_layout, View.class);
                ViewUtils2.setVisibilityValue(layout, View.VISIBLE);
                holder.setText(R.id.topic2_middle_left_text, text2);
                break;
            case secondIndex:
                text2 = itemBottom.getText2();
                if (StringUtils3.isEmpty(text2)) {
                    Logger2.error(TAG, "secondText is null");
                    return;
                }
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic2_middle_bottom_layout,
                        View.class), View.VISIBLE);
                holder.setText(R.id.topic2_middle_right_text, text2);
                break;
            default:
        }
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        BlockItem blockItem = getItem(position);
        if (blockItem == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }
        // The bottom area is reset on every bind because holders are reused; bindBottomText shows
        // it again only for a nonempty entry with index 1 or 2.
        View layout = holder.getView2(R.id.topic2_middle_bottom_layout, View.class);
        ViewUtils2.setVisibilityValue(layout, View.GONE);
        RoundCornerImageView imageView =  ViewUtils2.findViewOfType(holder.getRootView(),
                R.id.topci2_middle_icon, RoundCornerImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), imageView);
        // 适老化支持
        AccessibilityUtils.setContentDescriptionSafe(imageView,
            blockItem.getAccessibilityTitle());
        //点击事件
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        // Both the single block behavior and the behavior list go to the click handler on the
        // whole card.
        behaviorList.setBlockBehavior(blockItem.getBehavior());
        behaviorList.setBehaviorList(blockItem.getBehaviors());
        holder.setOnClickListener(R.id.topic2_middle_layout, getCurrentFragment(),
            behaviorList);
        //文字处理
        List<BlockItem.ItemBottom> bottomList = blockItem.getBottoms();
        // Entries are applied in list order, so a later entry with the same index overwrites the
        // earlier text.
        if (!CollectionUtils.isCollectionEmpty(bottomList)) {
            int size = bottomList.size();
            BlockItem.ItemBottom bottom;
            for (int i = 0; i < size; i++) {
                bottom = bottomList.get(i);
                bindBottomText(bottom, holder);
            }
        }
    }

}
