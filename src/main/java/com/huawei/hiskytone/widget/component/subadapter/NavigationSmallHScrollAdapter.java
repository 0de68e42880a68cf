/*
 * Shows a block's small navigation icons in a horizontally scrolling row. The constructor passes a
 * gap from a dimension resource and a count of 4 to the base adapter. bindItem shows nothing when
 * the block has fewer than four items. Otherwise it resizes each cell to the width from
 * computeItemWidth, loads the icon with its accessibility title and sets a click listener with the
 * item's behaviors.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;

import java.util.List;

/**
 * 导航小图标的横向布局adapter
 *
 */
public class NavigationSmallHScrollAdapter extends HorizontalScrollAdapter<Block, BlockItem,
        ComponentBehaviorList> {
    private static final String TAG = "NavigationSmallHScrollAdapter";
    /**
     * Blocks with fewer items than this bind no cells at all.
     */
    private static final int MIN_ITEM_COUNT = 4;

    public NavigationSmallHScrollAdapter() {
        super(ResourceUtils.getDimensionPixelSize(R.dimen.navigation_small_scroll_gap),
                4.0F);
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    /**
     * The width splits the screen, after margin and padding on both sides, into eight columns with
     * seven gaps on foldable or square screens and four columns with three gaps otherwise. Integer
     * division drops any remainder. For example, width 1080 with margin plus padding 40 and gap 16
     * gives (1080 - 80 - 48) / 4 = 238 on an ordinary screen.
     */
    protected int computeItemWidth() {
        int scrollGap =
                ResourceUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle);
        int width = 1;
        if (ScreenUtils.isFoldableOrSquare()) {
            width = (getScreenWidth()
                    - 2 * (ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance().getPadding())
                    - 7 * scrollGap)
                    / 8;
        } else {
            width = (getScreenWidth()
                    - 2 * (ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance().getPadding())
                    - 3 * scrollGap)
                    / 4;
        }
        return width;
    }

    @Override
    public void bindItem(BaseViewHolder holder, BlockItem blockItem, int position,
                                      int size) {
        if (holder == null) {
            Logger2.error(TAG, "onBindChildViewHolder,viewHolder is null");
            return;
        }
        if (blockItem == null) {
            Logger2.error(TAG, "onBindChildViewHolder blockItem is null");
            return;
        }
        // The size check is made for every item, so a short block keeps all its cells empty, not
        // just some of them.
        if (size < MIN_ITEM_COUNT) {
            Logger2.error(TAG, "onBindChildViewHolder size < " + MIN_ITEM_COUNT + ", not show");
            return;
        }
        int layoutId = R.id.component_navigaton_small_scroll_layout;
        LinearLayout linearLayout = holder.getView(layoutId, LinearLayout.class);
        if (linearLayout != null) {
            LinearLayout.LayoutParams layoutParams =
                    ClassCastUtils.cast(linearLayout.getLayoutParams(), LinearLayout.LayoutParams.class);
            if (layoutParams != null) {
                // The width is computed again on every bind, so it follows the current screen
                // width and screen type.
                layoutParams.width = computeItemWidth();
            }
            linearLayout.setLayoutParams(layoutParams);
        }
        ImageView imageView = holder.getView(R.id.item_icon_view, ImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), imageView);
        AccessibilityUtils.setContentDescriptionSafe(
                imageView, blockItem.getAccessibilityTitle());

        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        // The click list carries both the item's behavior list and its single behavior.
        componentBehaviorList.setBehaviorList(blockItem.getBehaviors());
        componentBehaviorList.setBlockBehavior(blockItem.getBehavior());

        //Holder回调点击事件
        holder.setOnClickListener(layoutId, getCurrentFragment(), componentBehaviorList);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        Logger2.debug(TAG, "onCreateChildViewHolder ");
        return BaseViewHolder.create(parent,
                R.layout.component_navigation_small_horizontal_column);
    }
}
