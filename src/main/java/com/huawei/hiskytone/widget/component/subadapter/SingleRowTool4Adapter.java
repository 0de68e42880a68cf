/*
 * Builds a one-row grid of tool entries from a headline block. resolveData casts the block to
 * BlockHeadline and requires a non-empty title4 and a non-empty item list. It drops type 1 items
 * that lack an icon, icon text or link URL, then hands the rest to splitList2. bindViewHolder
 * fills each cell with text and an image and attaches a click behavior. For type 1 that behavior
 * is assembled from the item's link and the title passed to the constructor.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockHeadline;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.base.BaseNavigationGridAdapter;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行四列功能条。
 */
public class SingleRowTool4Adapter extends BaseNavigationGridAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String SINGLE_ROW_TAG = "SingleRowTool4Adapter";

    /**
     * Type 1 items are described by icon, text and link fields instead of a ready-made behavior
     * object.
     */
    private interface ItemTypes {
        int SINGLE_TYPE = 1;
    }

    /**
     * Copied into the title of every behavior assembled for type 1 items.
     */
    private final String mTitle;

    public SingleRowTool4Adapter(String title) {
        // The span count comes from a static method because it must be known before the superclass
        // is constructed.
        super(2, getSpanCount());
        Logger2.info(SINGLE_ROW_TAG, "SingleRowTool4Adapter, title is: " + title);
        mTitle = title;
        setTitle(title);
        // Zero page margin, so the grid spans the adapter's full width.
        setPageMargin(0);
    }

    /**
     * 获取Span数量.
     *
     * @return 一行的span数量
     */
    private static int getSpanCount() {
        final int span4Item = 4;
        final int span3Item = 3;
        // Under the isHuge1 font scale on a screen that is neither foldable nor square, the row
        // uses 3 spans, for example; in every other case it uses 4.
        return FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())
                && !ScreenUtils.isFoldableOrSquare() ? span3Item : span4Item;
    }

    @Override
    protected List<List<BlockItem>> resolveData(@NonNull Block data) {
        // A null cast result makes resolveData return null, so there are no rows to group.
        BlockHeadline blockHeadline = BundleParser.cast(data, BlockHeadline.class);
        if (blockHeadline == null) {
            return null;
        }
        // Title4 acts only as a gate here; its text is not shown by this adapter.
        if (StringUtils3.isEmpty(blockHeadline.getTitle4())) {
            Logger2.error(SINGLE_ROW_TAG, "data, single tools title is null!");
            return null;
        }
        List<BlockItem> blockItems = blockHeadline.getItems();
        if (CollectionUtils.isCollectionEmpty(blockItems)) {
            Logger2.error(SINGLE_ROW_TAG, "data, blockItems is null!");
            return null;
        }
        List<BlockItem> itemList = new ArrayList<>();
        for (BlockItem blockItem : blockItems) {
            // Items of other types are never filtered, even with empty fields.
            boolean shouldHide = false;
            if (blockItem.getType() == ItemTypes.SINGLE_TYPE) {
                shouldHide = StringUtils3.isEmpty(blockItem.getIcon())
                        || StringUtils3.isEmpty(blockItem.getIconText())
                        || StringUtils3.isEmpty(blockItem.getLinkUrl());
            }
            if (shouldHide) {
                Logger2.warn(SINGLE_ROW_TAG, "data, single item is not show!");
                continue;
            }

            itemList.add(blockItem);
        }
        // The surviving items keep their original order; grouping them into rows is left to
        // splitList2.
        return splitList2(itemList);
    }


    @Override
    public void bindViewHolder(BaseViewHolder holder, BlockItem data, int position) {
        if (holder == null) {
            Logger2.error(SINGLE_ROW_TAG, "onBindChildViewHolder viewHolder is null");
            return;
        }
        // A null cell is made INVISIBLE, not GONE, so it still takes its slot in the grid.
        if (data == null) {
            ViewUtils2.setVisibilityValue(holder.itemView, View.INVISIBLE);
            Logger2.error(SINGLE_ROW_TAG, "onBindChildViewHolder blockItem is null");
            return;
        }
        // Recycled holders may have been hidden by an earlier null bind, so visibility is restored
        // first.
        ViewUtils2.setVisibilityValue(holder.itemView, View.VISIBLE);
        holder.setText(R.id.v_txt, data.getIconText());
        GlideImageLoader2.loadDefault1(data.getIcon(), holder.getView2(R.id.v_img, ImageView.class));

        ComponentBehaviorList bList = new ComponentBehaviorList();
        // For type 1, a behavior is synthesized with act 1, the link URL as its parameter and a
        // jump target derived from that link.
        if (data.getType() == ItemTypes.SINGLE_TYPE) {
            BlockBehavior behavior = new BlockBehavior();
            behavior.setTitle(mTitle);
            behavior.setParam(data.getLinkUrl());
            behavior.setAct(1);
            behavior.setJumpTo(BlockBehaviourUtils.getBehaviorFromLink(data.getLinkUrl()));
            bList.setBlockBehavior(behavior);
        } else {
            // Other types reuse the behavior and behavior list that come with the item.
            bList.setBlockBehavior(data.getBehavior());
            bList.setBehaviorList(data.getBehaviors());
        }
        // The click is bound to the single_grid view together with the current fragment and the
        // chosen behaviors.
        holder.setOnClickListener(R.id.single_grid, getCurrentFragment(), bList);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each cell uses the four-column grid item layout, which holds v_txt, v_img and
        // single_grid.
        return BaseViewHolder.create(parent, R.layout.component_single_grid_item_column4);
    }
}
