/*
 * Binds hotel cards for a horizontally scrolling row, taking the items straight from the block.
 * For each item, bindItem sets the card container's width and the icon's 4:3 size from the screen
 * width. It uses a four-across formula on foldable or square screens and a two-across formula
 * otherwise, and the container and icon each have their own formula. It then sets the click
 * behaviour and fills in the localized title, address and price. bindRatingAndScore fills the star
 * rating and review score, and bindTagLabels fills the two tags; both read only the item and the
 * holder's views.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.framework.widget.HotelImageView;
import com.huawei.skytone.widget.emui.FontScale;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.MaxWidthUtils;

public class HotelDoubleHScrollAdapter extends HorizontalScrollAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "HotelDoubleHScrollAdapter";

    private static final String CURRENCY_SYMBOL = "¥";

    public HotelDoubleHScrollAdapter() {
        super(2.0F);
    }

    /**
     * Gives the icon width on screens that are neither foldable nor square. With a 1080 px screen,
     * 24 px margin, 12 px padding and a 12 px gap, the result is (1080 - 72 - 12) / 2 = 498 px;
     * integer division drops an odd pixel.
     */
    private int calculateBlockWidth() {
        // 两张卡片并排：屏幕宽度减去两侧边距和中间间隔后平分
        int blockWidth = ((getScreenWidth()
            - (ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance().getPadding()) * 2
            - ResourceUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle)) / 2);
        Logger2.debug(TAG, "blockWidth is:" + blockWidth);

        return blockWidth;
    }

    /**
     * Missing or unparseable values become 0 stars and a score of -1, and both count as absent.
     * When both are absent, the star row is hidden and the placeholder text view is shown in its
     * place.
     */
    private void bindRatingAndScore(BaseViewHolder vh, BlockItem item) {
        LinearLayout starLayout = vh.getView2(R.id.ln_star, LinearLayout.class);
        TextView starPlaceHolder = vh.getView2(R.id.fake_component_hotel_double_position, TextView.class);

        float starCount = StringUtils3.toFloatOrDefault(item.getStars(), 0F);
        double pointCount = StringUtils3.toDoubleOrDefault(item.getReviewScore(), -1F);

        // Both values must be absent for the row to collapse. For example, stars "0" with score
        // "4.6" still shows the row, with only the score visible.
        if (starCount <= 0 && pointCount < 0) {
            ViewUtils2.setVisibilityValue(starLayout, View.GONE);
            ViewUtils2.setVisibilityValue(starPlaceHolder, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(starLayout, View.VISIBLE);
            ViewUtils2.setVisibilityValue(starPlaceHolder, View.GONE);

            // rating: 酒店星级
            RatingBar ratingBar = vh.getView2(R.id.component_hotel_double_ratingBar, RatingBar.class);
            if (ratingBar != null) {
                // 当后台没有返回星级时不显示
                if (starCount <= 0) {
                    ViewUtils2.setVisibilityValue(ratingBar, View.GONE);
                } else {
                    // The star count is rounded for the bar length but kept exact for the rating.
                    // Stars "4.5" give a 5-star bar with 4.5 filled, in half-star steps.
                    ratingBar.setNumStars(Math.round(starCount));
                    ratingBar.setStepSize(0.5f);
                    ratingBar.setRating(starCount);
                    ViewUtils2.setVisibilityValue(ratingBar, View.VISIBLE);
                }
            }

            // 酒店分数
            TextView pointView = vh.getView2(R.id.component_hotel_double_point, TextView.class);
            // A score of exactly 0 is still shown; only the -1 fallback hides the view.
            if (pointCount < 0) {
                ViewUtils2.setVisibilityValue(pointView, View.GONE);
            } else {
                // The plural form is chosen from the score truncated to int, while the text shows
                // the original string, so "4.8" selects quantity 4 but displays "4.8".
                ViewUtils2.setTextSequence(pointView, ResourceUtils.getQuantityString(R.plurals.hotel_score,
                    (int) pointCount,
                    item.getReviewScore()));
                ViewUtils2.setVisibilityValue(pointView, View.VISIBLE);
            }
        }
    }

    /**
     * 酒店的标签有l，cp两组数据，tip1显示标签l的第一条，tip2显示cp标签的第一条
     */
    private void bindTagLabels(BaseViewHolder vh, BlockItem item) {
        // An empty first list makes tip1 INVISIBLE, so it keeps its space; an empty second list
        // makes tip2 GONE, so its space is freed.
        List<String> labels = item.getLabels();
        List<String> cplabels = item.getCplabels();
        TextView hotelTip1 = vh.getView2(R.id.component_hotel_double_tip1, TextView.class);
        TextView hotelTip2 = vh.getView2(R.id.component_hotel_double_tip2, TextView.class);
        if (!CollectionUtils.isCollectionEmpty(labels)) {
            ViewUtils2.setTextSequence(hotelTip1, labels.get(0));
            ViewUtils2.setVisibilityValue(hotelTip1, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(hotelTip1, View.INVISIBLE);
        }
        if (!CollectionUtils.isCollectionEmpty(cplabels)) {
            ViewUtils2.setTextSequence(hotelTip2, cplabels.get(0));
            ViewUtils2.setVisibilityValue(hotelTip2, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(hotelTip2, View.GONE);
        }
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    /**
     * Gives the icon width on foldable or square screens, four across: screen width less two side
     * margins and three gaps, divided by four. For 2000 px, a 24 px margin and a 12 px gap: (2000
     * - 48 - 36) / 4 = 479 px. Unlike the two-across width, display padding is not subtracted.
     */
    protected int calculateSquareBlockWidth() {
        int blockWidth = ((getScreenWidth()
            - (ScreenInfo.getInstance().getMargin() * 2)
            - ResourceUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle) * 3) / 4);
        Logger2.debug(TAG, "squareBlockWidth is:" + blockWidth);

        return blockWidth;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_hotel_double_item);
    }

    @Override
    public void bindItem(BaseViewHolder vh,
        BlockItem item, int position, int size) {

        // Each guard logs and returns before any view is touched, so a skipped holder keeps
        // whatever content it already had.
        if (vh == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        if (item == null) {
            Logger2.warn(TAG, "blockItem is null");
            return;
        }

        if (size < 1) {
            Logger2.error(TAG, "onBindViewHolder size < 1");
            return;
        }

        View layoutView = ViewUtils2.findViewOfType(vh.getRootView(), R.id.hotel_double_layout, View.class);
        if (layoutView == null) {
            Logger2.warn(TAG, "layout is null");
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutView.getLayoutParams());
        int margin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM);
        int paddingStart = DisplayHelper.getInstance().getBigPadding();
        // With a 1080 px screen, 24 px big padding and a 12 px margin, deviceWidth is 1020. That
        // makes a phone card 510 px wide; on a foldable or square screen it is (1020 - 24) / 4 =
        // 249 px.
        int deviceWidth = ScreenUtils.getScreenSize().x - paddingStart * 2 - margin;
        if (ScreenUtils.isFoldableOrSquare()) {
            layoutParams.width = (deviceWidth - margin * 2) / 4;
        } else {
            layoutParams.width = deviceWidth / 2;
        }
        layoutView.setLayoutParams(layoutParams);

        int hotelLayoutId = R.id.hotel_double_layout;
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(item.getBehaviors());
        behavior.setBlockBehavior(item.getBehavior());
        // Clicks anywhere on the card container run the item's behaviours; both the list and the
        // single block behaviour are copied in from the item.
        vh.setOnClickListener(hotelLayoutId, getCurrentFragment(), behavior);

        // icon
        ImageView icon = vh.getView2(R.id.component_hotel_double_icon, HotelImageView.class);
        GlideImageLoader2.loadDefault2(item.getIcon(), icon);
        ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();

        int blockWidth;
        if (ScreenUtils.isFoldableOrSquare()) {
            blockWidth = calculateSquareBlockWidth();
        } else {
            blockWidth = calculateBlockWidth();
        }

        // Icon height is three quarters of the width using integer division, e.g. 498 px wide
        // gives 1494 / 4 = 373 px.
        int blockHeight = blockWidth * 3 / 4;
        iconLayoutParams.height = blockHeight;
        iconLayoutParams.width = blockWidth;
        icon.setLayoutParams(iconLayoutParams);

        // tag
        vh.setRichText(R.id.component_hotel_double_tag, item.getIconText());

        // A Chinese locale shows the Chinese title and any other locale the English title; there
        // is no fallback when the chosen title is empty.
        if (FrameworkUtils.isChinese()) {
            vh.setRichText(R.id.component_hotel_double_name, item.getZhTitle());
        } else {
            vh.setRichText(R.id.component_hotel_double_name, item.getEnTitle());
        }

        // 酒店星级与评分
        bindRatingAndScore(vh, item);

        // 位置
        vh.setRichText(R.id.component_hotel_double_position, item.getAddress());

        // 价格
        String rawPrice = CURRENCY_SYMBOL + item.getPrice();
        // The price text is built from the symbol and the price string with no rounding. That same
        // raw string is passed on again so MaxWidthUtils.buildScaledSpannable can treat that substring apart from the rest.
        String displayPrice = ResourceUtils.getString(R.string.block_hotel_price_start, rawPrice);
        TextView priceView = vh.getView2(R.id.component_hotel_double_price, TextView.class);
        ViewUtils2.setTextSequence(priceView,
                MaxWidthUtils.buildScaledSpannable(displayPrice, rawPrice, FontScale.HUGE2));

        // 标签: tip1, tip2
        bindTagLabels(vh, item);
    }
}
