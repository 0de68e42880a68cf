/*
 * Binds hotel items from a Block into large cards in a horizontally scrolling row. resolveData
 * passes the Block's item list to the base adapter, and createItemHolder inflates one card layout
 * per item. bindItem then fills that card. It returns early on a null holder, a resourceSize below
 * one or a null item. Otherwise it fills the tip labels, then the titles, star rating, score,
 * address and price. It then loads the icon, attaches a click behavior built from the item, and
 * finally resizes the card from the screen width.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.MaxWidthUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.framework.widget.HotelImageView;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 酒店大卡横向滚动适配器
 */
public class HotelBigHScrollAdapter extends
    HorizontalScrollAdapter<Block, BlockItem, ComponentBehaviorList> {
    public static final String TAG = "HotelBigHScrollAdapter";

    /**
     * Added in front of the raw price before it goes into the block_hotel_price_start template;
     * the prefixed string is also passed to MaxWidthUtils.buildSpannable together with the full
     * description.
     */
    private static final String CURRENCY_SYMBOL = "¥";

    public HotelBigHScrollAdapter() {
        super(1.0f);
    }

    /**
     * 绑定标题和价格
     *
     * @param holder      组件holder
     * @param blockItem 酒店资源
     */
    private void bindTitleAndPrice(BaseViewHolder holder, BlockItem blockItem) {
        Logger2.debug(TAG, "initView");
        TextView zhName = holder.getView2(R.id.component_hotel_big_name, TextView.class);
        TextView enName = holder.getView2(R.id.component_hotel_big_english_name, TextView.class);
        TextView iconText = holder.getView2(R.id.iconText, TextView.class);

        // The icon text does not depend on locale.
        ViewUtils2.setTextSequence(iconText, blockItem.getIconText());
        // The two title views swap content based on the user's locale.
        if (FrameworkUtils.isChineseLocale()) {
            ViewUtils2.setTextSequence(zhName, blockItem.getZhTitle());
            ViewUtils2.setTextSequence(enName, blockItem.getEnTitle());
        } else {
            ViewUtils2.setTextSequence(zhName, blockItem.getEnTitle());
            ViewUtils2.setTextSequence(enName, blockItem.getZhTitle());
        }

        // 星级
        float stars = StringUtils3.toFloatOrDefault(blockItem.getStars(), 0.0f);
        // 分数
        double score = StringUtils3.toDoubleOrDefault(blockItem.getReviewScore(), -1.0);

        // The defaults given above, 0.0f for stars and -1.0 for score, are what the hide branches
        // below test for, so a value that falls back to its default hides the bar or the score.
        RatingBar ratingBar = holder.getView2(R.id.component_hotel_big_ratingBar, RatingBar.class);
        if (ratingBar != null) {
            // The bar is also hidden whenever FontScaleHelper.isHuge1 is true, even with a valid
            // star count.
            if (stars <= 0.0f || FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
                ViewUtils2.setVisibilityValue(ratingBar, View.GONE);
            } else {
                // The star count is the rounded value and the rating is drawn in half steps: stars
                // "3.5" gives Math.round(3.5f) = 4 stars with 3.5 filled, and "4" gives 4 stars
                // all filled.
                ratingBar.setNumStars(Math.round(stars));
                ratingBar.setStepSize(0.5f);
                ratingBar.setRating(stars);
                ViewUtils2.setVisibilityValue(ratingBar, View.VISIBLE);
            }
        }

        TextView scoreView = holder.getView2(R.id.component_hotel_big_point, TextView.class);
        // Only a negative score hides the view; a parsed score of 0 is still shown.
        if (score < 0.0) {
            ViewUtils2.setVisibilityValue(scoreView, View.GONE);
        } else {
            // The int cast only picks the plural form: a review score "4.6" selects quantity 4,
            // while the shown text keeps the string "4.6" unchanged.
            ViewUtils2
                .setTextSequence(scoreView, ResourceUtils.getQuantityString(R.plurals.hotel_score,
                    (int) score, blockItem.getReviewScore()));
            ViewUtils2.setVisibilityValue(scoreView, View.VISIBLE);
        }

        TextView addressView = holder.getView2(R.id.component_hotel_big_position, TextView.class);
        ViewUtils2.setTextSequence(addressView, blockItem.getAddress());

        // 描述
        String price = CURRENCY_SYMBOL + blockItem.getPrice();
        // Example: a price "299" becomes "¥299", which is inserted into the
        // block_hotel_price_start string; buildSpannable receives the whole sentence and the
        // "¥299" part.
        String description = ResourceUtils.getString(R.string.block_hotel_price_start, price);
        CharSequence label = MaxWidthUtils.buildSpannable(description, price);

        // 价格
        TextView priceView = holder.getView2(R.id.component_hotel_big_price, TextView.class);
        ViewUtils2.setTextSequence(priceView, label);
    }

    /**
     * 绑定卡片标签
     *
     * @param holder      组件holder
     * @param blockItem 酒店资源
     */
    private void bindTipLabels(BaseViewHolder holder, BlockItem blockItem) {
        // Only the first entry of each list is shown; further labels are ignored.
        List<String> hotWords = blockItem.getLabels();
        List<String> cplabels = blockItem.getCplabels();

        TextView tip1 = holder.getView2(R.id.component_hotel_big_tip1, TextView.class);
        TextView tip2 = holder.getView2(R.id.component_hotel_big_tip2, TextView.class);
        if (!CollectionUtils.isCollectionEmpty(hotWords)) {
            ViewUtils2.setTextSequence(tip1, hotWords.get(0));
            ViewUtils2.setVisibilityValue(tip1, View.VISIBLE);
        } else {
            // An empty labels list leaves tip1 INVISIBLE so it still takes up its space, while an
            // empty cplabels list makes tip2 GONE so it collapses.
            ViewUtils2.setVisibilityValue(tip1, View.INVISIBLE);
        }
        if (!CollectionUtils.isCollectionEmpty(cplabels)) {
            ViewUtils2.setTextSequence(tip2, cplabels.get(0));
            ViewUtils2.setVisibilityValue(tip2, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(tip2, View.GONE);
        }
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        // The item list is returned as the Block holds it, without filtering.
        return block.getItems();
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_hotel_big_item);
    }

    @Override
    public void bindItem(BaseViewHolder holder, BlockItem blockItem, int position, int resourceSize) {
        // Each guard logs and then leaves the holder's views as an earlier bind left them.
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }
        // A resourceSize below one skips binding even when the item itself is present.
        if (resourceSize < 1) {
            Logger2.error(TAG, "onBindViewHolder size < 1");
            return;
        }
        if (blockItem == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        bindTipLabels(holder, blockItem);
        bindTitleAndPrice(holder, blockItem);

        HotelImageView iconView = holder.getView2(R.id.component_hotel_big_icon, HotelImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), iconView);

        // A fresh behavior is built on each bind from the item's behavior list and block behavior;
        // the whole card view is the click target.
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(blockItem.getBehaviors());
        behavior.setBlockBehavior(blockItem.getBehavior());
        holder.setOnClickListener(R.id.ad_card, getCurrentFragment(), behavior);

        // dis is the horizontal gap left between two cards when they share one row.
        int dis = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM);
        EmuiAdvancedCardView cardView= holder.getView2(R.id.ad_card, EmuiAdvancedCardView.class);
        if (cardView != null){
            // New params are built from the card's current params and then set back, so only the
            // width computed below changes.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    cardView.getLayoutParams());
            // The usable width is the screen width minus margin plus padding on both sides: a 1080
            // px screen with 48 px margin and 24 px padding gives 1080 - (48 + 24) * 2 = 936.
            int width = ScreenUtils.getScreenSize().x - (ScreenInfo.getInstance().getMargin() + DisplayHelper
                    .getInstance().getPadding()) * 2;
            // 一行显示两张卡片时宽度减半
            if (ScreenUtils.isFoldableOrSquare()) {
                // With dis of 24 px, two cards per row each get (936 - 24) / 2 = 456; otherwise
                // the card takes the full 936.
                layoutParams.width = (width - dis) / 2;
            } else {
                layoutParams.width = width;
            }
            cardView.setLayoutParams(layoutParams);
        }
    }
}
