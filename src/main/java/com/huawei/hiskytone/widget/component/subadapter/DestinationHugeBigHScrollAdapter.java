/*
 * Binds a horizontally scrolling row of large destination cards. Each item of the block becomes a
 * card with an icon, optional text over the image, and up to two caption lines below it. Card
 * width comes from the screen width, with a two-across formula on foldable or square screens.
 * Before each card is bound, bindItem scans all items for captions and sets two shared flags,
 * which decide whether every card reserves a title row and a describe row. That way the cards line
 * up even when only some carry captions.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.List;

/**
 * Large destination icon area component adapter definition
 *
 */
public class DestinationHugeBigHScrollAdapter
    extends HorizontalScrollAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "DestinationHugeBigHScrollAdapter";

    /**
     * Becomes true once any item in the data has a bottom entry with index 1 (title). Nothing here
     * sets it back to false, so a true value carries into every later bind.
     */
    private boolean existBottomTitle;
    /**
     * Same as existBottomTitle, for bottom entries with index 2 (describe line).
     */
    private boolean existBottomDescribe;

    /**
     * Construct a method to initialize the horizontal sliding adapter of the
     * large destination icon area component,
     * assign the Layout coefficient,
     * and initialize the horizontal sliding adapter of the large destination icon area component
     *
     */
    public DestinationHugeBigHScrollAdapter() {
        super(1.0F);
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_destination_huge_big_horizontal_item);
    }

    /**
     * Full-width card: the screen width, minus the page margin plus padding on both sides, minus
     * one middle element gap on each side. Example: screen 1080, margin 24, padding 12 and gap 16
     * give 1080 - 72 - 32 = 976 px.
     */
    private int blockWidth() {
        int leftAndRightPadding =
            (ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance().getPadding()) * 2;
        int leftAndRightMargin =
            ResourceUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle) * 2;

        int blockWidth = getScreenWidth() - leftAndRightPadding - leftAndRightMargin;
        Logger2.debug(TAG, "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * Two-across card: five middle gaps are taken from the screen width and the rest is halved,
     * with integer division dropping an odd pixel. Example: screen 1000 and gap 16 give (1000 -
     * 80) / 2 = 460 px.
     */
    private int squareBlockWidth() {
        int calcWidth = (getScreenWidth() - ResourceUtils
                .getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle) * 5) / 2;

        Logger2.debug(TAG, "squareBlockWidth is:" + calcWidth);

        return calcWidth;
    }

    /**
     * Only index 1 (title) and index 2 (describe) change a flag. A null entry or any other index
     * leaves both flags as they were.
     */
    private void handleBottom(BlockItem.ItemBottom itemBottom) {
        if (itemBottom == null) {
            Logger2.error(TAG, "handleBottom itemBottom is null");
            return;
        }
        int blockIndex = itemBottom.getIndex();
        switch (blockIndex) {
            case 1:
                existBottomTitle = true;
                break;
            case 2:
                existBottomDescribe = true;
                break;
            default:
                break;
        }
    }

    private void handleBottoms(List<BlockItem.ItemBottom> itemBottoms) {
        if (CollectionUtils.isCollectionEmpty(itemBottoms)) {
            return;
        }
        for (BlockItem.ItemBottom itemBottom : itemBottoms) {
            handleBottom(itemBottom);
        }
    }

    /**
     * Shows this card's own caption and fills its text. bindItem made the text INVISIBLE
     * beforehand, so a card lacking one caption still keeps an empty line that holds space when
     * the row container is visible.
     */
    private void setBottom(BlockItem.ItemBottom itemBottom, BaseViewHolder baseViewHolder) {
        if (itemBottom == null) {
            Logger2.error(TAG, "setBottom itemBottom is null");
            return;
        }
        int blockIndex = itemBottom.getIndex();
        switch (blockIndex) {
            case 1:
                EmuiTextView tvBelowTitle =
                    baseViewHolder.getView2(R.id.tv_destination_big_title_scroll, EmuiTextView.class);
                ViewUtils2.setVisibilityValue(tvBelowTitle, View.VISIBLE);
                baseViewHolder.setText(R.id.tv_destination_big_title_scroll, itemBottom.getText2());
                break;
            case 2:
                EmuiTextView tvBelowDescribedText =
                    baseViewHolder.getView2(R.id.tv_destination_big_describe_scroll, EmuiTextView.class);
                ViewUtils2.setVisibilityValue(tvBelowDescribedText, View.VISIBLE);
                baseViewHolder.setText(R.id.tv_destination_big_describe_scroll, itemBottom.getText2());
                break;
            default:
                break;
        }
    }

    /**
     * Must run after the flags are refreshed, because it turns on each caption row container when
     * any item has that caption. The text over the image is hidden with GONE when empty; otherwise
     * it is set as rich text and shown.
     */
    private void bindIconText(BaseViewHolder holder, BlockItem blockItem) {
        if (existBottomTitle) {
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_destination_big_title_scroll, View.class),
                View.VISIBLE);
        }
        if (existBottomDescribe) {
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_destination_big_describe_scroll, View.class),
                View.VISIBLE);
        }
        if (StringUtils3.isEmpty(blockItem.getIconText())) {
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.tv_destination_big_scroll, EmuiTextView.class),
                View.GONE);
        } else {
            holder.setRichText(R.id.tv_destination_big_scroll, blockItem.getIconText());
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.tv_destination_big_scroll, EmuiTextView.class),
                View.VISIBLE);
        }
    }

    /**
     * Binds one card in a fixed order: reset the caption views, refresh the shared flags from all
     * data, then set row containers, width, image, click target and captions. It returns early on
     * a null holder, an item count below 1, a null item or empty data. The empty-data return comes
     * after the reset, so that card ends with its caption rows hidden.
     */
    @Override
    public void bindItem(BaseViewHolder holder, BlockItem blockItem, int position, int getItemSize) {
        Logger2.info(TAG, "onBindViewHolder.position is " + position);
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }
        if (getItemSize < 1) {
            Logger2.error(TAG, "onBindViewHolder size < 1");
            return;
        }
        if (blockItem == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }
        // Reset first because holders are reused. Texts go INVISIBLE so they keep space if their
        // row is shown later, and row containers go GONE until bindIconText decides.
        EmuiTextView tvDestinationBigTitle =
            holder.getView2(R.id.tv_destination_big_title_scroll, EmuiTextView.class);
        ViewUtils2.setVisibilityValue(tvDestinationBigTitle, View.INVISIBLE);
        EmuiTextView tvDestinationBigDescribe =
            holder.getView2(R.id.tv_destination_big_describe_scroll, EmuiTextView.class);
        ViewUtils2.setVisibilityValue(tvDestinationBigDescribe, View.INVISIBLE);
        View lnDestinationBigTitle = holder.getView2(R.id.ln_destination_big_title_scroll, View.class);
        ViewUtils2.setVisibilityValue(lnDestinationBigTitle, View.GONE);
        View lnDestinationBigDescribe = holder.getView2(R.id.ln_destination_big_describe_scroll, View.class);
        ViewUtils2.setVisibilityValue(lnDestinationBigDescribe, View.GONE);
        if (CollectionUtils.isCollectionEmpty(getData())) {
            Logger2.error(TAG, "onBindViewHolder.getData is null");
            return;
        }
        // Scans every item, not just this one, so all cards agree on which rows to reserve. Null
        // items are skipped, and the loop stops once both flags are true, since nothing more can
        // change.
        for (int i = 0; i < getData().size(); i++) {
            if (existBottomTitle && existBottomDescribe) {
                Logger2.error(TAG, "existBottomTitle && existBottomDes is true");
                break;
            }
            BlockItem adapterBlockItem = getData().get(i);
            if (adapterBlockItem != null) {
                List<BlockItem.ItemBottom> itemBottoms = adapterBlockItem.getBottoms();
                handleBottoms(itemBottoms);
            }
        }

        bindIconText(holder, blockItem);
        int logoId = R.id.rl_destination_big_scroll;
        LinearLayout myImage = holder.getView2(logoId, LinearLayout.class);
        // Copies the current layout params into a RelativeLayout.LayoutParams so that only the
        // width is replaced.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(myImage.getLayoutParams());

        if (ScreenUtils.isFoldableOrSquare()) {
            params.width = squareBlockWidth();
        } else {
            params.width = blockWidth();
        }
        myImage.setLayoutParams(params);

        ImageView ivDestinationBig = holder.getView2(R.id.img_destination_big_scroll, ImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), ivDestinationBig);
        AccessibilityUtils.setContentDescriptionSafe(ivDestinationBig, blockItem.getAccessibilityTitle());

        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBehaviorList(blockItem.getBehaviors());
        behaviorList.setBlockBehavior(blockItem.getBehavior());
        holder.setOnClickListener(logoId, getCurrentFragment(), behaviorList);

        // Captions are set last, after bindIconText has already made their row containers visible.
        List<BlockItem.ItemBottom> itemBottoms = blockItem.getBottoms();

        if (!CollectionUtils.isCollectionEmpty(itemBottoms)) {
            for (BlockItem.ItemBottom itemBottom : itemBottoms) {
                setBottom(itemBottom, holder);
            }
        }
    }
}
