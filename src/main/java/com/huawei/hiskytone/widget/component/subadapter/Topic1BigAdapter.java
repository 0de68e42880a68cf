/*
 * Lays out topic cards in a grid, two per row on foldable or square screens and one otherwise.
 * Each bind first resets the bottom strip and its two texts. It then loads the icon and its
 * accessibility description, attaches the click behaviors and shows or hides the icon caption.
 * Next, it fills in bottom texts by their index. Finally, it caps the right bottom text at a third
 * of the screen width, which getScreenWidth reads from the base activity's default display.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.RoundCornerImageView;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 顶部带底部
 */
public class Topic1BigAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "Topic1BigAdapter";
    private static final int ITEM_SPAN_SINGLE = 1;
    private static final int ITEM_SPAN_DOUBLE = 2;

    public Topic1BigAdapter() {
        super(R.layout.component_topic1_big_item, ScreenUtils.isFoldableOrSquare() ? ITEM_SPAN_DOUBLE : ITEM_SPAN_SINGLE);
        com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper = super.getLayout();
        // Vertical gaps use the L vertical margin, horizontal gaps use the M vertical margin, and
        // both side margins use the big padding.
        layoutHelper.setVGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalL));
        layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM));
        layoutHelper.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
        layoutHelper.setMarginRight(DisplayHelper.getInstance().getBigPadding());
    }

    /**
     * Returns 0 when the base activity is not alive or has no window manager or display; callers
     * treat any value of zero or less as an unknown width.
     */
    private int getScreenWidth() {
        Activity currentActivity = ActivityStack.getBaseActivity();
        if (!ActivityUtils2.isActivityAlive(currentActivity)) {
            Logger.error(TAG, "currentActivity is invalid");
            return 0;
        }
        WindowManager windowManager = currentActivity.getWindowManager();
        if (windowManager == null) {
            Logger.error(TAG, "currentActivity is null");
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            Logger.error(TAG, "defaultDisplay is null");
            return 0;
        }
        return display.getWidth();
    }

    /**
     * Index 1 fills the left text and index 2 fills the right text; any other index is ignored. An
     * empty text returns without showing the strip, so the strip becomes visible only after a
     * bottom with real text is bound.
     */
    private void bindBottom(BlockItem.ItemBottom item, BaseViewHolder holder) {
        if (item == null) {
            return;
        }
        int index = item.getIndex();
        String firstText;
        String secondText;
        switch (index) {
            case 1:
                firstText = item.getText2();
                if (StringUtils3.isEmpty(firstText)) {
                    Logger.error(TAG, "firstText is null");
                    return;
                }
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_bottom_layout, View.class), View.VISIBLE);
                holder.setText(R.id.topic1_big_text_left, firstText);
                break;
            case 2:
                secondText = item.getText2();
                if (StringUtils3.isEmpty(secondText)) {
                    Logger.error(TAG, "secondText is null");
                    return;
                }
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_bottom_layout, View.class), View.VISIBLE);
                holder.setText(R.id.topic1_big_text_right, secondText);
                break;
            default:
        }
    }

    /**
     * For example, a screen width of 1080 px caps the right text at 360 px. With a width of 0, the
     * cap is skipped and the view keeps whatever maximum width it had before.
     */
    private void limitTextWidth(View view) {
        TextView textView = ViewUtils2.findViewOfType(view, R.id.topic1_big_text_right, TextView.class);
        if (textView == null) {
            Logger.error(TAG, "textView is null");
            return;
        }
        int width = getScreenWidth();
        if (width <= 0) {
            Logger.error(TAG, "screenWidth is invalid");
            return;
        }
        textView.setMaxWidth(width / 3);
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int index) {
        if (holder == null) {
            Logger.error(TAG, "onBindViewHolder.holder is null");
            return;
        }
        BlockItem blockItem = super.getItem(index);
        if (blockItem == null) {
            Logger.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }
        // Holders are reused, so the strip is hidden and both texts are cleared before binding.
        // This keeps an earlier item's bottoms from showing on an item that has none.
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_bottom_layout, View.class), View.GONE);
        ViewUtils2.setTextSequence(holder.getView2(R.id.topic1_big_text_left, TextView.class), "");
        ViewUtils2.setTextSequence(holder.getView2(R.id.topic1_big_text_right, TextView.class), "");
        View rootView = holder.getRootView();
        RoundCornerImageView smallIconView = ViewUtils2.findViewOfType(rootView, R.id.topci1_small_icon, RoundCornerImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), smallIconView);
        AccessibilityUtils.setContentDescriptionSafe(smallIconView, blockItem.getAccessibilityTitle());

        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBlockBehavior(blockItem.getBehavior());
        behaviorList.setBehaviorList(blockItem.getBehaviors());
        holder.setOnClickListener(R.id.ln_topic1_big, super.getCurrentFragment(), behaviorList);

        TextView iconNameView = ViewUtils2.findViewOfType(rootView, R.id.topic1_big_icon_text, TextView.class);
        String iconText = blockItem.getIconText();
        // An empty caption hides the caption view; otherwise it is shown with the text.
        if (StringUtils3.isEmpty(iconText)) {
            ViewUtils2.setVisibilityValue(iconNameView, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(iconNameView, View.VISIBLE);
            ViewUtils2.setTextSequence(iconNameView, iconText);
        }

        List<BlockItem.ItemBottom> bottoms = blockItem.getBottoms();
        // Both the empty case and the filled case end with the width cap, so it applies on every
        // bind that gets this far.
        if (CollectionUtils.isCollectionEmpty(bottoms)) {
            limitTextWidth(rootView);
            return;
        }
        // Bottoms are bound in list order, so if two entries share an index, the later one's text
        // wins.
        for (int i = 0, size = bottoms.size(); i < size; i++) {
            bindBottom(bottoms.get(i), holder);
        }
        limitTextWidth(rootView);
    }
}
