/*
 * Binds a grid of recommendation cards: one column normally and two on foldable or square screens.
 * Each card comes from one mixed item of the block. A card has three fixed slots, and each icon
 * entry names its slot by index 1 to 3. That entry fills the slot's image, optional caption,
 * accessibility text and click behaviours, while other indexes are ignored. Below the slots, a
 * bottom line shows the first bottom entry's text, or is hidden when the item has no bottom
 * entries.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockMixItem;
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

import java.util.List;

/**
 * 推荐图标区块单行(或两行)多列适配器定义
 *
 */
public class RecommendAdapter extends
    SingleLayoutAdapter<Block, BlockMixItem, ComponentBehaviorList> {
    private static final String TAG = "RecommendAdapter";

    /**
     * Column counts picked in the constructor: SPAN_TWO when ScreenUtils.isFoldableOrSquare() is
     * true, SPAN_ONE otherwise.
     */
    private static final int SPAN_ONE = 1;

    private static final int SPAN_TWO = 2;

    /**
     * 构造方法,初始化推荐区块适配器
     *
     */
    public RecommendAdapter() {
        super(R.layout.component_recommend_item, ScreenUtils.isFoldableOrSquare() ? SPAN_TWO : SPAN_ONE);

        // The vertical gap uses the large vertical margin and the horizontal gap uses the medium
        // vertical margin dimension. Both side margins use the big padding.
        GridLayoutHelper layoutHelper = getLayout();
        layoutHelper.setVGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalL));
        layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM));
        layoutHelper.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
        layoutHelper.setMarginRight(DisplayHelper.getInstance().getBigPadding());
    }

    @Override
    protected List<BlockMixItem> resolveData(@NonNull Block block) {
        // Cards come from the block's mix items, not from its plain item list.
        return block.getMixItems();
    }

    /**
     * Routes one icon entry to its slot by index, with the same steps for 1, 2 and 3. An empty
     * caption is hidden with GONE so it takes no space; otherwise it is shown as rich text. The
     * icon is loaded, the image gets its content description, and the slot frame gets a behaviour
     * list built from the entry's single behaviour and its list. A null entry is logged and
     * skipped, and an index outside 1 to 3 does nothing.
     */
    private void setRecommendItem(BlockMixItem.MixItemIcons mixItemIcons, BaseViewHolder holder) {
        if (mixItemIcons == null) {
            Logger2.error(TAG, "setRecommend mixItemIcons is null");
            return;
        }
        int blockIndex = mixItemIcons.getIndex();

        switch (blockIndex) {
            case 1: // 第一个 index
                if (StringUtils3.isEmpty(mixItemIcons.getIconText())) {
                    TextView tvRecommendFirstText =
                        holder.getView2(R.id.tv_recommend_first, TextView.class);
                    ViewUtils2.setVisibilityValue(tvRecommendFirstText, View.GONE);
                } else {
                    TextView tvRecommendFirstText =
                        holder.getView2(R.id.tv_recommend_first, TextView.class);
                    ViewUtils2.setVisibilityValue(tvRecommendFirstText, View.VISIBLE);
                    holder.setRichText(R.id.tv_recommend_first, mixItemIcons.getIconText());
                }
                GlideImageLoader2.loadDefault2(mixItemIcons.getIcon(),
                    holder.getView2(R.id.img_recommend_first, ImageView.class));
                AccessibilityUtils.setContentDescriptionSafe(
                    holder.getView2(R.id.img_recommend_first, ImageView.class),
                    mixItemIcons.getAccessibilityTitle());
                ComponentBehaviorList firstBehavior = new ComponentBehaviorList();
                firstBehavior.setBlockBehavior(mixItemIcons.getBehavior());
                firstBehavior.setBehaviorList(mixItemIcons.getBehaviors());
                holder.setOnClickListener(R.id.rl_recommend_icon_first, getCurrentFragment(), firstBehavior);
                break;
            case 2: // 第二个 index
                if (StringUtils3.isEmpty(mixItemIcons.getIconText())) {
                    TextView tvRecommendSecondText =
                        holder.getView2(R.id.tv_recommend_second, TextView.class);
                    ViewUtils2.setVisibilityValue(tvRecommendSecondText, View.GONE);
                } else {
                    TextView tvRecommendSecondText =
                        holder.getView2(R.id.tv_recommend_second, TextView.class);
                    ViewUtils2.setVisibilityValue(tvRecommendSecondText, View.VISIBLE);
                    holder.setRichText(R.id.tv_recommend_second, mixItemIcons.getIconText());
                }
                GlideImageLoader2.loadDefault2(mixItemIcons.getIcon(),
                    holder.getView2(R.id.img_recommend_second, ImageView.class));
                AccessibilityUtils.setContentDescriptionSafe(
                    holder.getView2(R.id.img_recommend_second, ImageView.class),
                    mixItemIcons.getAccessibilityTitle());
                ComponentBehaviorList secondBehavior = new ComponentBehaviorList();
                secondBehavior.setBlockBehavior(mixItemIcons.getBehavior());
                secondBehavior.setBehaviorList(mixItemIcons.getBehaviors());
                holder.setOnClickListener(R.id.rl_recommend_icon_second, getCurrentFragment(), secondBehavior);
                break;
            case 3: // 第三个 index
                if (StringUtils3.isEmpty(mixItemIcons.getIconText())) {
                    TextView tvRecommendThirdText =
                        holder.getView2(R.id.tv_recommend_third, TextView.class);
                    ViewUtils2.setVisibilityValue(tvRecommendThirdText, View.GONE);
                } else {
                    TextView tvRecommendThirdText =
                        holder.getView2(R.id.tv_recommend_third, TextView.class);
                    ViewUtils2.setVisibilityValue(tvRecommendThirdText, View.VISIBLE);
                    holder.setRichText(R.id.tv_recommend_third, mixItemIcons.getIconText());
                }
                GlideImageLoader2.loadDefault2(mixItemIcons.getIcon(),
                    holder.getView2(R.id.img_recommend_third, ImageView.class));
                AccessibilityUtils.setContentDescriptionSafe(
                    holder.getView2(R.id.img_recommend_third, ImageView.class),
                    mixItemIcons.getAccessibilityTitle());
                ComponentBehaviorList thirdBehavior = new ComponentBehaviorList();
                thirdBehavior.setBlockBehavior(mixItemIcons.getBehavior());
                thirdBehavior.setBehaviorList(mixItemIcons.getBehaviors());
                holder.setOnClickListener(R.id.rl_recommend_icon_third, getCurrentFragment(), thirdBehavior);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the card at position from getData(). A null holder, empty data, a null item or an item
     * without icons is logged and the method returns before drawing anything, so the bottom line
     * is left untouched in those cases too.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder holder is null");
            return;
        }
        List<BlockMixItem> blockMixItems = getData();
        if (CollectionUtils.isCollectionEmpty(blockMixItems)) {
            Logger2.error(TAG, "onBindViewHolder blockMixItems is null");
            return;
        }
        BlockMixItem blockMixItem = blockMixItems.get(position);
        if (blockMixItem == null) {
            Logger2.error(TAG, "onBindViewHolder blockMixItem is null");
            return;
        }
        List<BlockMixItem.MixItemIcons> mixItemIcons = blockMixItem.getIcons();
        List<BlockMixItem.MixItemBottom> itemBottoms = blockMixItem.getBottoms();

        if (CollectionUtils.isCollectionEmpty(mixItemIcons)) {
            Logger2.error(TAG, "onBindViewHolder mixItemIcons is null");
            return;
        }

        // Icons are applied in list order, so if two entries share an index, the later one
        // overwrites the earlier in that slot.
        for (int i = 0; i < mixItemIcons.size(); i++) {
            BlockMixItem.MixItemIcons mixItemIcon = mixItemIcons.get(i);
            setRecommendItem(mixItemIcon, holder);
        }
        // With no bottom entries the line is hidden with GONE; otherwise it is shown and filled
        // from the first entry only. Example: bottoms [A, B] show A's text, and B is not used.
        if (CollectionUtils.isCollectionEmpty(itemBottoms)) {
            TextView tvRecommendBottom = holder.getView2(R.id.tv_recommend_bottom, TextView.class);
            ViewUtils2.setVisibilityValue(tvRecommendBottom, View.GONE);
        } else {
            TextView tvRecommendBottom = holder.getView2(R.id.tv_recommend_bottom, TextView.class);
            ViewUtils2.setVisibilityValue(tvRecommendBottom, View.VISIBLE);
            BlockMixItem.MixItemBottom mixItemBottom =
                CollectionUtils.getListItemOrDefault(itemBottoms, 0, new BlockMixItem.MixItemBottom());
            if (mixItemBottom == null) {
                ViewUtils2.setVisibilityValue(tvRecommendBottom, View.VISIBLE);
            } else {
                ViewUtils2.setVisibilityValue(tvRecommendBottom, View.VISIBLE);
                holder.setText(R.id.tv_recommend_bottom, mixItemBottom.getText());
            }
        }
    }
}
