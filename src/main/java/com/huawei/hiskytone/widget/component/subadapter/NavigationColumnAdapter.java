/*
 * Abstract grid adapter for navigation icons. resolveData splits a block's items into pages
 * through the base splitIntoPages, and bindViewHolder fills each cell with an item's icon text,
 * icon image and click behaviors. Subclasses choose the grid size by passing maxRow and maxColumn,
 * while spacing and padding are fixed here.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.NavigationGridAdapter;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;

import java.util.List;

public abstract class NavigationColumnAdapter extends
    NavigationGridAdapter<Block, BlockItem, ComponentBehaviorList> {

    private static final String logTag = "NavigationColumnAdapter";

    protected NavigationColumnAdapter(int maxRow, int maxColumn) {
        super(maxRow, maxColumn);
        // Vertical spacing and outer padding both use the display helper's big padding, so
        // changing that value moves rows apart and insets the grid at the same time.
        setVerticalSpacing(DisplayHelper.getInstance().getBigPadding());
        setPadding(DisplayHelper.getInstance().getBigPadding());
    }

    @Override
    protected List<List<BlockItem>> resolveData(@NonNull Block block) {
        return splitIntoPages(block.getItems());
    }

    //进行数据的绑定
    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, BlockItem blockItem,
                                           int position) {
        Logger2.debug(logTag, "onBindChildViewHolder.");
        if (viewHolder == null) {
            Logger2.error(logTag, "onBindChildViewHolder viewHolder is null");
            return;
        }

        if (blockItem == null) {
            // A null item hides the cell with INVISIBLE rather than GONE, so the empty cell still
            // takes up its slot and the remaining cells keep their grid positions.
            ViewUtils2.setVisibilityValue(viewHolder.itemView, View.INVISIBLE);
            Logger2.error(logTag, "onBindChildViewHolder blockItem is null");
            return;
        }

        ViewUtils2.setVisibilityValue(viewHolder.itemView, View.VISIBLE);
        viewHolder.setText(R.id.v_txt, blockItem.getIconText());

        LinearLayout layout = viewHolder.getView2(R.id.ln_navigation, LinearLayout.class);
        ImageView image = viewHolder.getView2(R.id.v_img, ImageView.class);
        String gifUrl = blockItem.getGifIcon();
        String imageUrl = blockItem.getIcon();
        // Both the animated and the static icon URL go to loadImage, and the same pair is handed
        // to the click listener below together with the item's behaviors.
        viewHolder.loadImage(image, gifUrl, imageUrl);
        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        componentBehaviorList.setBlockBehavior(blockItem.getBehavior());
        componentBehaviorList.setBehaviorList(blockItem.getBehaviors());
        viewHolder.setOnLayoutClickListener(layout, image, getCurrentFragment(),
                componentBehaviorList, gifUrl, imageUrl);
    }

}
