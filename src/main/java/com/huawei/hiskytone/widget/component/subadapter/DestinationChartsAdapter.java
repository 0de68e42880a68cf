/*
 * Binds a ranking list in which each item shows its 1-based rank number in a rank-dependent color,
 * an HTML title and a click action. The constructor picks the grid's column count from the screen
 * shape and font scale and sets the horizontal gap. resolveData passes the block's items to
 * SingleLayoutAdapter, and onBindViewHolder numbers and colors each row from its adapter position
 * alone.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleLayoutAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 排行榜组件数据绑定
 *
 */
public class DestinationChartsAdapter
        extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "DestinationChartsAdapter";
    /**
     * Positions 0 to 3 each get their own number color. Every later position shares the tertiary
     * color.
     */
    private static final int RANK_FIRST = 0;
    private static final int RANK_SECOND = 1;
    private static final int RANK_THIRD = 2;
    private static final int RANK_FOURTH = 3;

    /**
     * 构造方法
     */
    public DestinationChartsAdapter() {
        // getSpanCount is static because it runs inside the super() argument list, where no
        // instance method can be called yet.
        super(R.layout.component_destination_charts_item, getSpanCount());
        getLayout().setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM));
    }

    private static int getSpanCount() {
        // The column count is 2 for a huge1 font on a square screen and 1 for a huge1 font
        // otherwise. With a normal font it is 4 on a square screen and 2 otherwise. It is fixed at
        // construction, so later font or screen changes only apply to a new adapter.
        boolean isSquare = ScreenUtils.isFoldableOrSquare();
        boolean isHuge1 = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        if (isHuge1) {
            return isSquare ? 2 : 1;
        } else {
            return isSquare ? 4 : 2;
        }
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // 判空
        if (null == holder) {
            Logger2.e(TAG, "onBindViewHolder.holder is null");
            return;
        }
        BlockItem blockItem = getItem(position);
        // 判空
        if (null == blockItem) {
            Logger2.e(TAG, "onBindViewHolder.blockItem is null");
            return;
        }
        String title = blockItem.getText();
        // 设置标题
        TextView numText = holder.getView2(R.id.destination_num_text, TextView.class);
        // The color depends only on the position, not on the item data. For example, position 2
        // gets emui_color_10 and position 7 gets h_colorTertiary. Every branch sets a color, so a
        // recycled holder never keeps a stale one.
        if (position == RANK_FIRST) {
            ViewUtils2.setTextColorValue(numText, ResourceUtils.getColor(R.color.emui_color_8));
        } else if (position == RANK_SECOND) {
            ViewUtils2.setTextColorValue(numText, ResourceUtils.getColor(R.color.emui_color_9));
        } else if (position == RANK_THIRD) {
            ViewUtils2.setTextColorValue(numText, ResourceUtils.getColor(R.color.emui_color_10));
        } else if (position == RANK_FOURTH) {
            ViewUtils2.setTextColorValue(numText, ResourceUtils.getColor(R.color.emui_color_4));
        } else {
            ViewUtils2.setTextColorValue(numText, ResourceUtils.getColor(R.color.h_colorTertiary));
        }
        // The rank shown is position + 1, so position 0 displays "1".
        String number = String.valueOf(position + 1);
        ViewUtils2.setTextSequence(holder.getView2(R.id.destination_num_text, TextView.class), number);
        // The title is set through setHtmlText, so markup in the item text is rendered rather than
        // shown literally.
        ViewUtils2.setHtmlText(holder.getView2(R.id.destination_text, TextView.class), title);
        // 点击行为
        ComponentBehaviorList chartsSecondaryBehavior = new ComponentBehaviorList();
        // The whole destination_layout row reacts to clicks, with the item's single behavior and
        // behavior list passed to the current fragment.
        chartsSecondaryBehavior.setBlockBehavior(blockItem.getBehavior());
        chartsSecondaryBehavior.setBehaviorList(blockItem.getBehaviors());
        holder.setOnClickListener(R.id.destination_layout, getCurrentFragment(), chartsSecondaryBehavior);
    }
}
