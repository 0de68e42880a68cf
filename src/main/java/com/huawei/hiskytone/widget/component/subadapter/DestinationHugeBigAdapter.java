/*
 * Binds each item of a block into a large picture card with an optional badge, an image,
 * accessibility text, a click action and up to two bottom text lines. The constructor sets the
 * grid columns, gaps and side margins from the screen shape. resolveData passes the block's items
 * to SingleLayoutAdapter, and onBindViewHolder resets the bottom views before bindBottom fills
 * them. Each card shows only its own bottom rows, and its state is not shared with other items.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.ImageView;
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
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * DestinationHugeBigAdapter，真正做卡片数据绑定
 *
 */
public class DestinationHugeBigAdapter
        extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "DestinationHugeBigAdapter";
    private static final int SPAN_ONE = 1;
    private static final int SPAN_TWO = 2;

    /**
     * DestinationHugeBigAdapter
     */
    public DestinationHugeBigAdapter() {
        // Uses two columns on foldable or square screens and one column otherwise. The horizontal
        // gap below is set only in the two-column case, because only then are cards placed side by
        // side.
        super(R.layout.component_destination_huge_large_item, ScreenUtils.isFoldableOrSquare() ? SPAN_TWO : SPAN_ONE);
        com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper = getLayout();
        boolean isSquare = ScreenUtils.isFoldableOrSquare();
        if (isSquare) {
            layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM));
        }
        // The vertical gap and the big padding on the left and right apply on every screen shape.
        layoutHelper.setVGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalXL));
        layoutHelper.setMarginRight(DisplayHelper.getInstance().getBigPadding());
        layoutHelper.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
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
        // Both bottom text views are set GONE before the item null check, so a recycled holder
        // never shows a previous item's text. Cards without bottoms collapse these rows entirely.
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.tv_destination_big_title, EmuiTextView.class),
                View.GONE);
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.tv_destination_big_describe, EmuiTextView.class),
                View.GONE);
        BlockItem blockItem = getItem(position);
        // 判空
        if (null == blockItem) {
            Logger2.e(TAG, "onBindViewHolder.blockItem is null");
            return;
        }
        // 设置 牌子和icon
        if (StringUtils3.isEmpty(blockItem.getIconText())) {
            // Empty badge text hides the badge. Otherwise the text is set as rich text and the
            // view is shown, so both cases override the recycled state.
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.tv_destination_big, EmuiTextView.class), View.GONE);
        } else {
            holder.setRichText(R.id.tv_destination_big, blockItem.getIconText());
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.tv_destination_big, EmuiTextView.class), View.VISIBLE);
        }
        // The image is loaded through GlideImageLoader2.loadDefault2 and described for
        // accessibility with the item's accessibility title.
        ImageView imageView = holder.getView2(R.id.img_destination_big, ImageView.class);
        // 加载图片
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), imageView);
        AccessibilityUtils.setContentDescriptionSafe(imageView, blockItem.getAccessibilityTitle());
        // 点击事件行为
        ComponentBehaviorList bigPictureBehavior = new ComponentBehaviorList();
        bigPictureBehavior.setBlockBehavior(blockItem.getBehavior());
        bigPictureBehavior.setBehaviorList(blockItem.getBehaviors());
        // Clicking rl_destination_big passes the item's single behavior and its behavior list to
        // the current fragment.
        holder.setOnClickListener(R.id.rl_destination_big, getCurrentFragment(), bigPictureBehavior);

        List<BlockItem.ItemBottom> itemBottomList = blockItem.getBottoms();

        // Items without bottoms return here, keeping both text rows GONE.
        if (CollectionUtils.isCollectionEmpty(itemBottomList)) {
            return;
        }

        // Bottoms are applied in list order, and a later bottom with the same index replaces the
        // earlier text.
        for (int i = 0; i < itemBottomList.size(); i++) {
            bindBottom(itemBottomList.get(i), holder);
        }
    }

    /**
     * 设置子活动
     *
     * @param ItemBottom ItemBottom
     * @param viewHolder 自定义界面holder
     */
    private void bindBottom(final BlockItem.ItemBottom ItemBottom, final BaseViewHolder viewHolder) {
        if (null == ItemBottom) {
            Logger2.e(TAG, "setBottom itemBottom is null");
            return;
        }

        // Index 1 fills and shows the title and index 2 fills and shows the describe line, both
        // from getText2(). Any other index leaves the views GONE.
        switch (ItemBottom.getIndex()) {
            case 1:
                int titleId = R.id.tv_destination_big_title;
                ViewUtils2.setVisibilityValue(viewHolder.getView2(titleId, EmuiTextView.class),
                        View.VISIBLE);
                viewHolder.setText(titleId, ItemBottom.getText2());
                break;
            case 2:
                int discribeId = R.id.tv_destination_big_describe;
                ViewUtils2.setVisibilityValue(viewHolder.getView2(discribeId, EmuiTextView.class),
                        View.VISIBLE);
                viewHolder.setText(discribeId, ItemBottom.getText2());
                break;
            default:
                break;
        }
    }
}
