/*
 * Binds a hotel block's items into image cards laid out by a vlayout grid. The grid has one column
 * normally and two on foldable or square screens. resolveData hands the block's item list to the
 * base adapter. onBindViewHolder skips a null holder or item, then fills the label tips, the
 * localized names, the star bar, the review score, the address, the price and the icon. It then
 * wires the card click to a ComponentBehaviorList built from the item's own behaviors.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleLayoutAdapter;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.MaxWidthUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.widget.HotelImageView;

import java.util.List;

/**
 * 热门酒店大图列表
 *
 */
public class HotelBigAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final int SPAN_COUNT_SINGLE = 1;
    private static final int SPAN_COUNT_DOUBLE = 2;
    private static final String TAG = "HotelBigAdapter";
    /**
     * The yen sign, prefixed to the item's price string to form the price that is shown.
     */
    private static final String CURRENCY_SYMBOL = "\u00a5";
    /**
     * 最小显示星星的数量
     */
    public static final float MIN_STARS = 0f;
    /**
     * 无酒店分数
     */
    public static final double NO_SCORE = -1.0;

    public HotelBigAdapter() {
        // The span count is fixed here at construction, so a later change of screen shape does not
        // change this adapter's column count.
        super(R.layout.component_hotel_big_item, ScreenUtils.isFoldableOrSquare() ? SPAN_COUNT_DOUBLE
            : SPAN_COUNT_SINGLE);
        final GridLayoutHelper layoutHelper = getLayout();
        // Vertical gap between rows and horizontal gap between the two columns; with one column
        // only the vertical gap has visible effect.
        layoutHelper.setVGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_cardMarginMiddle));
        layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp));
        layoutHelper.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
        layoutHelper.setMarginRight(DisplayHelper.getInstance().getBigPadding());
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block datas) {
        // The block's items are the list rows; one card is bound per item.
        return datas.getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Both a missing holder and a missing item only log and leave the view as it was.
        if (holder == null) {
            Logger.error(TAG, "onBindViewHolder.holder is null");
            return;
        }
        final BlockItem blockItem = getItem(position);
        if (blockItem == null) {
            Logger.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }
        bindTips(holder, blockItem);
        bindHotelInfo(holder, blockItem);
        final HotelImageView slImage = holder.getView2(R.id.component_hotel_big_icon, HotelImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), slImage);
        // A fresh behavior list per bind carries the item's single behavior and its list of
        // behaviors; the click on ad_card is routed through the current fragment.
        final ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBlockBehavior(blockItem.getBehavior());
        behaviorList.setBehaviorList(blockItem.getBehaviors());
        holder.setOnClickListener(R.id.ad_card, this.getCurrentFragment(), behaviorList);
    }

    private void bindHotelInfo(BaseViewHolder holder, BlockItem blockItem) {
        Logger.debug(TAG, "initView");
        final TextView textView = holder.getView2(R.id.component_hotel_big_name, TextView.class);
        final TextView englishTextView = holder.getView2(R.id.component_hotel_big_english_name, TextView.class);
        final TextView iconTextView = holder.getView2(R.id.iconText, TextView.class);
        ViewUtils2.setTextSequence(iconTextView, blockItem.getIconText());
        // In a Chinese locale the Chinese title is the main name and the English title the
        // secondary line; otherwise the two are swapped.
        if (FrameworkUtils.isChineseLocale()) {
            ViewUtils2.setTextSequence(textView, blockItem.getZhTitle());
            ViewUtils2.setTextSequence(englishTextView, blockItem.getEnTitle());
        } else {
            ViewUtils2.setTextSequence(textView, blockItem.getEnTitle());
            ViewUtils2.setTextSequence(englishTextView, blockItem.getZhTitle());
        }
        // Example: "4.5" gives 4.5 stars and a review score of "8.6" gives 8.6; unparsable strings
        // fall back to 0 stars and -1 score, which hide both views.
        final float stars = StringUtils3.toFloatOrDefault(blockItem.getStars(), MIN_STARS);
        final double score = StringUtils3.toDoubleOrDefault(blockItem.getReviewScore(), NO_SCORE);
        final RatingBar ratingBar = holder.getView2(R.id.component_hotel_big_ratingBar, RatingBar.class);
        if (ratingBar != null) {
            // The bar is also hidden when the system font scale is huge, regardless of the star
            // value.
            if (stars <= MIN_STARS || FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
                // 没有配置或者特大字体时不显示酒店星级
                ViewUtils2.setVisibilityValue(ratingBar, View.GONE);
            } else {
                // The star count is the rounded rating, so 4.5 shows 5 stars with 4.5 filled, and
                // 3.4 shows 3 stars; the half step allows half stars to be drawn.
                ratingBar.setNumStars(Math.round(stars));
                ratingBar.setStepSize(0.5f);
                ratingBar.setRating(stars);
                ViewUtils2.setVisibilityValue(ratingBar, View.VISIBLE);
            }
        }
        final TextView ratingText = holder.getView2(R.id.component_hotel_big_point, TextView.class);
        // A score of exactly 0 still shows the text; only the negative fallback hides it.
        if (score < 0) {
            ViewUtils2.setVisibilityValue(ratingText, View.GONE);
        } else {
            // The plural form is chosen from the score truncated to an int, while the original
            // string is what gets formatted, so "4.7" selects quantity 4 but displays "4.7".
            ViewUtils2.setTextSequence(ratingText,
                ResourceUtils.getQuantityString(R.plurals.hotel_score, (int) score, blockItem.getReviewScore()));
            ViewUtils2.setVisibilityValue(ratingText, View.VISIBLE);
        }
        final TextView addressView = holder.getView2(R.id.component_hotel_big_position, TextView.class);
        ViewUtils2.setTextSequence(addressView, blockItem.getAddress());
        final String totalPrice = CURRENCY_SYMBOL + blockItem.getPrice();
        // The full string and the price part are both passed to buildSpannable, which receives the
        // price separately from the surrounding text.
        final String priceStart = ResourceUtils.getString(R.string.block_hotel_price_start, totalPrice);
        final TextView totalPriceView = holder.getView2(R.id.component_hotel_big_price, TextView.class);
        ViewUtils2.setTextSequence(totalPriceView, MaxWidthUtils.buildSpannable(priceStart, totalPrice));
    }

    private void bindTips(BaseViewHolder baseViewHolder, BlockItem blockItem) {
        // Only the first entry of each label list is shown.
        List<String> labels = blockItem.getLabels();
        List<String> cplabels = blockItem.getCplabels();
        TextView tip1 = baseViewHolder.getView2(R.id.component_hotel_big_tip1, TextView.class);
        TextView tip2 = baseViewHolder.getView2(R.id.component_hotel_big_tip2, TextView.class);
        // An empty first tip becomes INVISIBLE and keeps its space, while an empty second tip
        // becomes GONE and frees its space.
        if (!CollectionUtils.isEmpty(labels)) {
            ViewUtils2.setTextSequence(tip1, labels.get(0));
            ViewUtils2.setVisibilityValue(tip1, View.VISIBLE);
        } else {
            // 隐藏标签
            ViewUtils2.setVisibilityValue(tip1, View.INVISIBLE);
        }
        if (!CollectionUtils.isEmpty(cplabels)) {
            ViewUtils2.setTextSequence(tip2, cplabels.get(0));
            ViewUtils2.setVisibilityValue(tip2, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(tip2, View.GONE);
        }
    }
}
