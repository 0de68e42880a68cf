/*
 * Lays out block items as a grid of image tiles: four per row on foldable or square screens and
 * two otherwise, with a gap and side margins set on the grid helper. Each bind hides the tile's
 * bottom bar, then loads the icon and accessibility text and attaches click behaviours. It then
 * passes each bottom entry to bindBottomItem, which can reveal the bar with a left or right text.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;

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
import com.huawei.skytone.widget.RoundCornerImageView;

import java.util.List;

public class Topic2BigAdapter
        extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {

    private static final String LOG_TAG = "Topic2BigAdapter";
    private static final int SMALL_SPAN_COUNT = 2;
    private static final int LARGE_SPAN_COUNT = 4;

    /**
     * The span count is fixed here, at construction, from the screen shape. If getLayout() returns
     * no grid helper, the gap and margins are not set and only a log line is written.
     */
    public Topic2BigAdapter() {
        super(R.layout.component_topic2_big_item,
                ScreenUtils.isFoldableOrSquare() ? LARGE_SPAN_COUNT : SMALL_SPAN_COUNT);
        com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper = getLayout();
        if (layoutHelper == null) {
            Logger2.info(LOG_TAG, "layoutHelper is null");
            return;
        }
        layoutHelper.setGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM));
        layoutHelper.setMargin(DisplayHelper.getInstance().getBigPadding(), 0, DisplayHelper.getInstance().getBigPadding(), 0);
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    /**
     * Places one bottom entry according to its index: 1 fills the left text, 2 fills the right
     * text, and any other index is ignored. Both branches read getText2(). An empty text returns
     * before the bar is shown, so the bar becomes visible only after at least one text is set.
     */
    private void bindBottomItem(BlockItem.ItemBottom itemBottom, BaseViewHolder viewHolder) {
        if (itemBottom == null) {
            return;
        }
        int index = itemBottom.getIndex();
        String value;
        if (index == 1) {
            value = itemBottom.getText2();
            if (StringUtils3.isEmpty(value)) {
                Logger2.error(LOG_TAG, "firstText is null");
                return;
            }

            View bottomLayout = viewHolder.getView2(R.id.topic2_big_bottom_layout, View.class);
            ViewUtils2.setVisibilityValue(bottomLayout, View.VISIBLE);

            viewHolder.setText(R.id.topic2_big_left_text, value);
        } else if (index == 2) {
            value = itemBottom.getText2();
            if (StringUtils3.isEmpty(value)) {
                Logger2.error(LOG_TAG, "secondText is null");
                return;
            }

            View bottomLayout = viewHolder.getView2(R.id.topic2_big_bottom_layout, View.class);
            ViewUtils2.setVisibilityValue(bottomLayout, View.VISIBLE);

            viewHolder.setText(R.id.topic2_big_right_text, value);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            Logger2.error(LOG_TAG, "onBindViewHolder.holder is null");
            return;
        }

        // Each grid position maps to one item from getItem. A null item returns before the bottom
        // bar is reset, so a reused holder keeps its old contents.
        BlockItem blockItem = getItem(position);
        if (blockItem == null) {
            Logger2.error(LOG_TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        // Hidden until a bottom text is bound
        View bottomLayout = viewHolder.getView2(R.id.topic2_big_bottom_layout, View.class);
        ViewUtils2.setVisibilityValue(bottomLayout, View.GONE);

        // The icon and accessibility title are set on every bind, replacing whatever a reused
        // holder showed before.
        RoundCornerImageView imageView = ViewUtils2.findViewOfType(viewHolder.getRootView(),
                R.id.topci2_big_icon, RoundCornerImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), imageView);
        AccessibilityUtils.setContentDescriptionSafe(imageView, blockItem.getAccessibilityTitle());

        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(blockItem.getBehaviors());
        behavior.setBlockBehavior(blockItem.getBehavior());
        viewHolder.setOnClickListener(R.id.ln_topic2_big, getCurrentFragment(), behavior);

        // Entries are applied in list order. A null or empty list leaves the bottom bar hidden, as
        // set above.
        List<BlockItem.ItemBottom> itemBottomList = blockItem.getBottoms();
        if (!CollectionUtils.isCollectionEmpty(itemBottomList)) {
            for (int i = 0, size = itemBottomList.size(); i < size; i++) {
                bindBottomItem(itemBottomList.get(i), viewHolder);
            }
        }
    }
}
