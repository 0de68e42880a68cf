/*
 * Shows block items as a grid of small cards, with 4 columns on foldable or square screens and 2
 * otherwise. Each bind resets the bottom text area, loads the icon and its accessibility text,
 * wires the click behaviors to the card's LinearLayout and fills the left or right bottom text by
 * entry index. It then sets the card's bottom margin: larger when the item has bottom entries,
 * smaller when it has none, and 0 for every item in the last grid row. The last row is computed
 * from the full item list and the same column count.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.LinearLayout;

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
 * 小卡片样式。
 */
public class Topic2SmallAdapter
    extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {

    private static final String TAG = "Topic2SmallAdapter";

    /**
     * Columns per row. setBottomMargins must get the same value that the constructor picked, so
     * that it finds the real last row.
     */
    private static final int SPAN_COUNT_SMALL = 2;
    private static final int SPAN_COUNT_LARGE = 4;
    /**
     * Bottom margin given to items in the last row.
     */
    private static final int MARGIN_NONE = 0;

    /**
     * 构造函数。
     */
    public Topic2SmallAdapter() {
        // The column count is chosen once, from the screen type at construction.
        super(R.layout.component_topic2_item, ScreenUtils.isFoldableOrSquare() ?
                SPAN_COUNT_LARGE : SPAN_COUNT_SMALL);
        // Only the horizontal gap and side margins are set here; vertical spacing comes from each
        // card's bottom margin in onBindViewHolder.
        GridLayoutHelper layoutHelper = getLayout();
        if (layoutHelper == null) {
            Logger2.info(TAG, "layoutHelper is null");
            return;
        }
        // 行间距
        layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(
                R.dimen.h_elementsMarginVerticalM));
        layoutHelper.setMargin(DisplayHelper.getInstance().getBigPadding(), 0,
                DisplayHelper.getInstance().getBigPadding(), 0);
    }

    /**
     * An entry with index 1 fills the left text and one with index 2 fills the right text. Other
     * indexes and an empty text2 are skipped. Either filled text makes the shared bottom layout
     * visible.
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
                View view = holder.getView2(R.id.topic2_bottom_layout, View.class);
                ViewUtils2.setVisibilityValue(view, View.VISIBLE);
                holder.setText(R.id.topic2_big_scroll_left_text, text2);
                break;
            case secondIndex:
                text2 = itemBottom.getText2();
                if (StringUtils3.isEmpty(text2)) {
                    Logger2.error(TAG, "secondText is null");
                    return;
                }
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic2_bottom_layout,
                        View.class), View.VISIBLE);
                holder.setText(R.id.topic2_big_scroll_right_text, text2);
                break;
            default:
                break;
        }
    }

    // 最后一行的条目不留底部间距
    private void setBottomMargins(int listSum, int position, int blockItemPerLine,
        LinearLayout.LayoutParams layoutParams) {
        // The last row holds the final (listSum % perLine) positions, or the final perLine
        // positions when that row is full. For example, 7 items at 2 per line leave 7 % 2 = 1, so
        // only position 6 gets 0. With 8 items at 4 per line the remainder is 0, so positions 4 to
        // 7 get 0. Other positions keep the margin already set.
        Logger2.debug(TAG, "setMarginBottom");
        int lastLineSum = listSum % blockItemPerLine;
        if (lastLineSum == MARGIN_NONE) {
            for (int i = blockItemPerLine; i > 0; i--) {
                if (position == listSum - i) {
                    layoutParams.bottomMargin = MARGIN_NONE;
                }
            }
        } else {
            for (int i = lastLineSum; i > 0; i--) {
                if (position == listSum - i) {
                    layoutParams.bottomMargin = MARGIN_NONE;
                }
            }
        }
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        BlockItem blockItem = getItem(position);
        if (blockItem == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        // getTitle() gives the full item list, which setBottomMargins needs for the total count;
        // binding stops without it.
        List<BlockItem> list = getTitle();
        if (list == null) {
            Logger2.error(TAG, "onBindViewHolder list is null");
            return;
        }

        // The bottom area is hidden on every bind because holders are reused; bindBottomText shows
        // it again only for a nonempty entry with index 1 or 2.
        View view = holder.getView2(R.id.topic2_bottom_layout, View.class);
        ViewUtils2.setVisibilityValue(view, View.GONE);
        int linearId = R.id.component_topic2_layout;
        LinearLayout linearLayout = ViewUtils2.findViewOfType(holder.getRootView(),
                linearId, LinearLayout.class);
        // A new params object is built from the current LinearLayout params. The margin takes
        // effect only when the params are set back at the end of the bind.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(linearLayout.getLayoutParams());
        // imageView
        RoundCornerImageView imageView = ViewUtils2.findViewOfType(holder.getRootView(),
                R.id.topci2_small_icon, RoundCornerImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), imageView);
        // 适老化支持
        AccessibilityUtils.setContentDescriptionSafe(imageView, blockItem.getAccessibilityTitle());
        //点击事件
        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        componentBehaviorList.setBlockBehavior(blockItem.getBehavior());
        componentBehaviorList.setBehaviorList(blockItem.getBehaviors());
        holder.setOnClickListener(linearId, getCurrentFragment(), componentBehaviorList);

        List<BlockItem.ItemBottom> bottomList = blockItem.getBottoms();
        if (!CollectionUtils.isCollectionEmpty(bottomList)) {
            // Cards with bottom text get the L vertical margin and others get the M margin; the
            // last-row override runs after this.
            layoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize(
                    R.dimen.h_elementsMarginVerticalL);
            Logger2.error(TAG , "SET GAP");
            final int size = bottomList.size();
            BlockItem.ItemBottom itemBottom;
            for (int i = 0; i < size; i++) {
                itemBottom = bottomList.get(i);
                bindBottomText(itemBottom, holder);
            }
        } else {
            layoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM);
        }
        int listSum = list.size();

        // Uses the same column count as the constructor's grid, so the last row detected here
        // matches the rendered one.
        if (ScreenUtils.isFoldableOrSquare()) {
            setBottomMargins(listSum, position, SPAN_COUNT_LARGE, layoutParams);
        } else {
            setBottomMargins(listSum, position, SPAN_COUNT_SMALL, layoutParams);
        }
        linearLayout.setLayoutParams(layoutParams);
    }
}
