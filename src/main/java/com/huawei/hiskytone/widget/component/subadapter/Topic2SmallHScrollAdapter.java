/*
 * Binds a horizontally scrolling row of image cards, one per BlockItem of a block. Each card has
 * an icon, a click action and an optional bottom strip of up to two texts. Before binding a card,
 * bindItem scans the whole data list and sets the shared hasBottom flag once any item has bottom
 * entries, so the strip is then revealed on every card. Card width is recomputed on each bind from
 * the current screen size, margins and padding. It fits two cards across on ordinary screens and
 * four on foldable or square ones.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.hiskytone.ui.R;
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
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.RoundCornerImageView;

import java.util.List;

/**
 * 图文组件-水平滑动组件
 *
 */
public class Topic2SmallHScrollAdapter extends HorizontalScrollAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "Topic2SmallHScrollAdapter";

    /**
     * Set only by checkBottoms and never cleared in this class. Once an item with bottoms has been
     * seen, the flag stays true for all later binds.
     */
    private boolean hasBottom;

    public Topic2SmallHScrollAdapter() {
        super(2f);
    }

    @NonNull
    private LinearLayout.LayoutParams buildLayoutParams(View layout) {
        // Copies the view's current params so that only the width changes.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(layout.getLayoutParams());
        int screenWidth = ScreenUtils.getScreenSize().x;
        int margin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM);
        int multiWindowBlackFramePaddingWidth = ScreenInfo.getInstance().getMargin();
        int paddingWidth = DisplayHelper.getInstance().getPadding();
        if (!ScreenUtils.isFoldableOrSquare()) {
            // Two cards across with one margin between them, after removing multi-window frame and
            // display padding on both sides. For example, screen 1080, margin 24, frame 0 and
            // padding 48 give (1080 - 24 - 96) / 2 = 480.
            param.width = (screenWidth - margin - (multiWindowBlackFramePaddingWidth + paddingWidth) * 2) / 2;
        } else {
            // Four cards with three gaps between them. For example, screen 2200, margin 24, frame
            // 0 and padding 48 give (2200 - 72 - 96) / 4 = 508.
            param.width = (screenWidth - margin * 3 - (multiWindowBlackFramePaddingWidth + paddingWidth) * 2) / 4;
        }
        return param;
    }

    /**
     * A null or empty list leaves the flag unchanged, so this can turn it on but never off.
     */
    private void checkBottoms(List<BlockItem.ItemBottom> itemBottoms) {
        if (!CollectionUtils.isCollectionEmpty(itemBottoms)) {
            hasBottom = true;
        }
    }

    private void bindBottomText(BlockItem.ItemBottom bottom, BaseViewHolder holder) {
        if (bottom == null) {
            return;
        }
        // Index 1 fills the left text and index 2 the right; any other index is ignored. An empty
        // text leaves its view INVISIBLE, as bindItem reset it.
        int index=bottom.getIndex();
        switch (index){
            case 1:
                String firstText=bottom.getText2();
                if (StringUtils3.isEmpty(firstText)) {
                    Logger2.error(TAG, "firstText is null");
                    return;
                }
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic2_big_scroll_left_text, TextView.class), View.VISIBLE);
                holder.setText(R.id.topic2_big_scroll_left_text, firstText);
                break;

            case 2:
                String secondText=bottom.getText2();
                if (StringUtils3.isEmpty(secondText)) {
                    Logger2.error(TAG, "secondText is null");
                    return;
                }
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic2_big_scroll_right_text, TextView.class), View.VISIBLE);
                holder.setText(R.id.topic2_big_scroll_right_text, secondText);
                break;

            default:
                break;
        }


    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public void bindItem(BaseViewHolder holder,
        BlockItem blockItem, int pos, int viewType) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }
        // A viewType below 1 is rejected before any view is reset.
        if (viewType < 1) {
            Logger2.error(TAG, "onBindViewHolder size < 1");
            return;
        }
        if (blockItem == null) {
            Logger2.info(TAG, "blockItem is null");
            return;
        }
        // Holders are reused and may still show a previous card's texts, so the strip is reset
        // first. INVISIBLE keeps each text's space, while GONE collapses the whole strip.
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic2_bottom_layout, View.class), View.GONE);
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic2_big_scroll_right_text, TextView.class), View.INVISIBLE);
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic2_big_scroll_left_text, TextView.class), View.INVISIBLE);
        // With no data the card keeps this reset state and gets no icon, click action or width.
        if (CollectionUtils.isCollectionEmpty(getData())) {
            Logger2.error(TAG, "onBindViewHolder.getData is null");
            return;
        }
        // The loop stops as soon as the flag is already set. It runs through the list only until
        // the first item with bottoms has been found.
        for (int i = 0; i < getData().size(); i++) {
            if (hasBottom) {
                Logger2.error(TAG, "existBottom is true");
                break;
            }
            BlockItem blockItem2 = getData().get(i);
            if (blockItem2 == null) {
                continue;
            }
            checkBottoms(blockItem2.getBottoms());
        }
        RoundCornerImageView smallIcon = ViewUtils2
            .findViewOfType(holder.getRootView(), R.id.topci2_small_icon, RoundCornerImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), smallIcon);
        //显示内容的朗读
        AccessibilityUtils.setContentDescriptionSafe(smallIcon, blockItem.getAccessibilityTitle());
        // A tap anywhere on the card runs the item's single behavior together with its behavior
        // list in the current fragment.
        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        componentBehaviorList.setBlockBehavior(blockItem.getBehavior());
        componentBehaviorList.setBehaviorList(blockItem.getBehaviors());
        holder.setOnClickListener(R.id.component_topic2_layout, getCurrentFragment(), componentBehaviorList);
        // Each bottom entry is placed by its own index, so two entries with index 1 leave the
        // later text in the left view.
        List<BlockItem.ItemBottom> itemBottoms = blockItem.getBottoms();
        if (!CollectionUtils.isCollectionEmpty(itemBottoms)) {
            for (int i = 0; i < itemBottoms.size(); i++) {
                BlockItem.ItemBottom itemBottom = itemBottoms.get(i);
                bindBottomText(itemBottom, holder);
            }
        }
        // The strip follows the block-wide flag, not this item's own bottoms. A card without texts
        // therefore shows an empty strip whenever another card has some.
        if (hasBottom) {
            Logger2.info(TAG, "onBindChildViewHolder existBottom.");
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic2_bottom_layout, View.class), View.VISIBLE);
        }
        View layout = ViewUtils2.findViewOfType(holder.getRootView(), R.id.component_topic2_layout, View.class);
        if (layout == null) {
            Logger2.info(TAG, "layout is null");
            return;
        }
        // Width is applied last and is skipped when the layout view is missing.
        layout.setLayoutParams(buildLayoutParams(layout));
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_topic2_item);
    }
}
