/*
 * Shows a block's items as a wrapping set of tappable text chips inside one list row. resolveData
 * takes the block's item list. onBindViewHolder reads the list back through getTitle(), clears the
 * flex container, and builds one chip per non-null item with buildItemView, which wires each
 * item's behaviors to its click handler. Because getItemCount is fixed at one and the layout
 * helper is linear, the whole set forms a single row of the outer list, which is refreshed after
 * the chips are added.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.ListDataAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 推荐目的地搜索结果简约布局样式
 *
 */
public class DestinationSmallAdapter extends ListDataAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "DestinationSmallAdapter";
    /**
     * Upper bound on chips per bind; longer lists are cut off, not paged.
     */
    private static final int MAX_ITEMS = 100;

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    /**
     * Inflates one chip with no parent, so its layout params come from the flex container when it
     * is added. Horizontal padding is 12dp under the huge font scale and 8dp otherwise, and
     * vertical padding is 4dp in both cases, giving larger text more room. A tap on the text runs
     * the item's single behavior together with its behavior list through the holder's click
     * listener, bound to the current fragment.
     */
    private View buildItemView(BlockItem descriptor, BaseViewHolder holder) {
        View itemView = LayoutInflater.from(ApplicationContextHolder.getContext())
                .inflate(R.layout.component_destination_small_item_inner, null, false);
        TextView countryName = ViewUtils2.findViewOfType(itemView, R.id.country_name, TextView.class);
        int cubaPadding = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp);
        int padding8Dp = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
        int padding4Dp = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
        if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
            countryName.setPadding(cubaPadding, padding4Dp, cubaPadding, padding4Dp);
        } else {
            countryName.setPadding(padding8Dp, padding4Dp, padding8Dp, padding4Dp);
        }
        ViewUtils2.setHtmlText(countryName, descriptor.getIconText());
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBlockBehavior(descriptor.getBehavior());
        behaviorList.setBehaviorList(descriptor.getBehaviors());
        holder.setOnViewClickListener(countryName, getCurrentFragment(), behaviorList);
        return itemView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Flex
        FlexboxLayout flexLayout = viewHolder.getView2(R.id.flex_view, FlexboxLayout.class);
        // Dividers and the middle-only mode are set on every bind, before the empty check, so the
        // container is styled even when nothing is added.
        flexLayout.setDividerDrawableHorizontal(ApplicationContextHolder.getContext().getResources().getDrawable(
                R.drawable.flex_divider));
        flexLayout.setDividerDrawableVertical(ApplicationContextHolder.getContext().getResources().getDrawable(
                R.drawable.flex_divider));
        flexLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        List<BlockItem> blockItems = getTitle();
        // An empty or null list returns before removeAllViews, so chips from an earlier bind are
        // left as they were.
        if (CollectionUtils.isCollectionEmpty(blockItems)) {
            Logger2.error(TAG, "onBindViewHolder.blockItems is null");
            return;
        }
        // Clearing first keeps a rebind from appending a second copy of each chip.
        flexLayout.removeAllViews();
        // Takes the smaller of the list size and MAX_ITEMS: 30 items give 30 chips, 130 give 100.
        int itemSize = blockItems.size() < MAX_ITEMS ? blockItems.size() : MAX_ITEMS;
        for (int i = 0; i < itemSize; i++) {
            BlockItem item = blockItems.get(i);
            // Null entries are skipped but still count toward the limit, so fewer than 100 chips
            // can appear.
            if (item != null) {
                View itemView = buildItemView(item, viewHolder);
                flexLayout.addView(itemView);
            }
        }

        RefreshLinearLayout linearLayout = viewHolder.getView2(R.id.destination_small_layout,
                RefreshLinearLayout.class);
        // Asks the surrounding layout to refresh once all chips are in, so it follows the new
        // contents; the call is skipped when the view is absent.
        if (linearLayout != null) {
            linearLayout.refreshLayout();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_destination_small_item);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // One view holder holds every chip, whatever the list size.
        return 1;
    }
}
