/*
 * Binds each item of a block into a horizontally scrolling card with an image, an optional badge
 * text and up to two bottom text rows. The constructor passes 3.0F to HorizontalScrollAdapter,
 * resolveData hands the block's items to the base class, and bindItem runs once per card. Before
 * drawing a card, bindItem scans every item in getData() through handleBottoms and handleBottom to
 * set the two shared flags existBottomTitle and existBottomDescribe. If any item in the list has a
 * given row, that row's container is shown on every card. bindIconText then applies those flags,
 * the card width is computed from the screen size, and setBottom fills the rows of the current
 * item.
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
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * DestinationBigHScrollAdapter，横滑卡片数据绑定
 *
 */
public class DestinationBigHScrollAdapter
        extends HorizontalScrollAdapter<Block, BlockItem, ComponentBehaviorList> {

    private static final String TAG = "DestinationBigHScrollAdapter";
    /**
     * Set to true once any item's bottom has index 1, and read by bindIconText to show the title
     * row container on every card. Nothing in this class sets it back to false, so it stays true
     * for later binds.
     */
    private boolean existBottomTitle;
    /**
     * Set to true once any item's bottom has index 2, and read by bindIconText to show the
     * describe row container. Like existBottomTitle, it is never cleared in this class.
     */
    private boolean existBottomDescribe;
    /**
     * Holds the width computed during the last bindItem call and is reassigned on every bind, so
     * it always matches the current screen shape.
     */
    private int blockWidth;

    /**
     * 构造方法
     */
    public DestinationBigHScrollAdapter() {
        super(3.0F);
    }

    /**
     * 获取blockWidth
     *
     * @return blockWidth
     */
    protected int getBlockWidth() {
        // Width available for the cards is the screen width minus margin plus padding on both
        // sides, minus two middle element gaps. For a 1080 px screen with margin 24, padding 0 and
        // a gap of 16, this gives 1080 - 48 - 32 = 1000.
        int dispWidth = getScreenWidth() - (ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance()
                .getPadding()) * 2 - ResourceUtils.getDimensionPixelSize(
                R.dimen.emui_dimens_element_horizontal_middle) * 2;
        // Integer division splits the width across three cards and drops any remainder, so 1000
        // gives 333.
        int blockWidth = dispWidth / 3;
        Logger2.debug(TAG, "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * 获取squareBlockWidth
     *
     * @return blockWidth
     */
    protected int getSquareBlockWidth() {
        // On foldable or square screens, nine element gaps are subtracted with no margin or
        // padding, and the rest is divided by six. For a 1080 px screen with a 16 px gap, this
        // gives (1080 - 144) / 6 = 156.
        int dispWidth = getScreenWidth() - ResourceUtils.getDimensionPixelSize(
                R.dimen.emui_dimens_element_horizontal_middle) * 9;
        int squareBlockWidth = dispWidth / 6;
        Logger2.debug(TAG, "squareBlockWidth is:" + squareBlockWidth);
        return squareBlockWidth;
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    /**
     * 创建holder
     *
     * @param parent   父布局
     * @param viewType 视图类型
     * @return holder
     */
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_destination_big_horizontal_item);
    }

    @Override
    public void bindItem(BaseViewHolder holder, BlockItem blockItem, int position, int size) {
        Logger2.info(TAG, "onBindViewHolder.position is " + position);
        // 判空
        if (null == holder) {
            Logger2.e(TAG, "onBindViewHolder.holder is null");
            return;
        }

        // 数据最小长度判断
        if (size < 1) {
            // Returns before any view is touched when the base class reports no items, leaving the
            // holder as it was.
            Logger2.e(TAG, "onBindViewHolder size < 1");
            return;
        }

        if (null == blockItem) {
            Logger2.e(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        // Resets all four bottom views before the data check below, because holders are recycled.
        // The text views become INVISIBLE, so they keep their space, and the row containers become
        // GONE. bindIconText and setBottom show them again when the data calls for it.
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.tv_destination_big_title_scroll, EmuiTextView.class),
                View.INVISIBLE);
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.tv_destination_big_describe_scroll, EmuiTextView.class),
                View.INVISIBLE);
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_destination_big_title_scroll, View.class),
                View.GONE);
        ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_destination_big_describe_scroll, View.class),
                View.GONE);
        // 数据判断
        if (CollectionUtils.isCollectionEmpty(getData())) {
            // With an empty list, the card keeps the hidden rows set above, and no image, badge or
            // click handler is bound.
            Logger2.e(TAG, "onBindViewHolder.getData is null");
            return;
        }

        /* 只要有一个子的活动标题或活动副标题数据就需要置为true */
        for (int local = 0; local < getData().size(); local++) {
            // Once both flags are true, the remaining items can change nothing, so the scan stops
            // early. Otherwise every item in the list is visited on each bind.
            if (existBottomTitle && existBottomDescribe) {
                Logger2.e(TAG, "existBottomTitle && existBottomDes is true");
                break;
            }
            // Null entries are skipped so that one bad item does not stop the scan of the rest.
            BlockItem stationInfoDtoTmp = getData().get(local);
            if (null == stationInfoDtoTmp) {
                continue;
            }
            // 处理子活动和标签
            handleBottoms(stationInfoDtoTmp.getBottoms());
        }

        // 设置 牌子和icon
        bindIconText(holder, blockItem);
        LinearLayout linearLayout = holder.getView2(R.id.rl_destination_big_scroll, LinearLayout.class);
        ImageView imageView = holder.getView2(R.id.img_destination_big_scroll, ImageView.class);
        // The width rule is chosen again on every bind, so a change in screen shape applies to the
        // next card bound.
        if (ScreenUtils.isFoldableOrSquare()) {
            blockWidth = getSquareBlockWidth();
        } else {
            blockWidth = getBlockWidth();
        }
        // Builds new params that carry over the existing width and height, then replaces only the
        // width with blockWidth.
        RelativeLayout.LayoutParams existLayoutParams = new RelativeLayout.LayoutParams(linearLayout.getLayoutParams());
        existLayoutParams.width = blockWidth;
        linearLayout.setLayoutParams(existLayoutParams);
        // 加载图片
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), imageView);
        AccessibilityUtils.setContentDescriptionSafe(imageView, blockItem.getAccessibilityTitle());
        // 点击事件行为
        ComponentBehaviorList firstBehavior = new ComponentBehaviorList();
        firstBehavior.setBehaviorList(blockItem.getBehaviors());
        firstBehavior.setBlockBehavior(blockItem.getBehavior());
        holder.setOnClickListener(R.id.rl_destination_big_scroll, getCurrentFragment(), firstBehavior);

        List<BlockItem.ItemBottom> itemBottomList = blockItem.getBottoms();

        // Items without bottoms return here with their text views still INVISIBLE. Any containers
        // shown by the flags therefore still take up their row's height.
        if (CollectionUtils.isCollectionEmpty(itemBottomList)) {
            return;
        }

        // Bottoms are applied in list order. If two bottoms share an index, the later text
        // replaces the earlier one.
        for (int i = 0; i < itemBottomList.size(); i++) {
            setBottom(itemBottomList.get(i), holder);
        }
    }

    /* 处理子活动和标签*/
    private void handleBottoms(List<BlockItem.ItemBottom> itemBottomList) {
        // A null or empty list leaves both flags unchanged.
        if (CollectionUtils.isCollectionEmpty(itemBottomList)) {
            return;
        }

        for (int local = 0; local < itemBottomList.size(); local++) {
            handleBottom(itemBottomList.get(local));
        }
    }

    /* 只要有一个子的活动标题或活动副标题数据就需要置为true */
    private void handleBottom(BlockItem.ItemBottom itemBottom) {
        if (null == itemBottom) {
            Logger2.e(TAG, "handleBottom itemBottom is null");
            return;
        }

        // Only index 1 (title) and index 2 (describe) set a flag, and any other index is ignored.
        // This method only ever sets flags to true.
        int index = itemBottom.getIndex();
        switch (index) {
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

    /**
     * 设置 牌子和icon
     *
     * @param viewHolder 自定义界面holder
     * @param info       卡片数据
     */
    private void bindIconText(final BaseViewHolder viewHolder, final BlockItem info) {
        // 如果存在给标题和副标题设置间距
        if (existBottomTitle) {
            // Shows the container on every card once the list-wide flag is set, even when this
            // card has no text for that row. The card then reserves the row's space just like the
            // cards that do have text.
            ViewUtils2.setVisibilityValue(viewHolder.getView2(R.id.ln_destination_big_title_scroll, View.class), View.VISIBLE);
        }

        if (existBottomDescribe) {
            ViewUtils2.setVisibilityValue(viewHolder.getView2(R.id.ln_destination_big_describe_scroll, View.class), View.VISIBLE);
        }

        // Empty badge text hides the badge view. Otherwise the text is set as rich text and the
        // view is shown. Both branches set visibility, so a recycled holder never keeps the
        // previous card's state.
        if (StringUtils3.isEmpty(info.getIconText())) {
            ViewUtils2.setVisibilityValue(
                        viewHolder.getView2(R.id.tv_destination_big_scroll, EmuiTextView.class), View.GONE);
        } else {
            viewHolder.setRichText(R.id.tv_destination_big_scroll, info.getIconText());
            ViewUtils2.setVisibilityValue(
                    viewHolder.getView2(R.id.tv_destination_big_scroll, EmuiTextView.class), View.VISIBLE);
        }
    }

    /**
     * 设置子活动
     *
     * @param viewHolder 自定义界面holder
     * @param bottom     子活动数据
     */
    private void setBottom(final BlockItem.ItemBottom bottom, final BaseViewHolder viewHolder) {
        if (null == bottom) {
            Logger2.e(TAG, "setBottom itemBottom is null");
            return;
        }

        // Index 1 fills the title view and index 2 fills the describe view, each with getText2(),
        // and makes it VISIBLE. Any other index leaves the views INVISIBLE, as reset by bindItem.
        int index = bottom.getIndex();
        switch (index) {
            case 1:
                int titleId = R.id.tv_destination_big_title_scroll;
                ViewUtils2.setVisibilityValue(viewHolder.getView2(titleId, EmuiTextView.class),
                        View.VISIBLE);
                viewHolder.setText(titleId, bottom.getText2());
                break;
            case 2:
                int describeId = R.id.tv_destination_big_describe_scroll;
                ViewUtils2.setVisibilityValue(viewHolder.getView2(describeId, EmuiTextView.class),
                        View.VISIBLE);
                viewHolder.setText(describeId, bottom.getText2());
                break;
            default:
                break;
        }
    }
}
