/*
 * Lays out hotel cards in a grid, four per row on foldable or square screens and two otherwise.
 * The constructor picks the column count and then sets the grid's gap and side margins. Each bind
 * reads one BlockItem and fills in the card's click behaviors, image, tag and localized name.
 * bindStarsAndScore fills the rating row. The bind then sets the address and a price string with a
 * currency sign, and bindLabels sets the two tip labels.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.widget.HotelImageView;
import com.huawei.skytone.widget.emui.FontScale;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.MaxWidthUtils;

/**
 * 酒店卡片
 */
public class HotelDoubleAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "HotelDoubleAdapter";
    /**
     * Column counts for the grid; the larger one applies when ScreenUtils reports a foldable or
     * square screen.
     */
    private static final int SPAN_SMALL = 2;
    private static final int SPAN_LARGE = 4;
    /**
     * The yen/yuan sign, which is prefixed to the raw price text.
     */
    private static final String CURRENCY_SYMBOL = "\u00A5";

    public HotelDoubleAdapter() {
        // The span is fixed once, at construction; for example, on a foldable screen the grid gets
        // 4 cards per row.
        super(R.layout.component_hotel_double_item, ScreenUtils.isFoldableOrSquare() ? SPAN_LARGE : SPAN_SMALL);
        Logger.info(TAG,"HotelDoubleAdapter");
        com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper = super.getLayout();
        // Without a grid helper from the base class, the gap and margins are skipped and the base
        // defaults stay in effect.
        if(layoutHelper==null){
            Logger.info(TAG,"layoutHelper is null");
            return;
        }
        layoutHelper.setGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM));
        // The left and right margins both use the big padding, and the top and bottom margins are
        // zero.
        layoutHelper.setMargin(DisplayHelper.getInstance().getBigPadding(), 0, DisplayHelper.getInstance().getBigPadding(), 0);
    }

    /**
     * Parses stars and score from strings. An unparseable star value becomes 0 and an unparseable
     * score becomes -1, so both count as missing. If both are missing, the whole star row is
     * hidden and the fake position view is shown in its place. Otherwise, each part is shown or
     * hidden on its own.
     */
    private void bindStarsAndScore(BaseViewHolder holder,BlockItem blockItem){
        LinearLayout starLayout = holder.getView2(R.id.ln_star, LinearLayout.class);
        TextView fakeView = holder.getView2(R.id.fake_component_hotel_double_position, TextView.class);
        float stars = StringUtils3.toFloatOrDefault(blockItem.getStars(), 0f);
        double score = StringUtils3.toDoubleOrDefault(blockItem.getReviewScore(), -1.0D);
        if (stars <= 0 && score < 0) {
            ViewUtils2.setVisibilityValue(starLayout, View.GONE);
            ViewUtils2.setVisibilityValue(fakeView, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(starLayout, View.VISIBLE);
            ViewUtils2.setVisibilityValue(fakeView, View.GONE);
            RatingBar ratingBar = holder.getView2(R.id.component_hotel_double_ratingBar, RatingBar.class);
            if (ratingBar != null) {
                if (stars <= 0) {
                    ViewUtils2.setVisibilityValue(ratingBar, View.GONE);
                } else {
                    // The star count is the rounded value, with half steps for the rating. For
                    // example, "3.5" gives 4 stars with a rating of 3.5.
                    ratingBar.setNumStars(Math.round(stars));
                    ratingBar.setStepSize(0.5F);
                    ratingBar.setRating(stars);
                    ViewUtils2.setVisibilityValue(ratingBar, View.VISIBLE);
                }
            }
            TextView pointView = holder.getView2(R.id.component_hotel_double_point, TextView.class);
            if (score < 0) {
                ViewUtils2.setVisibilityValue(pointView, View.GONE);
            } else {
                // The plural form is chosen from the truncated score, while the original string is
                // what gets formatted. For example, "4.8" selects the form for 4 and displays
                // "4.8".
                int quantity = (int) score;
                ViewUtils2.setTextSequence(pointView, ResourceUtils.getQuantityString(R.plurals.hotel_score, quantity, blockItem.getReviewScore()));
                ViewUtils2.setVisibilityValue(pointView, View.VISIBLE);
            }
        }
    }

    /**
     * Only the first entry of each list is shown. An empty labels list makes the first tip
     * INVISIBLE, so it still takes up its space. An empty cplabels list makes the second tip GONE,
     * so it takes no space.
     */
    private void bindLabels(BaseViewHolder holder, BlockItem blockItem){
        List<String> labels = blockItem.getLabels();
        List<String> cplabels = blockItem.getCplabels();
        TextView firstText = holder.getView2(R.id.component_hotel_double_tip1, TextView.class);
        TextView secondText = holder.getView2(R.id.component_hotel_double_tip2, TextView.class);
        if (!CollectionUtils.isCollectionEmpty(labels)) {
            ViewUtils2.setTextSequence(firstText, labels.get(0));
            ViewUtils2.setVisibilityValue(firstText, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(firstText, View.INVISIBLE);
        }
        if (!CollectionUtils.isCollectionEmpty(cplabels)) {
            ViewUtils2.setTextSequence(secondText, cplabels.get(0));
            ViewUtils2.setVisibilityValue(secondText, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(secondText, View.GONE);
        }
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int index) {
        Logger.info(TAG,"onBindViewHolder");
        if (holder == null) {
            Logger.error(TAG, "onBindViewHolder.holder is null");
            return;
        }
        // A null item at this index stops the bind before any view is touched.
        BlockItem blockItem = super.getItem(index);
        if (blockItem == null) {
            Logger.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        Logger.error(TAG, "onBindViewHolder.blockItem is null");
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBlockBehavior(blockItem.getBehavior());
        behaviorList.setBehaviorList(blockItem.getBehaviors());
        holder.setOnClickListener(R.id.hotel_double_layout, super.getCurrentFragment(), behaviorList);

        HotelImageView icon = holder.getView2(R.id.component_hotel_double_icon, HotelImageView.class);
        GlideImageLoader2.loadDefault2(blockItem.getIcon(), icon);
        holder.setRichText(R.id.component_hotel_double_tag, blockItem.getIconText());

        // The Chinese title is used under a Chinese locale, and the English title is used in every
        // other locale.
        if (FrameworkUtils.isChineseLocale()) {
            holder.setRichText(R.id.component_hotel_double_name, blockItem.getZhTitle());
        } else {
            holder.setRichText(R.id.component_hotel_double_name, blockItem.getEnTitle());
        }
        bindStarsAndScore(holder,blockItem);
        holder.setRichText(R.id.component_hotel_double_position, blockItem.getAddress());
        // For example, the price "299" becomes "¥299". That string is inserted into the
        // price-start format, and then the full string, the price part and FontScale.HUGE2 are
        // passed on to build a spannable.
        String symbolPrice = CURRENCY_SYMBOL + blockItem.getPrice();
        String rawPrice = ResourceUtils.getString(R.string.block_hotel_price_start, symbolPrice);
        TextView priceView = holder.getView2(R.id.component_hotel_double_price, TextView.class);
        ViewUtils2.setTextSequence(priceView, MaxWidthUtils.buildScaledSpannable(rawPrice, symbolPrice, FontScale.HUGE2));
        bindLabels(holder,blockItem);
    }
}
