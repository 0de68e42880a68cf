/*
 * Shows topic cards in a horizontally scrolling row. Each bindItem call first hides the two bottom
 * texts and the bottom strip. It then scans every item to set the shared hasBottom flag and binds
 * the icon, accessibility text, click behaviors and caption. Next, it fills in bottom texts by
 * index. If any item in the list has bottoms, the strip is shown. Finally, it caps the right text
 * at the screen width and sizes the card to the full layout width, or to half of it on foldable or
 * square screens.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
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
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.RoundCornerImageView;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 网络横滑组件的适配器实现。
 */
public class Topic1BigHScrollAdapter extends HorizontalScrollAdapter<Block, BlockItem, ComponentBehaviorList> {
    public static final String TAG = "Topic1BigHScrollAdapter";

    /**
     * 默认是false:没有底部文本，有则为true
     */
    private boolean hasBottom;

    /**
     * 构造函数。
     */
    public Topic1BigHScrollAdapter() {
        super(1.0f);
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    /**
     * Walks the whole data list, skipping null items, and stops as soon as the flag is true. Until
     * an item with bottoms is found, every bind rescans the list.
     */
    private void checkBottomExists() {
        for (int i = 0; i < super.getTitle().size(); i++) {
            if (hasBottom) {
                Logger.error(TAG, "existBottom is true");
                break;
            }
            BlockItem blockItem = super.getTitle().get(i);
            if (null == blockItem) {
                continue;
            }
            markBottomIfPresent(blockItem.getBottoms());
        }
    }

    private void markBottomIfPresent(List<BlockItem.ItemBottom> bottoms) {
        if (!CollectionUtils.isCollectionEmpty(bottoms)) {
            hasBottom = true;
        }
    }

    /**
     * Index 1 makes the left text visible and fills it; index 2 does the same for the right text.
     * An empty text, or any other index, leaves that text INVISIBLE from the reset in bindItem.
     */
    private void bindBottomItem(BlockItem.ItemBottom item, BaseViewHolder holder) {
        if (item == null) {
            return;
        }
        String secondText;
        String firstText;
        int index = item.getIndex();
        switch (index) {
            case 1:
                firstText = item.getText2();
                if (StringUtils3.isEmpty(firstText)) {
                    Logger.error(TAG, "firstText is null");
                    return;
                }
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_scroll_left_text, TextView.class),
                        View.VISIBLE);
                holder.setText(R.id.topic1_big_scroll_left_text, firstText);
                break;
            case 2:
                secondText = item.getText2();
                if (StringUtils3.isEmpty(secondText)) {
                    Logger.error(TAG, "secondText is null");
                    return;
                }
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_scroll_right_text, TextView.class),
                        View.VISIBLE);
                holder.setText(R.id.topic1_big_scroll_right_text, secondText);
                break;
            default:
        }
    }

    /**
     * 限制底部文字展示区域最大宽度为屏幕宽度
     *
     * @param view 绑定的View
     */
    private void limitTextWidth(View view) {
        TextView textView = ViewUtils2.findViewOfType(view, R.id.topic1_big_scroll_right_text, TextView.class);
        if (textView == null) {
            Logger.error(TAG, "textView is null");
            return;
        }
        // The cap is the full screen width in pixels as reported by ScreenUtils, with no check for
        // zero.
        int width = ScreenUtils.getScreenSize().x;
        textView.setMaxWidth(width);
    }

    @Override
    public void bindItem(BaseViewHolder holder, BlockItem blockItem, int position, int blockItemSize) {
        if (holder == null) {
            Logger.error(TAG, "onBindViewHolder.holder is null");
            return;
        }
        // A size below 1 returns before the reset, so the views keep whatever was bound to them
        // before.
        if (blockItemSize < 1) {
            Logger.error(TAG, "onBindViewHolder size < 1");
            return;
        }
        if (blockItem == null) {
            Logger.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        // INVISIBLE, unlike GONE, keeps both text slots taking up space, so one filled text does
        // not shift the other.
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_scroll_left_text, TextView.class), View.INVISIBLE);

        ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_scroll_right_text, TextView.class),
                View.INVISIBLE);

        ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_scroll_bottom_layout, View.class), View.GONE);
        // With an empty data list, the bind stops after the reset, leaving the strip hidden and
        // nothing else bound.
        if (CollectionUtils.isCollectionEmpty(super.getTitle())) {
            Logger.error(TAG, "onBindViewHolder.getData is null");
            return;
        }
        checkBottomExists();

        View rootView = holder.getRootView();
        RoundCornerImageView smallIconView = ViewUtils2.findViewOfType(rootView, R.id.topci1_big_scroll_icon,
                RoundCornerImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), smallIconView);
        AccessibilityUtils.setContentDescriptionSafe(smallIconView, blockItem.getAccessibilityTitle());

        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        componentBehaviorList.setBehaviorList(blockItem.getBehaviors());
        componentBehaviorList.setBlockBehavior(blockItem.getBehavior());
        holder.setOnClickListener(R.id.topic1_big_scroll_layout, super.getCurrentFragment(), componentBehaviorList);

        TextView iconNameView = ViewUtils2.findViewOfType(rootView, R.id.topci1_big_scroll_icon_text, TextView.class);
        String iconText = blockItem.getIconText();
        if (StringUtils3.isEmpty(iconText)) {
            ViewUtils2.setVisibilityValue(iconNameView, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(iconNameView, View.VISIBLE);
            ViewUtils2.setTextSequence(iconNameView, iconText);
        }

        List<BlockItem.ItemBottom> bottoms = blockItem.getBottoms();
        if (!CollectionUtils.isCollectionEmpty(bottoms)) {
            for (int i = 0, size = bottoms.size(); i < size; i++) {
                bindBottomItem(bottoms.get(i), holder);
            }
        }

        // The flag covers the whole list, so an item without bottoms still shows the strip, with
        // blank texts, when another item has them.
        if (hasBottom) {
            Logger.info(TAG, "onBindChildViewHolder existBottom.");
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.topic1_big_scroll_bottom_layout, View.class), View.VISIBLE);

        }
        limitTextWidth(rootView);
        LinearLayout topic1BigLayout = holder.getView2(R.id.topic1_big_layout, LinearLayout.class);
        if (topic1BigLayout != null) {
            // The new params copy the existing ones, and only the width is changed.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(topic1BigLayout.getLayoutParams());
            int padding = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM);
            // For example, a 1080 px screen with a margin of 24 and a padding of 24 gives a layout
            // width of 1080 - 2 × 48 = 984. With a gap of 16 on a foldable screen, the card is
            // (984 - 16) / 2 = 484 px; otherwise it is 984 px.
            int totalMargin = ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance().getPadding();
            int layoutWidth = ScreenUtils.getScreenSize().x - totalMargin * 2;
            if (ScreenUtils.isFoldableOrSquare()) {
                Logger.debug(TAG, "isSquareScreen");
                params.width = (layoutWidth - padding) / 2;
            } else {
                params.width = layoutWidth;
            }
            topic1BigLayout.setLayoutParams(params);
        }
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int type) {
        return BaseViewHolder.create(parent, R.layout.component_topic1_big_horizontal_scroll_item);
    }
}
