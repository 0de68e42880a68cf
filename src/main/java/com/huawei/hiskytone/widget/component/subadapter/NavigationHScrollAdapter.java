/*
 * Shows a block's navigation items in a horizontally scrolling row. The constructor sets the gap
 * between items from a dimension resource, which differs on foldable or square screens, and sets
 * how many items fit on one screen from computeItemWidth. resolveData copies the items and appends
 * one empty BlockItem. bindItem leaves that placeholder blank at the end of the row: the last
 * position in left-to-right layouts or position 0 in right-to-left ones. Every other item gets an
 * icon, its text and a click behavior.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import java.util.ArrayList;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 块的横向布局adapter
 *
 */
public class NavigationHScrollAdapter extends HorizontalScrollAdapter<Block, BlockItem, ComponentBehaviorList> {
    public static final String TAG = "NavigationHScrollAdapter";

    public NavigationHScrollAdapter() {
        super(ScreenUtils.isFoldableOrSquare() ?
                        ResourceUtils.getDimensionPixelSize(R.dimen.navigation_margin_square)
                        : ResourceUtils.getDimensionPixelSize(R.dimen.navigation_margin),
                computeItemWidth());
    }

    /**
     * Returns the number of items visible on one screen. Under the huge font scale this is fixed
     * at 3.6 on foldable or square screens and 2.5 otherwise. In other cases it is the screen
     * width minus the big padding, divided by the item width dimension for that screen type. For
     * example, a card width of 1000 px and an item dimension of 250 px give 4.0.
     */
    private static float computeItemWidth() {
        // 一屏内可见的item数量
        final boolean isFold = ScreenUtils.isFoldableOrSquare();
        float m = 0.0f;
        if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
            m = isFold ?
                    3.6f
                    : 2.5f;
        } else {
            int cardWidth =
                    ScreenUtils.getScreenWidth(true)
                            - DisplayHelper.getInstance().getBigPadding();
            m = isFold ?
                    (float) cardWidth / ResourceUtils.getDimension(R.dimen.navigation_item_with_square)
                    : (float) cardWidth / ResourceUtils.getDimension(R.dimen.navigation_item_with);
        }

        return m;
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {

        // The items are copied before the placeholder is added, so the block's own list is left
        // unchanged.
        List<BlockItem> blockItems = new ArrayList<>(block.getItems());
        blockItems.add(new BlockItem());
        return blockItems;
    }


    @Override
    public void bindItem(BaseViewHolder holder, BlockItem blockItem, int position, int total) {
        Logger2.info(TAG, "onBindViewHolder.position is " + position);
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        //底部内容标题,横向滚动展示默认标题不能展示
        TextView iconTextView =
                holder.getView(R.id.navigation_horizontal_txt, TextView.class);
        // The text is hidden before any early return, so the placeholder and any holder that is
        // skipped show no text left over from an earlier bind.
        ViewUtils2.setVisibilityValue(iconTextView, View.GONE);
        if (total < 1) {
            Logger2.error(TAG, "onBindViewHolder size < 1");
            return;
        }

        if (blockItem == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        LinearLayout layout =
                holder.getView(R.id.ln_navigation_horizontal, LinearLayout.class);
        ImageView imageView =
                holder.getView(R.id.navigation_horizontal_img, ImageView.class);

        //最后一个item为空布局，为了rv能够依靠滚动，校准margin
        if ((!FrameworkUtils.isRtl() && (position == total - 1))
                || (FrameworkUtils.isRtl() && position == 0)) {
            return;
        }

        String defaultIcon = blockItem.getIcon();
        String gfIcon = blockItem.getGifIcon();
        // The GIF icon and the static icon are both passed to the holder, which chooses which one
        // to load.
        holder.loadImage(imageView, gfIcon, defaultIcon);

        ViewUtils2.setVisibilityValue(holder.getView(R.id.navigation_horizontal_txt, TextView.class), View.VISIBLE);
        holder.setText(R.id.navigation_horizontal_txt, blockItem.getIconText());
        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        componentBehaviorList.setBlockBehavior(blockItem.getBehavior());
        componentBehaviorList.setBehaviorList(blockItem.getBehaviors());

        // The layout listener also gets both icon URLs along with the image view and the behavior
        // list.
        holder.setOnLayoutClickListener(layout, imageView, this.getCurrentFragment(), componentBehaviorList, gfIcon, defaultIcon);

    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_navigation_horizontal_column);
    }
}
