/*
 * Binds block items as tiles in a horizontal scroll row. Each tile shows an icon with
 * accessibility text, an optional title line, an optional description line, and a click target for
 * its behaviours. The tile width is recomputed on every bind, so that two tiles, or four on
 * foldable and square screens, fill the usable screen width once side paddings and gaps are taken
 * out.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.RoundCornerImageView;

import java.util.List;

public class Topic2BigHScrollAdapter
        extends HorizontalScrollAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String LOG_TAG = "Topic2BigHScrollAdapter";

    public Topic2BigHScrollAdapter() {
        super(2.0f);
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, BlockItem blockItem, int position, int viewType) {
        if (blockItem == null) {
            Logger2.error(LOG_TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        if (viewHolder == null) {
            Logger2.error(LOG_TAG, "onBindViewHolder.holder is null");
            return;
        }

        View root = viewHolder.getRootView();
        RoundCornerImageView imageView = ViewUtils2.findViewOfType(root,
                R.id.topci2_big_scroll_icon, RoundCornerImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), imageView);
        AccessibilityUtils.setContentDescriptionSafe(imageView, blockItem.getAccessibilityTitle());

        TextView textView1 = ViewUtils2.findViewOfType(root,
                R.id.topci2_big_scroll_icon_text, TextView.class);
        // Each text line is shown only when it is non-empty. Visibility is set in both directions
        // because holders are reused.
        String text1 = blockItem.getText1();
        if (StringUtils3.isEmpty(text1)) {
            Logger2.debug(LOG_TAG, "text1 is null, so hide tv1");
            ViewUtils2.setVisibilityValue(textView1, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(textView1, View.VISIBLE);
            ViewUtils2.setTextSequence(textView1, text1);
        }

        TextView textView2 = ViewUtils2.findViewOfType(root,
                R.id.topci2_big_scroll_icon_desc, TextView.class);
        String text2 = blockItem.getText2();
        if (StringUtils3.isEmpty(text2)) {
            Logger2.debug(LOG_TAG, "text2 is null, so hide tv1");
            ViewUtils2.setVisibilityValue(textView2, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(textView2, View.VISIBLE);
            ViewUtils2.setTextSequence(textView2, text2);
        }

        // The tile container must exist, since its layout params are read without a null check. A
        // new LinearLayout.LayoutParams is copied from them, and only its width is changed.
        FrameLayout container = ViewUtils2.findViewOfType(root, R.id.component_topic_big_layout,
                FrameLayout.class);
        LinearLayout.LayoutParams containerLayoutParams =
                new LinearLayout.LayoutParams(container.getLayoutParams());
        final int space = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM);
        // The usable width removes margin plus padding on both sides. For example, a 1080 px
        // screen with a 24 px margin and 24 px padding leaves 1080 - 2 * 48 = 984 px. With a 16 px
        // gap, two tiles get (984 - 16) / 2 = 484 px each and four tiles get (984 - 3 * 16) / 4 =
        // 234 px each.
        int screenPadding = ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance().getPadding();
        int screenAvailWidth = ScreenUtils.getScreenSize().x - screenPadding * 2;
        if (ScreenUtils.isFoldableOrSquare()) {
            Logger2.debug(LOG_TAG, "isSquareScreen");
            containerLayoutParams.width = (screenAvailWidth - space * 3) / 4;
        } else {
            Logger2.debug(LOG_TAG, "NOT isSquareScreen");
            containerLayoutParams.width = (screenAvailWidth - space) / 2;
        }
        container.setLayoutParams(containerLayoutParams);

        // Clicks anywhere on the tile container run the item's behaviour list and its single block
        // behaviour.
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(blockItem.getBehaviors());
        behavior.setBlockBehavior(blockItem.getBehavior());
        viewHolder.setOnClickListener(R.id.component_topic_big_layout, getCurrentFragment(), behavior);
    }

    /**
     * Every tile uses the same horizontal-scroll item layout, whatever the viewType.
     */
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_topic_big_horizontal_scroll_item);
    }
}
