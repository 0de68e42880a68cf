/*
 * Binds topic cards in a grid with two columns on foldable or square screens and one column
 * otherwise. Each bind first clears the bottom text area. It then loads the icon with its
 * accessibility text, sets the card click and shows the optional icon text. Next it fills the left
 * and right bottom texts from the item's bottoms and caps the right text's width. It finally sets
 * the card's bottom margin, which depends on whether the item has bottoms and whether the card is
 * in the last row.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.RoundCornerImageView;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class Topic1SmallAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "Topic1SmallAdapter";
    private static final int TYPE_FIRST_TEXT = 1;
    private static final int TYPE_SECOND_TEXT = 2;

    /**
     * Fixed at construction to a third of the screen width at that moment, e.g. 360 px on a 1080
     * px screen; later size changes do not update it.
     */
    private final int maxTextWidth = ScreenUtils.getScreenSize().x / 3;

    public Topic1SmallAdapter() {
        super(R.layout.component_topic1_small_item, ScreenUtils.isFoldableOrSquare() ? 2 : 1);

        com.alibaba.android.vlayout.layout.GridLayoutHelper layout = getLayout();
        if (layout == null) {
            Logger2.error(TAG, "mLayoutHelper is null");
            return;
        }

        // No vertical gap is set here; the spacing below each card is controlled through the
        // bottom margin that onBindViewHolder sets.
        layout.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM));
        layout.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
        layout.setMarginRight(DisplayHelper.getInstance().getBigPadding());
    }

    private void bindBottomText(BlockItem.ItemBottom bottom, BaseViewHolder vh) {
        if (bottom == null) {
            return;
        }
        // Index 1 fills the left text and index 2 the right; any other index is ignored. Both read
        // getText2, and an empty text returns without showing the bottom layout. Repeated indexes
        // overwrite each other, so with two index-1 bottoms the second text wins.
        int index = bottom.getIndex();
        switch (index) {
            case TYPE_FIRST_TEXT:
                String firstText = bottom.getText2();
                if (StringUtils3.isEmpty(firstText)) {
                    Logger2.error(TAG, "firstText is null");
                    return;
                }
                View temp = vh.getView2(R.id.topic1_small_bottom_layout, View.class);
                ViewUtils2.setVisibilityValue(temp, View.VISIBLE);
                vh.setText(R.id.topic1_small_left_text, firstText);
                break;
            case TYPE_SECOND_TEXT:
                String secondText = bottom.getText2();
                if (StringUtils3.isEmpty(secondText)) {
                    Logger2.error(TAG, "secondText is null");
                    return;
                }
                View temp2 = vh.getView2(R.id.topic1_small_bottom_layout, View.class);
                ViewUtils2.setVisibilityValue(temp2, View.VISIBLE);
                vh.setText(R.id.topic1_small_right_text, secondText);
                break;
            default:
                break;
        }
    }

    private void applyMaxWidth(View parent) {
        TextView textView = ViewUtils2.findViewOfType(parent, R.id.topic1_small_right_text, TextView.class);
        if (textView == null) {
            Logger2.error(TAG, "textView is null");
            return;
        }

        // setMaxWidth
        textView.setMaxWidth(maxTextWidth);
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder vh, int position) {
        if (vh == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        BlockItem item = getItem(position);
        if (item == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        // 界面隐藏底部文字
        View bottomTextLayout = vh.getView2(R.id.topic1_small_bottom_layout, View.class);
        // Resetting first matters on a reused holder: without it, bottom texts from an earlier
        // item would stay visible when the new item has none.
        ViewUtils2.setVisibilityValue(bottomTextLayout, View.GONE);
        ViewUtils2.setTextSequence(vh.getView2(R.id.topic1_small_left_text, TextView.class), "");
        ViewUtils2.setTextSequence(vh.getView2(R.id.topic1_small_right_text, TextView.class), "");

        // icon
        View itemLayout = vh.getRootView();
        RoundCornerImageView rightIcon = ViewUtils2.findViewOfType(itemLayout, R.id.topci1_small_icon,
            RoundCornerImageView.class);
        GlideImageLoader2.loadDefault2(item.getIcon(), rightIcon);
        AccessibilityUtils.setContentDescriptionSafe(rightIcon, item.getAccessibilityTitle());

        // 整个卡片的点击事件
        int rootId = R.id.ln_topic1_small;
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(item.getBehaviors());
        behavior.setBlockBehavior(item.getBehavior());
        vh.setOnClickListener(rootId, getCurrentFragment(), behavior);

        // layout params
        LinearLayout root = ViewUtils2.findViewOfType(vh.getRootView(), rootId, LinearLayout.class);
        // Margins are edited on this new params object and are applied only at the end of the
        // method.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(root.getLayoutParams());

        // icon text
        TextView iconTextView = ViewUtils2.findViewOfType(itemLayout, R.id.topci1_small_icon_text, TextView.class);
        String iconText = item.getIconText();
        if (StringUtils3.isEmpty(iconText)) {
            ViewUtils2.setVisibilityValue(iconTextView, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(iconTextView, View.VISIBLE);
            ViewUtils2.setTextSequence(iconTextView, iconText);
        }

        // 有bottom文案时显示底部文字，并调整底部margin
        List<BlockItem.ItemBottom> list = item.getBottoms();
        // With bottoms the margin is the large vertical element margin, otherwise the medium one;
        // either can still be overridden to 0 below.
        if (!CollectionUtils.isCollectionEmpty(list)) {
            params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalL);
            int size = list.size();

            for (int i = 0; i < size; i++) {
                BlockItem.ItemBottom bottom = list.get(i);
                // 底部文字类型（1：左侧文字；2：右侧文字）
                bindBottomText(bottom, vh);
            }
        } else {
            params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM);
        }

        applyMaxWidth(itemLayout);

        List<BlockItem> blockItems = getTitle();
        // A null list returns before setLayoutParams, so the bottom margin computed above is not
        // applied.
        if (blockItems == null) {
            Logger2.error(TAG, "onBindViewHolder list is null");
            return;
        }

        int dataSize = blockItems.size();
        int lastPos = dataSize - 1;

        // 双列且最后一行为两项时，不显示底部margin
        if (ScreenUtils.isFoldableOrSquare() && dataSize % 2 == 0 && position == dataSize - 2) {
            params.bottomMargin = 0;
        }

        if (position == lastPos) {
            params.bottomMargin = 0;
        }

        root.setLayoutParams(params);
    }
}
