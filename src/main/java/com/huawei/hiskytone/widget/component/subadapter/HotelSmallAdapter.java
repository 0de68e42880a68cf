/*
 * Binds hotel cards in a grid. The grid has two columns on foldable or square screens, unless the
 * font scale is the first huge level, and one column otherwise; the column count is fixed when the
 * adapter is built. onBindViewHolder fills the tag labels first, then name, rating, score, address
 * and price. It then adds a touch highlight, loads the icon, sets the card click and finally sets
 * end margins according to position. The first tag is checked after layout through a posted
 * runnable and hidden if its whole text was ellipsized. The touch listener only swaps the
 * background and never consumes events.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.widget.HotelImageView;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.MaxWidthUtils;

/**
 * 酒店模块适配器
 */
public class HotelSmallAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String TAG = "HotelSmallAdapter";
    private static final int SINGLE_SPAN = 1;
    private static final int DOUBLE_SPAN = 2;
    private static final int FIRST_POSITION = 0;
    private static final int SECOND_POSITION = 1;

    public static final float STEP_SIZE = 0.5f;

    private static final String CURRENCY_SYMBOL = "¥";

    public HotelSmallAdapter() {
        super(R.layout.component_hotel_small_item,
            ScreenUtils.isFoldableOrSquare() && !FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())
                ? DOUBLE_SPAN
                : SINGLE_SPAN);

        // If the base class provides no grid helper, the gaps and side margins are left unset.
        com.alibaba.android.vlayout.layout.GridLayoutHelper layout = getLayout();
        if (layout == null) {
            Logger2.error(TAG, "mLayoutHelper is null");
            return;
        }

        int cardMarginValue = ResourceUtils.getDimensionPixelSize(R.dimen.h_cardMarginMiddle);

        // The horizontal gap uses the vertical element-margin dimension and the vertical gap uses
        // the middle card margin. The left and right margins both use the display's big padding.
        layout.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM));
        layout.setVGap(cardMarginValue);
        layout.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
        layout.setMarginRight(DisplayHelper.getInstance().getBigPadding());
    }

    /**
     * 初始化名称、星级、评分、地址、价格
     */
    private void bindHotelInfo(BaseViewHolder vh, BlockItem item) {
        Logger2.debug(TAG, "initView");
        TextView name = vh.getView2(R.id.component_hotel_small_name, TextView.class);
        TextView englishName = vh.getView2(R.id.component_hotel_small_english_name, TextView.class);
        // The icon text is set for both locales. The two title views swap, so the current locale's
        // language goes to the main name view and the other language to the second view.
        ViewUtils2.setTextSequence(vh.getView2(R.id.iconText, TextView.class), item.getIconText());
        if (FrameworkUtils.isChinese()) {
            ViewUtils2.setTextSequence(name, item.getZhTitle());
            ViewUtils2.setTextSequence(englishName, item.getEnTitle());
        } else {
            ViewUtils2.setTextSequence(name, item.getEnTitle());
            ViewUtils2.setTextSequence(englishName, item.getZhTitle());
        }

        // 酒店星级
        float stars = StringUtils3.toFloatOrDefault(item.getStars(), 0F);
        // Missing or unparseable values become 0 stars and a score of -1. Unlike the double
        // adapter there is no placeholder here: the rating and the score are hidden independently
        // of each other.
        double pointCount = StringUtils3.toDoubleOrDefault(item.getReviewScore(), -1F);
        // rating: 酒店星级
        RatingBar ratingBar = vh.getView2(R.id.component_hotel_small_ratingBar, RatingBar.class);
        if (ratingBar != null) {
            // 当后台没有返回星级时不显示
            if (stars <= 0) {
                ViewUtils2.setVisibilityValue(ratingBar, View.GONE);
            } else {
                // For example, stars "3.5" round to a 4-star bar with 3.5 filled in half steps.
                ratingBar.setNumStars(Math.round(stars));
                ratingBar.setStepSize(STEP_SIZE);
                ratingBar.setRating(stars);
                ViewUtils2.setVisibilityValue(ratingBar, View.VISIBLE);
            }
        }

        // 酒店分数
        TextView pointView = vh.getView2(R.id.component_hotel_small_point, TextView.class);
        // A score of 0 is still shown; only the -1 fallback hides it.
        if (pointCount < 0) {
            ViewUtils2.setVisibilityValue(pointView, View.GONE);
        } else {
            // The plural form comes from the truncated score ("4.8" selects quantity 4), while the
            // displayed text keeps the original string.
            ViewUtils2.setTextSequence(pointView, ResourceUtils.getQuantityString(R.plurals.hotel_score,
                (int) pointCount,
                item.getReviewScore()));
            ViewUtils2.setVisibilityValue(pointView, View.VISIBLE);
        }

        // 位置
        TextView positionView = vh.getView2(R.id.component_hotel_small_position, TextView.class);
        ViewUtils2.setTextSequence(positionView, item.getAddress());

        // 价格
        String rawPrice = CURRENCY_SYMBOL + item.getPrice();
        String displayPrice = ResourceUtils.getString(R.string.block_hotel_price_start, rawPrice);
        TextView priceView = vh.getView2(R.id.component_hotel_small_price_big, TextView.class);
        // Unlike the double adapter, the price is styled with MaxWidthUtils.buildSpannable and no font scale argument.
        ViewUtils2.setTextSequence(priceView, MaxWidthUtils.buildSpannable(displayPrice, rawPrice));
    }

    /**
     * 酒店的标签有l，cp两组数据，tip1显示标签l的第一条，tip2显示cp标签的第一条
     */
    private void bindTipLabels(BaseViewHolder vh, BlockItem item) {
        List<String> labels = item.getLabels();
        List<String> cplabels = item.getCplabels();

        TextView bigHotelTip1 = vh.getView2(R.id.component_hotel_small_tip1_big, TextView.class);
        TextView bigHotelTip2 = vh.getView2(R.id.component_hotel_small_tip2_big, TextView.class);
        // An empty first list makes tip1 INVISIBLE so it keeps its space; an empty second list
        // makes tip2 GONE.
        if (!CollectionUtils.isCollectionEmpty(labels)) {
            ViewUtils2.setTextSequence(bigHotelTip1, labels.get(0));
            ViewUtils2.setVisibilityValue(bigHotelTip1, View.VISIBLE);
            // The check is posted so it runs after the view has been laid out and has a Layout.
            // Only tip1 is checked this way; tip2 is not.
            bigHotelTip1.post(() -> checkEllipsisAfterLayout(bigHotelTip1));
        } else {
            ViewUtils2.setVisibilityValue(bigHotelTip1, View.INVISIBLE);
        }
        if (!CollectionUtils.isCollectionEmpty(cplabels)) {
            ViewUtils2.setTextSequence(bigHotelTip2, cplabels.get(0));
            ViewUtils2.setVisibilityValue(bigHotelTip2, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(bigHotelTip2, View.GONE);
        }
    }

    /**
     * Hides the view, keeping its space, only when the last line's ellipsis count equals the full
     * text length, meaning nothing of the label would show. For a 12-character tag on one line, 12
     * elided characters hide it, while 5 elided leave it shown with an ellipsis.
     */
    private static void hideIfEllipsized(TextView textView, Layout layout) {
        if (layout.getEllipsisCount(textView.getLineCount() - 1) == textView.length()) {
            ViewUtils2.setVisibilityValue(textView, View.INVISIBLE);
        }
    }

    private static void checkEllipsisAfterLayout(TextView textView) {
        // A null Layout means the text has not been laid out yet; the check is then skipped and
        // the label stays visible.
        Optional.ofNullable(textView.getLayout()).ifPresent(layout -> hideIfEllipsized(textView, layout));
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        return block.getItems();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(BaseViewHolder vh, int position) {
        if (vh == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        BlockItem item = getItem(position);
        if (item == null) {
            Logger2.error(TAG, "onBindViewHolder.blockHotelItem is null");
            return;
        }

        // A null title list stops the bind here, before any view is filled, even though the item
        // was found. The list plays no other part in this method.
        List<BlockItem> blockItems = getTitle();
        if (blockItems == null) {
            Logger2.error(TAG, "onBindViewHolder list is null");
            return;
        }

        // 标签 tip1、tip2
        bindTipLabels(vh, item);

        // 名称、星级、评分、地址、价格
        bindHotelInfo(vh, item);

        LinearLayout itemLayout = vh.getView2(R.id.component_hotel_small_item, LinearLayout.class);
        if (itemLayout != null) {
            // A new listener is attached on every bind and replaces the one left on a recycled
            // view.
            itemLayout.setOnTouchListener(new HighlightOnTouchListener());
        }

        // 酒店icon
        HotelImageView itemIcon = vh.getView2(R.id.component_hotel_small_icon, HotelImageView.class);
        GlideImageLoader2.loadDefault2(item.getIcon(), itemIcon);

        // 整个卡片的点击事件
        int rootId = R.id.ad_card;
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBlockBehavior(item.getBehavior());
        behavior.setBehaviorList(item.getBehaviors());
        // The click is set on the card's root id with the item's single behaviour and its
        // behaviour list.
        vh.setOnClickListener(rootId, getCurrentFragment(), behavior);

        RelativeLayout topLayout = vh.getView2(R.id.hotel_icon_image, RelativeLayout.class);
        RelativeLayout bottomLayout = vh.getView2(R.id.hotel_small_bottom_layout, RelativeLayout.class);
        if (topLayout == null || bottomLayout == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(topLayout.getLayoutParams());
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(bottomLayout.getLayoutParams());
        final int maxEnd = ResourceUtils.getDimensionPixelSize(R.dimen.h_maxMarginEnd);
        final int elementsMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalL);
        // Position 0 gets the extra end margin on every screen, and position 1 gets it only on
        // foldable or square screens. On a phone, for example, position 1 gets no extra margin.
        boolean isRightSpacing = position == FIRST_POSITION ||
            (SECOND_POSITION == position && ScreenUtils.isFoldableOrSquare());
        if (isRightSpacing) {
            // setMargins gives the bottom layout a right margin of maxEnd, and setMarginStart
            // clears its start margin. Both branches give the top layout the same end margin; the
            // other branch sets no right margin on the bottom layout here.
            bottomParams.setMargins(0, 0, maxEnd, 0);
            bottomParams.setMarginStart(0);
            params.setMarginEnd(elementsMargin);
            bottomLayout.setLayoutParams(bottomParams);
            topLayout.setLayoutParams(params);
        } else {
            bottomParams.setMarginStart(0);
            bottomLayout.setLayoutParams(bottomParams);
            params.setMarginEnd(elementsMargin);
            topLayout.setLayoutParams(params);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    static class HighlightOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // A null view or event returns false with nothing changed.
            if (view == null || motionEvent == null) {
                return false;
            }
            switch (motionEvent.getAction()) {
                // DOWN sets the highlight drawable, and UP or CANCEL set the background to null.
                // Any background the view had before the press is therefore not restored.
                case MotionEvent.ACTION_DOWN:
                    // 按下时显示高光背景
                    view.setBackgroundResource(R.drawable.setting_btn_switch);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 抬起或取消时去掉高光背景
                    view.setBackground(null);
                    break;

                default:
                    break;
            }
            // Returning false leaves the event to the view's own touch handling after this
            // listener runs.
            return false;
        }
    }
}
