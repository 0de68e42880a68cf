/*
 * Turns a recommendation block into a horizontally scrolling row of cards and binds each card's
 * views. resolveData parses the block and builds itemList, the adapter's shared list, from three
 * card types: an optional pay-after-use card (type 1), an optional dynamic product card (type 2)
 * and static destination-list cards (type 3), ordered by sort value and capped in size.
 * getItemViewType and bindItem read each entry's type to choose a layout and fill it. Every card
 * is sized to a half or quarter width that is computed once in the constructor. Clicks on the
 * dynamic card open a country page or an order page and record analytics, using the countryCode
 * captured while resolving. needUpdatePayAfterUse and refreshPayAfterUseItem compare a newer block
 * with itemList, so they only give useful results after resolveData has filled it.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.app.Activity;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.DestList;
import com.huawei.hiskytone.model.http.skytone.response.block.PayAfterUseItem;
import com.huawei.hiskytone.model.http.skytone.response.block.StaticItem;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.cache.PageProductsRegistry;
import com.huawei.hiskytone.ui.BlockNoNetworkClickHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.BlockDestTrafficRecommend;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ServiceLocator;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.DestinationItem;
import com.huawei.hms.network.networkkit.api.DynamicItem;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.PageParams;
import com.huawei.hms.network.networkkit.api.PayAfterUseTitleItem;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ProductListBuilder;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceController;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 目的地流量推荐组件适配器
 */
public class DestinationTrafficRecommendAdapter extends
    HorizontalScrollAdapter<Block, DestinationItem, ComponentBehaviorList> {
    /**
     * Subtracted from the position in left-to-right layout when both front cards are present, so
     * the first static card gets background index 0.
     */
    private static final int PAY_AFTER_USE_ITEM_COUNT = 2;

    /**
     * Number of front cards when both the pay-after-use and dynamic cards exist; applyStaticLayout
     * uses it for the right-to-left index.
     */
    private static final int DYNAMIC_ITEM_COUNT = 2;

    /**
     * Base cap on itemList size when no front card exists; resolveData raises it by one for each
     * front card it finds.
     */
    private static final int MAX_ITEM_COUNT = 5;

    /**
     * Same value as View.GONE; it is passed to ViewUtils2.setVisibilityValue to hide views.
     */
    private static final int VISIBILITY_GONE = 8;

    /**
     * A one-card step; it raises the cap for the dynamic card and serves as the off-by-one term in
     * the reversed-index formulas.
     */
    private static final int DEFAULT_SPAN = 1;

    /**
     * Tracking index written into the behavior extra's icon when the destination text of the
     * dynamic card is clicked; TRACK_PRODUCT marks the product area.
     */
    private static final String TRACK_DESTINATION = "0";

    private static final String TRACK_PRODUCT = "1";

    /**
     * Tracking indices for static rows one to three (2, 3 and 4); TRACK_INDEX_2 is also written as
     * the link of every dynamic-card click event.
     */
    private static final String TRACK_INDEX_2 = "2";

    private static final String TRACK_INDEX_3 = "3";

    private static final String TRACK_INDEX_4 = "4";

    /**
     * Row numbers shown beside the three destinations of a static card.
     */
    private static final String NUM_LABEL_1 = "1";

    private static final String NUM_LABEL_2 = "2";

    private static final String NUM_LABEL_3 = "3";

    private static final String TAG = "DestinationTrafficRecommendAdapter";

    /**
     * Five backgrounds for static cards, picked by the card's order among static cards;
     * applyStaticLayout leaves any index outside 0..4 without a background change.
     */
    private static final int[] CARD_BACKGROUND_RES = {
        R.drawable.img_card_color_02, R.drawable.img_card_color_03,
        R.drawable.img_card_color_04, R.drawable.img_card_color_05, R.drawable.img_card_color_06
    };

    /**
     * Type code of the pay-after-use card; the dynamic (2) and static (3) codes appear as literals
     * in resolveData and isDynamicItem.
     */
    private static final int TYPE_PAY_AFTER_USE = 1;

    /**
     * Set as a side effect of extractProductList while resolveData builds the dynamic card, and
     * read later by navigateOnClick when a dynamic-card click starts navigation.
     */
    private String countryCode;

    /**
     * Card widths in pixels; the half width is used on ordinary screens and the quarter width on
     * foldable or square ones. Height is always four fifths of the width.
     */
    private int halfItemWidth;

    private int quarterItemWidth;

    /**
     * Set by resolveData and read by applyStaticLayout to decide how many front cards come before
     * the static cards.
     */
    private boolean hasDynamicItem;

    private boolean hasPayAfterUseItem;

    /**
     * The one list that resolveData fills and returns, and that the type checks, bindItem and
     * refreshPayAfterUseItem all index by adapter position.
     */
    private final List<DestinationItem> itemList = new ArrayList<>();

    /**
     * 组件初始化
     */
    public DestinationTrafficRecommendAdapter() {
        super(2.0f);
        // Widths are computed once here, so every later bind reuses the same pixel sizes.
        computeItemWidths();
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // The layout resource id returned by getItemViewType serves as viewType and reaches the
        // holder factory unchanged.
        return BaseViewHolder.create(viewGroup, viewType);
    }

    @Override
    protected List<DestinationItem> resolveData(@NonNull Block block) {
        BlockDestTrafficRecommend blockDestTrafficRecommend =
            BundleParser.parse(block, BlockDestTrafficRecommend.class);
        if (blockDestTrafficRecommend == null) {
            Logger.d(TAG, "blockDestTrafficRecommend is null");
            // A null result means the block yields no cards at all.
            return null;
        } else {
            // The list is reused across calls, so old cards must be cleared before rebuilding or
            // they would stay in the row.
            itemList.clear();

            int maxItem = MAX_ITEM_COUNT;
            // 随心起按钮卡片
            DestinationItem destDestinationItemForPAU = new DestinationItem();
            PayAfterUseItem payAfterUseItem = blockDestTrafficRecommend.getUseAsYouLikeItem();
            // The pay-after-use card exists only when the block provides one and lastUpdate is
            // non-empty; lastUpdate and region are written into the card's text1 and text2.
            String lastUpdate = SkytoneDataService.get().getLastUpdate();
            String region = SkytoneDataService.get().getRegion();
            int dynamicSort = -1;
            int payAfterUseSort;
            if (payAfterUseItem != null && !StringUtils3.isEmpty(lastUpdate)) {
                // One more slot than the base cap of 5, for the pay-after-use card.
                maxItem = 6;
                hasPayAfterUseItem = true;
                destDestinationItemForPAU.setType(TYPE_PAY_AFTER_USE);// 设置类型为目的地随心起
                payAfterUseItem.setText1(lastUpdate);
                destDestinationItemForPAU.setPayAfterUseItem(payAfterUseItem);
                payAfterUseSort = payAfterUseItem.getSort();
                if (!StringUtils3.isEmpty(region)) {
                    payAfterUseItem.setText2(region);
                }
            } else {
                // -1 matches neither placement check below, so no pay-after-use card is added.
                payAfterUseSort = -1;
            }

            // 动态卡片
            DestinationItem destDestinationItem = new DestinationItem();
            // Null when the block has no dynamic item, it has an empty title, or no usable product
            // or country name is found; then no dynamic card is built.
            DynamicItem destDynamicItem = buildDynamicItem(blockDestTrafficRecommend.getDynamicItem());
            if (destDynamicItem != null) {
                // Raises the cap for the dynamic card: 5 with no front cards, 6 with one, 7 with
                // both.
                maxItem += DEFAULT_SPAN;
                hasDynamicItem = true;
                destDestinationItem.setType(2);
                Logger.d(TAG, "destDynamicItem is exist");
                dynamicSort = destDynamicItem.getSort();
                destDestinationItem.setDynamicItem(destDynamicItem);
            }
            // A front card is placed only when its sort is 0 or 1. At equal sort the pay-after-use
            // card goes before the dynamic card. For example, pay-after-use sort 1 and dynamic
            // sort 0 give the order dynamic, then pay-after-use.
            if (payAfterUseSort == 0) {
                itemList.add(destDestinationItemForPAU);
            }
            if (dynamicSort == 0) {
                itemList.add(destDestinationItem);
            }
            if (payAfterUseSort == 1) {
                itemList.add(destDestinationItemForPAU);
            }
            if (dynamicSort == 1) {
                itemList.add(destDestinationItem);
            }
            Logger.d(TAG, "maxItem: " + maxItem);

            List<StaticItem> staticItemList = blockDestTrafficRecommend.getStaticItems();
            // Fewer than two static items makes the whole block resolve to null, even when front
            // cards were already added to itemList above.
            if (CollectionUtils.isCollectionEmpty(staticItemList) || staticItemList.size() < 2) {
                Logger.d(TAG, "staticItemList size < 2");
                return null;
            }

            // 静态卡片
            for (StaticItem staticItem : staticItemList) {
                DestinationItem destinationItem = new DestinationItem();
                destinationItem.setStaticItem(staticItem);
                destinationItem.setType(3);
                itemList.add(destinationItem);
                // The cap counts front cards too. With both front cards placed and a cap of 7, at
                // most five static cards are added, and any later items are dropped.
                if (itemList.size() == maxItem) {
                    break;
                }
            }
            Logger.d(TAG, "data blockItemList.size: " + itemList.size());
            // The field itself is returned, so later in-place changes to itemList reach whoever
            // holds this list.
            return itemList;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type. Every position that is neither pay-after-use nor
        // dynamic uses the static layout.
        if (isPayAfterUseItem(position)) {
            return R.layout.component_traffic_recommend_pay_after_use_item;
        } else if (isDynamicItem(position)) {
            return R.layout.component_destination_traffic_recommend_dynamic_item;
        } else {
            return R.layout.component_destination_traffic_recommend_static_item;
        }
    }

    /**
     * 随心起卡片有更新的话全部都需要更新
     *
     * @param block 卡片信息
     * @return true: 有更新, false: 没更新
     */
    public boolean needUpdatePayAfterUse(Block block) {
        // Without a resolved list there is nothing to compare, so this reports no update.
        if (CollectionUtils.isCollectionEmpty(itemList)) {
            Logger.d(TAG, "updatePayAfterUseItem blockItemList is null");
            return false;
        }

        BlockDestTrafficRecommend blockDestTrafficRecommend =
            BundleParser.parse(block, BlockDestTrafficRecommend.class);
        if (blockDestTrafficRecommend == null) {
            Logger.d(TAG, "updatePayAfterUseItem block is null");
            return false;
        }
        // 获取最新随心起卡片
        PayAfterUseItem newPayAfterUseItem = blockDestTrafficRecommend.getUseAsYouLikeItem();
        PayAfterUseItem oldPayAfterUseItem = null;
        // 取出旧的随心起卡片
        for (int i = 0; i < itemList.size(); i++) {
            DestinationItem tempItem = itemList.get(i);
            if (tempItem.getType() == TYPE_PAY_AFTER_USE) {
                oldPayAfterUseItem = tempItem.getPayAfterUseItem();
            }
        }
        // A changed sort value moves the card within the row, so the caller must rebuild
        // everything rather than refresh the one card.
        if (newPayAfterUseItem != null && oldPayAfterUseItem != null
            && newPayAfterUseItem.getSort() != oldPayAfterUseItem.getSort()) {
            Logger.i(TAG, "needUpdateAll pay after use item sort change");
            return true;
        } else if ((newPayAfterUseItem == null && oldPayAfterUseItem != null)
            || (newPayAfterUseItem != null && oldPayAfterUseItem == null)) {
            Logger.i(TAG, "needUpdateAll pay after use item add or remove");
            return true;
        } else {
            // Both present with the same sort, or both absent: refreshPayAfterUseItem can handle
            // content changes in place.
            return false;
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, @NonNull DestinationItem destDestinationItems, int position,
        int viewType) {
        // Views of all three layouts are fetched whatever the view type. Each branch below uses
        // only those of the layout it binds.
        ConstraintLayout destTrafficRecommendLayout =
            holder.getView2(R.id.pay_after_use_layout, ConstraintLayout.class);

        EmuiTextView destTrafficRecommendTitle = holder.getView2(R.id.pay_after_use_title, EmuiTextView.class);
        EmuiTextView destTrafficRecommendSubtitle = holder.getView2(R.id.pay_after_use_subtitle, EmuiTextView.class);
        EmuiTextView destTrafficRecommendTitleItemDescription1 = holder.getView2(R.id.description1, EmuiTextView.class);
        EmuiTextView destTrafficRecommendTitleItemDescription2 = holder.getView2(R.id.description2, EmuiTextView.class);
        EmuiTextView destTrafficRecommendTitleItemDescription3 = holder.getView2(R.id.description3, EmuiTextView.class);
        TextView destTrafficRecommendOriginalPrice =
            holder.getView2(R.id.pay_after_use_original_price, EmuiTextView.class);
        EmuiTextView destTrafficRecommendPrice = holder.getView2(R.id.price, EmuiTextView.class);

        ConstraintLayout dynamicLayout = holder.getView2(R.id.dynamic_layout, ConstraintLayout.class);
        EmuiTextView dynamicTitle = holder.getView2(R.id.dynamic_title, EmuiTextView.class);
        EmuiTextView destination = holder.getView2(R.id.destination, EmuiTextView.class);
        EmuiTextView destSubtitle = holder.getView2(R.id.dest_subtitle, EmuiTextView.class);
        LinearLayout product = holder.getView2(R.id.product_layout, LinearLayout.class);
        EmuiTextView productName = holder.getView2(R.id.product_name, EmuiTextView.class);

        LinearLayout linearLayout = holder.getView2(R.id.static_layout, LinearLayout.class);
        EmuiTextView staticTitle = holder.getView2(R.id.static_title, EmuiTextView.class);
        EmuiTextView countryName1 = holder.getView2(R.id.country_name1, EmuiTextView.class);
        EmuiTextView dest1Subtitle = holder.getView2(R.id.dest_subtitle1, EmuiTextView.class);
        EmuiTextView discountLabel1 = holder.getView2(R.id.discount_label1, EmuiTextView.class);

        EmuiTextView countryName2 = holder.getView2(R.id.country_name2, EmuiTextView.class);
        EmuiTextView dest2Subtitle = holder.getView2(R.id.dest_subtitle2, EmuiTextView.class);
        EmuiTextView discountLabel2 = holder.getView2(R.id.discount_label2, EmuiTextView.class);

        EmuiTextView countryName3 = holder.getView2(R.id.country_name3, EmuiTextView.class);
        EmuiTextView dest3Subtitle = holder.getView2(R.id.dest_subtitle3, EmuiTextView.class);
        EmuiTextView discountLabel3 = holder.getView2(R.id.discount_label3, EmuiTextView.class);

        // 设置目的地随心起卡片内容
        if (isPayAfterUseItem(position)) {
            LinearLayout.LayoutParams params = BundleParser.parse(
                destTrafficRecommendLayout.getLayoutParams(),
                LinearLayout.LayoutParams.class);
            if (params != null) {
                // Example: a 1080 px screen with 48 px side padding and a 12 px gap gives a half
                // width of 486 and a height of 486 * 4 / 5 = 388.
                int itemWidth = ScreenUtils.isFoldableOrSquare() ? quarterItemWidth : halfItemWidth;
                params.width = itemWidth;
                params.height = itemWidth * 4 / 5;
                destTrafficRecommendLayout.setLayoutParams(params);
            }
            PayAfterUseItem payAfterUseItem = destDestinationItems.getPayAfterUseItem();
            List<PayAfterUseTitleItem> titleItemList = payAfterUseItem.getDynamicItems();
            // The four-line title block needs at least four entries. Otherwise the title and
            // description texts keep whatever the view already shows.
            if (!CollectionUtils.isCollectionEmpty(titleItemList) && titleItemList.size() >= 4) {
                ViewUtils2.setTextSequence(destTrafficRecommendTitle, titleItemList.get(0).getItemTitle());
                ViewUtils2.setTextSequence(destTrafficRecommendTitleItemDescription1, titleItemList.get(1).getItemTitle());
                ViewUtils2.setTextSequence(destTrafficRecommendTitleItemDescription2, titleItemList.get(2).getItemTitle());
                ViewUtils2.setTextSequence(destTrafficRecommendTitleItemDescription3, titleItemList.get(3).getItemTitle());

                // The subtitle is hidden first and shown again only for a non-empty subtitle, so a
                // recycled view never keeps an older subtitle.
                ViewUtils2.setVisibilityValue(destTrafficRecommendSubtitle, VISIBILITY_GONE);
                if (!StringUtils3.isEmpty(titleItemList.get(0).getSubTitle())) {
                    ViewUtils2.setVisibilityValue(destTrafficRecommendSubtitle, View.VISIBLE);
                    ViewUtils2.setTextSequence(destTrafficRecommendSubtitle, titleItemList.get(0).getSubTitle());
                }
            }

            // The subscribed state comes from a stored property, not from the block, so it
            // overrides any price texts the card carries.
            if (VSimProperties.getInstance().getPayAfterUseSubscribed()) {
                // 已订阅时价格处只显示“已订阅”，隐藏原价
                ViewUtils2.setVisibilityValue(destTrafficRecommendOriginalPrice, VISIBILITY_GONE);
                ViewUtils2.setVisibilityValue(destTrafficRecommendPrice, View.VISIBLE);
                ViewUtils2.setTextSequence(destTrafficRecommendPrice,
                    ResourceUtils.getString(R.string.pay_after_use_subscribed));
            } else {
                String tempOriginalPrice = payAfterUseItem.getText1();
                String tempCurrentPrice = payAfterUseItem.getText2();

                // text2 is treated as the current price and text1 as the original price. When both
                // exist, the original is shown struck through. When only text1 exists, it is shown
                // as the main price. When neither exists, both views are hidden.
                if (!StringUtils3.isEmpty(tempCurrentPrice)) {
                    ViewUtils2.setVisibilityValue(destTrafficRecommendPrice, View.VISIBLE);
                    ViewUtils2.setTextSequence(destTrafficRecommendPrice,
                        ResourceUtils.getString(R.string.custom_product_time_per_description_new, tempCurrentPrice));
                    if (!StringUtils3.isEmpty(tempOriginalPrice)) {
                        ViewUtils2.setVisibilityValue(destTrafficRecommendOriginalPrice, View.VISIBLE);
                        ViewUtils2.setTextSequence(destTrafficRecommendOriginalPrice,
                            ResourceUtils.getString(R.string.custom_product_time_per_description_new,
                                tempOriginalPrice));
                        TextPaint originalPriceTextPaint = destTrafficRecommendOriginalPrice.getPaint();
                        if (originalPriceTextPaint != null) {
                            originalPriceTextPaint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG
                                | TextPaint.ANTI_ALIAS_FLAG);
                        }
                    }
                } else if (!StringUtils3.isEmpty(tempOriginalPrice)) {
                    ViewUtils2.setVisibilityValue(destTrafficRecommendOriginalPrice, VISIBILITY_GONE);
                    ViewUtils2.setVisibilityValue(destTrafficRecommendPrice, View.VISIBLE);
                    ViewUtils2.setTextSequence(destTrafficRecommendPrice,
                        ResourceUtils.getString(R.string.custom_product_time_per_description_new, tempOriginalPrice));
                } else {
                    ViewUtils2.setVisibilityValue(destTrafficRecommendOriginalPrice, VISIBILITY_GONE);
                    ViewUtils2.setVisibilityValue(destTrafficRecommendPrice, VISIBILITY_GONE);
                }
                // Talkback descriptions are set from the raw texts in all three price cases,
                // including when those texts are empty.
                AccessibilityUtils.setContentDescriptionSafe(destTrafficRecommendOriginalPrice,
                    ResourceUtils.getString(R.string.talkback_original_price, tempOriginalPrice));
                AccessibilityUtils.setContentDescriptionSafe(destTrafficRecommendPrice,
                    ResourceUtils.getString(R.string.talkback_price, tempCurrentPrice));
            }

            // The whole card area launches the card's own behavior and behavior list through the
            // holder's click handling.
            ComponentBehaviorList componentBehaviorListPayAfterUse = new ComponentBehaviorList();
            componentBehaviorListPayAfterUse.setBlockBehavior(payAfterUseItem.getBehavior());
            componentBehaviorListPayAfterUse.setBehaviorList(payAfterUseItem.getBehaviors());
            holder.setOnClickListener(
                R.id.pay_after_use_layout, getCurrentFragment(), componentBehaviorListPayAfterUse);
        }

        // 设置动态卡片内容
        if (isDynamicItem(position)) {
            LinearLayout.LayoutParams params = BundleParser.parse(
                dynamicLayout.getLayoutParams(),
                LinearLayout.LayoutParams.class);
            if (params != null) {
                int itemWidth = ScreenUtils.isFoldableOrSquare() ? quarterItemWidth : halfItemWidth;
                params.width = itemWidth;
                params.height = itemWidth * 4 / 5;
                dynamicLayout.setLayoutParams(params);
            }

            // The dynamic card's text fields were filled by bindDynamicItemData: the description
            // holds the country name and the banner type holds the duration or traffic text.
            DynamicItem dynamicItem = destDestinationItems.getDynamicItem();
            ViewUtils2.setTextSequence(dynamicTitle, dynamicItem.getItemTitle());
            ViewUtils2.setTextSequence(destSubtitle, dynamicItem.getSubTitle());
            ViewUtils2.setTextSequence(destination, dynamicItem.getDesc());
            ViewUtils2.setTextSequence(productName, dynamicItem.getBannerType());
            // Sets the current price, and sets the struck-through original price only when a
            // discount was found.
            bindPriceViews(holder, dynamicItem);

            // Only the destination text and the product area react to clicks, and navigateOnClick
            // tells them apart by view id.
            ViewUtils2.setOnClickListenerSafe(destination, createClickListener(destination, position, dynamicItem));
            ViewUtils2.setOnClickListenerSafe(product, createClickListener(product, position, dynamicItem));
        } else {
            // 设置静态卡片内容
            StaticItem staticItem = destDestinationItems.getStaticItem();
            // Pay-after-use cards also reach this else branch; the null check and the empty-list
            // check end binding for any card that has no static item with destinations.
            if (staticItem == null) {
                return;
            }
            List<DestList> destListItems = staticItem.getDestinations();
            if (CollectionUtils.isCollectionEmpty(destListItems)) {
                return;
            }
            ViewUtils2.setTextSequence(staticTitle, staticItem.getTitle());
            // Sizes the card and picks its background from its order among static cards.
            applyStaticLayout(linearLayout, position);
            // The first entry is sure to exist because the list was checked for emptiness. The
            // second and third are read only when the list is long enough.
            DestList destList01 = destListItems.get(0);
            if (destList01 != null) {
                ViewUtils2.setTextSequence(holder.getView2(R.id.num1, EmuiTextView.class), NUM_LABEL_1);
                ViewUtils2.setTextSequence(countryName1, destList01.getDestination());
                ViewUtils2.setTextSequence(dest1Subtitle, destList01.getSubTitle());
                bindOptionalText(discountLabel1, destList01.getLabel());
                // Rows one to three are tracked as indices 2, 3 and 4, together with the card's
                // adapter position.
                ComponentBehaviorList behaviorData = buildStaticBehaviorData(destList01, position, TRACK_INDEX_2);
                holder.setOnClickListener(R.id.country_layout1, getCurrentFragment(), behaviorData);
            }

            DestList destList02 = destListItems.size() > 1 ? destListItems.get(1) : null;
            if (destList02 != null) {
                ViewUtils2.setTextSequence(holder.getView2(R.id.num2, EmuiTextView.class), NUM_LABEL_2);
                ViewUtils2.setTextSequence(countryName2, destList02.getDestination());
                ViewUtils2.setTextSequence(dest2Subtitle, destList02.getSubTitle());
                bindOptionalText(discountLabel2, destList02.getLabel());
                ComponentBehaviorList behaviorData = buildStaticBehaviorData(destList02, position, TRACK_INDEX_3);
                holder.setOnClickListener(R.id.country_layout2, getCurrentFragment(), behaviorData);
            }

            DestList destList03 = destListItems.size() > 2 ? destListItems.get(2) : null;
            if (destList03 != null) {
                ViewUtils2.setTextSequence(holder.getView2(R.id.num3, EmuiTextView.class), NUM_LABEL_3);
                ViewUtils2.setTextSequence(countryName3, destList03.getDestination());
                ViewUtils2.setTextSequence(dest3Subtitle, destList03.getSubTitle());
                bindOptionalText(discountLabel3, destList03.getLabel());
                ComponentBehaviorList behaviorData = buildStaticBehaviorData(destList03, position, TRACK_INDEX_4);
                holder.setOnClickListener(R.id.country_layout3, getCurrentFragment(), behaviorData);
            }
        }
    }

    /**
     * 刷新替换原有随心起卡片
     *
     * @param block 卡片信息
     */
    public void refreshPayAfterUseItem(Block block) {
        // Without a pager there is no way to push the refreshed list to the view.
        if (pager == null) {
            Logger.e(TAG, "updatePayAfterUseItem mHwViewPager is null");
            return;
        }
        if (CollectionUtils.isCollectionEmpty(itemList)) {
            Logger.e(TAG, "updatePayAfterUseItem blockItemList is null");
            return;
        }
        BlockDestTrafficRecommend blockDestTrafficRecommend =
            BundleParser.parse(block, BlockDestTrafficRecommend.class);
        if (blockDestTrafficRecommend == null) {
            Logger.e(TAG, "updatePayAfterUseItem block is null");
            return;
        }
        // Only the first pay-after-use entry is considered, because the loop breaks after handling
        // it.
        for (int i = 0; i < itemList.size(); i++) {
            DestinationItem tempItem = itemList.get(i);
            if (tempItem.getType() == TYPE_PAY_AFTER_USE) {
                PayAfterUseItem oldPayAfterUseItem = tempItem.getPayAfterUseItem();
                String mcc = SkytoneDataService.get().getLastUpdate();
                String region = SkytoneDataService.get().getRegion();
                // Compares the stored texts with the current lastUpdate and region. When both
                // match, the displayed card is already current and nothing is rebound.
                if (oldPayAfterUseItem != null
                    && StringUtils3.equalsNullSafe(oldPayAfterUseItem.getText2(), region)
                    && StringUtils3.equalsNullSafe(oldPayAfterUseItem.getText1(), mcc)) {
                    Logger.i(TAG, "pay after use info no change, no need update");
                    return;
                }
                PayAfterUseItem newPayAfterUseItem = blockDestTrafficRecommend.getUseAsYouLikeItem();
                // When the new block has no pay-after-use item, the old card stays in place and no
                // notify happens.
                if (newPayAfterUseItem != null) {
                    newPayAfterUseItem.setText1(mcc);
                    if (!StringUtils3.isEmpty(region)) {
                        newPayAfterUseItem.setText2(region);
                    }
                    tempItem.setPayAfterUseItem(newPayAfterUseItem);
                    // The item was changed in place, so this set leaves the list structurally the
                    // same; the pager then gets the whole list and redraws it.
                    itemList.set(i, tempItem);
                    pager.setDataAndNotify(itemList);
                    Logger.i(TAG, "update pay after use item pos: " + i);
                }
                break;
            }
        }
    }

    /**
     * 目的地推荐卡片点击事件处理
     *
     * @param view view
     * @param position item位置
     * @param blockDynamicItem 后台下发的卡片数据
     * @return OnClick函数
     */
    private View.OnClickListener createClickListener(View view, int position, DynamicItem blockDynamicItem) {
        // Captures the bound view, so the click handler can later tell the destination text from
        // the product area even though the lambda receives its own view argument.
        return v -> onLayoutClick(view, position, blockDynamicItem, v);
    }

    /**
     * 重新设置宽度
     */
    private void computeItemWidths() {
        // Example: with a screen width of 1080, padding of 48 and an offset of 12, totalWidth is
        // 984, the half width (984 - 12) / 2 = 486 and the quarter width (984 - 36) / 4 = 237. One
        // gap sits between two cards and three gaps between four.
        int padding = ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance().getPadding();
        int offset = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM);
        int totalWidth = getScreenWidth() - padding * 2;
        halfItemWidth = (totalWidth - offset) / 2;
        quarterItemWidth = (totalWidth - offset * 3) / 4;
    }

    /**
     * 判断该位置是否为动态卡片
     *
     * @param position item 位置
     * @return 是否是动态卡片
     */
    private boolean isDynamicItem(int position) {
        // An empty list reports false instead of failing. A non-empty list must hold the given
        // position.
        if (CollectionUtils.isCollectionEmpty(itemList)) {
            return false;
        }

        return itemList.get(position).getType() == 2;
    }

    /**
     * 判断该位置是否为随心起卡片
     *
     * @param position item position
     * @return 是否是随心起卡片
     */
    private boolean isPayAfterUseItem(int position) {
        if (CollectionUtils.isCollectionEmpty(itemList)) {
            return false;
        }

        return itemList.get(position).getType() == TYPE_PAY_AFTER_USE;
    }

    /**
     * 构建行为数据的额外信息
     *
     * @param blockBehavior 数据
     * @param position 位置
     * @param trackIndex 埋点数值
     * @return 额外信息
     */
    private BlockBehavior.BehaviorExtra bindBehaviorAction(BlockBehavior blockBehavior, int position,
                                                           String trackIndex) {
        // Returns null when the behavior or its extra is missing; callers then leave that behavior
        // untouched.
        return Optional.ofNullable(blockBehavior)
            .map(BlockBehavior::getExtra)
            .map(extra -> applyBehaviorAction(position, trackIndex, extra))
            .orElse(null);
    }

    /**
     * 将位置索引和埋点索引写入组件行为的额外信息中
     *
     * @param position 位置索引
     * @param link 埋点索引
     * @param blockItemBehaviorExtra 额外信息
     */
    private static BlockBehavior.BehaviorExtra applyBehaviorAction(int position, String link,
                                                          BlockBehavior.BehaviorExtra blockItemBehaviorExtra) {
        // Changes the given extra in place and returns the same object, so the behavior already
        // holds the tracking values before setExtra is called.
        blockItemBehaviorExtra.setLabel(String.valueOf(position));
        blockItemBehaviorExtra.setIcon(link);
        return blockItemBehaviorExtra;
    }

    /**
     * 构架静态数据
     *
     * @param destList 数据
     * @param position 索引
     * @param trackIndex 埋点索引
     * @return 数据
     */
    private ComponentBehaviorList buildStaticBehaviorData(DestList destList, int position, String trackIndex) {
        // The position and row tracking index are stamped on the main behavior and on every
        // behavior in the list, so any of them reports which row was clicked.
        ComponentBehaviorList behaviorData = new ComponentBehaviorList();
        BlockBehavior blockBehavior = destList.getBehavior();
        BlockBehavior.BehaviorExtra extra = bindBehaviorAction(blockBehavior, position, trackIndex);
        if (extra != null) {
            blockBehavior.setExtra(extra);
        }
        List<BlockBehavior> blockBehaviorList = destList.getBehaviors();
        for (BlockBehavior tempBlockBehavior : blockBehaviorList) {
            BlockBehavior.BehaviorExtra tempExtra = bindBehaviorAction(tempBlockBehavior, position, trackIndex);
            if (tempExtra != null) {
                tempBlockBehavior.setExtra(tempExtra);
            }
        }
        behaviorData.setBlockBehavior(blockBehavior);
        behaviorData.setBehaviorList(blockBehaviorList);
        return behaviorData;
    }

    /**
     * 构建动态数据
     *
     * @param blockDynamicItem 后台下发数据
     * @return 动态数据
     */
    private DynamicItem buildDynamicItem(DynamicItem blockDynamicItem) {
        // Any null returned here leaves resolveData without a dynamic card and without raising the
        // cap for it.
        if (blockDynamicItem == null) {
            Logger.d(TAG, "dynamicItem is null, set dynamic gone");
            return null;
        }
        String title = blockDynamicItem.getItemTitle();
        if (StringUtils3.isEmpty(title)) {
            Logger.d(TAG, "title is null, set dynamic gone");
            return null;
        }
        DestinationTrafficRecommendAdapter adapter = this;
        // Pipeline: products of page type 1 are read, the country code is captured, products are
        // filtered by type 1, and the first one is used. A null at any step ends the chain with
        // null.
        return Optional.ofNullable(PageProductsRegistry.getProducts(1))
                .map(productList -> adapter.extractProductList(productList))
                .map(products -> getFirstProduct(products))
                .map(product -> adapter.bindDynamicItemData(blockDynamicItem, product))
                .orElse(null);
    }

    private List extractProductList(ProductList productList) {
        // Overwrites the adapter-wide countryCode, which the country-name lookup and click
        // navigation depend on later.
        this.countryCode = productList.getMcc();
        return ProductListBuilder.getProductsByType(productList.getType1Products(), 1);
    }

    private static Product2 getFirstProduct(List products) {
        if (CollectionUtils.isCollectionEmpty(products)) {
            Logger.d(TAG, "productList is null, set dynamic gone");
            return null;
        }
        // The raw list is cast item by item; the first product after filtering drives the dynamic
        // card.
        return (Product2)products.get(0);
    }

    private DynamicItem bindDynamicItemData(DynamicItem blockDynamicItem, Product2 product) {
        // The block item is changed in place. The product is attached even when the country-name
        // check below then drops the card.
        blockDynamicItem.setDetail(product);
        String mccName = ServiceLocator.getService(TrafficRecommendDeduceController.class).getCountryName(this.countryCode);
        if (StringUtils3.isEmpty(mccName)) {
            Logger.d(TAG, "countryName is null, set dynamic gone");
            return null;
        }
        blockDynamicItem.setDesc(mccName);
        int type = product.getType();
        // Product type 1 shows its duration text; any other type shows its traffic text.
        String text = (type == 1) ? product.getDurationText() : product.getTrafficText();
        blockDynamicItem.setBannerType(text);

        ProductDiscount discount = product.getDiscount();
        // Without a discount, only symbol plus price is stored (via setJumpUrl) and the
        // original-price fields stay unset, so bindPriceViews hides the struck-through price.
        if (discount == null) {
            String priceFormat = CurrencyUtil.formatPrice(product.getPrice());
            String symbol = CurrencyUtil.getCurrencySymbol(product.getCurrency());
            blockDynamicItem.setJumpUrl(symbol + priceFormat);
            return blockDynamicItem;
        }
        // With a discount, setJumpUrl holds the symbol plus the discount price. If formatPrice
        // yields 25.00 for the discount and the symbol is $, the current price reads $25.00.
        String discountPriceFormat = CurrencyUtil.formatPrice(discount.getDiscountPrice());
        String discountSymbol = CurrencyUtil.getCurrencySymbol(product.getCurrency());
        blockDynamicItem.setJumpUrl(discountSymbol + discountPriceFormat);
        String symbol = CurrencyUtil.getCurrencySymbol(product.getCurrency());
        String priceFormat = CurrencyUtil.formatPrice(product.getPrice());
        // The full price and the symbol go into the picUrl and moreUrl fields only when both are
        // non-empty. bindPriceViews shows the struck-through original only when both are set.
        if (!StringUtils3.isEmpty(priceFormat) && !StringUtils3.isEmpty(symbol)) {
            blockDynamicItem.setPicUrl(priceFormat);
            blockDynamicItem.setMoreUrl(symbol);
        }
        return blockDynamicItem;
    }


    private void handleDialogResult(View view, BaseActivity parentActivity, int position,
                                    DynamicItem blockDynamicItem, int dialogResult) {
        // A result of 2 stops navigation; any other result continues to the normal jump.
        if (dialogResult == 2) {
            Logger.warn(TAG, "cancel or exception, not jump!");
        } else {
            navigateOnClick(view, parentActivity, position, blockDynamicItem);
        }
    }

    private void onLayoutClick(View view, int position, DynamicItem blockDynamicItem, View v) {
        BlockNoNetworkClickHelper clickHelper = new BlockNoNetworkClickHelper();
        Activity currentActivity = ActivityUtils.getActivity(view.getContext());
        BaseActivity parentActivity = BundleParser.parse(currentActivity, BaseActivity.class);
        // Navigation needs a live BaseActivity, so clicks from a detached or finishing context are
        // ignored.
        if (!ActivityUtils.isActivityAlive(parentActivity)) {
            Logger.warn(TAG, "currentActivity is invalid");
            return;
        }

        // When VSim is supported, the click first goes through the helper's dialog and the dialog
        // result decides whether to navigate; otherwise navigation is immediate.
        if (VSimContext.getInstance().isVSimSupported()) {
            clickHelper.handleClick(result ->
                handleDialogResult(view, parentActivity, position, blockDynamicItem, result), parentActivity);
        } else {
            // 正常点击跳转
            navigateOnClick(view, parentActivity, position, blockDynamicItem);
        }
    }

    private void navigateOnClick(View view, BaseActivity parentActivity, int position, DynamicItem blockDynamicItem) {
        // The destination text opens the main page for the captured country. The product area
        // opens an order page for the attached product. Any other view id does nothing.
        if (view.getId() == R.id.destination) {
            PageParams pageParams = new MainPageParams()
                    .setMcc(this.countryCode)
                    .setOrderType(OrderType.BOOK)
                    .setFrom("search_country")
                    .setImportMcc(this.countryCode)
                    .setFromWhere(100);
            if (this.block != null) {
                pageParams.setCurrentPageChild(this.block.getCurrentFragment());
            }
            Launcher.of(parentActivity)
                    .target(pageParams)
                    .launch();
            trackRecommendClick(position, TRACK_DESTINATION, blockDynamicItem.getDesc(), blockDynamicItem.getBlockData());
        } else if (view.getId() == R.id.product_layout) {
            // The product attached in bindDynamicItemData is passed into the order page, together
            // with the country code captured while resolving.
            PageParams pageParams = new OrderParams().setFromWhere("11")
                    .setCount(1)
                    .setProduct(blockDynamicItem.getDetail())
                    .setOrderType(OrderType.BOOK)
                    .setProductType(ProductType.TYPE_PRODUCT)
                    .setMcc(this.countryCode)
                    .setCompPage(0)
                    .setCountry("country")
                    .setFromDepartureBefore(false);
            // The current fragment of the block is passed on when a block is set.
            if (this.block != null) {
                pageParams.setCurrentPageChild(this.block.getCurrentFragment());
            }
            Launcher.of(parentActivity)
                    .target(pageParams)
                    .launch();
            trackRecommendClick(position, TRACK_PRODUCT, blockDynamicItem.getBannerType(), blockDynamicItem.getBlockData());
        }
    }

    /**
     * track recommend click
     *
     * @param position position
     * @param index index
     * @param hint hint
     * @param behavior behavior block
     */
    private void trackRecommendClick(int position, String index, String hint, BlockBehavior behavior) {
        // No event is reported without a valid type-1 cache version or a behavior to attach the
        // extra to.
        BlockCacheData type1BlockDataCache = BlockDataCache.getType1Cache().getValid();
        if (type1BlockDataCache == null || behavior == null) {
            return;
        }
        // Changes the behavior's extra in place: label gets the position, icon gets the
        // destination or product index, hint gets the text shown, and link is fixed at "2".
        BlockBehavior.BehaviorExtra extra = behavior.getExtra();
        extra.setLabel(String.valueOf(position));
        extra.setIcon(index);
        extra.setHint(hint);
        extra.setLink(TRACK_INDEX_2);

        // The cache version is sent as the data version, so the event can be matched to the block
        // data shown at the time.
        PageStatisticsEvent component = new ComponentActionLog().setPageType("hiskytone_action_recommend_component")
                .setDataVersion(type1BlockDataCache.getCacheVer())
                .setPageFromClass(UIMainActivity.class)
                .setFragment("com.huawei.hiskytone.ui.RecommendFragment")
                .setComponent(extra);
        if (this.block != null) {
            component.setCurrentPageDuration(this.block.getCurrentFragment());
        }
        // The event is handed to the reporter as common parameters, not sent as a separate call.
        HiAnalyticsReporter.getInstance().setCommonParams(component);
    }

    private void bindOptionalText(EmuiTextView textView, String label) {
        // Labels longer than eight characters are hidden rather than shown cut off; for example
        // "-20%" is shown, while a twelve-character label is hidden.
        if (StringUtils3.isEmpty(label) || label.length() > 8) {
            ViewUtils2.setVisibilityValue(textView, VISIBILITY_GONE);
        } else {
            ViewUtils2.setVisibilityValue(textView, View.VISIBLE);
            ViewUtils2.setTextSequence(textView, label);
        }
    }

    private void bindPriceViews(BaseViewHolder holder, DynamicItem blockDynamicItem) {
        EmuiTextView destinationPriceUnit = holder.getView2(R.id.original_price_unit, EmuiTextView.class);
        EmuiTextView destinationPrice = holder.getView2(R.id.original_price, EmuiTextView.class);
        EmuiTextView productPrice = holder.getView2(R.id.current_price, EmuiTextView.class);
        // The current price is always set, from the string bindDynamicItemData stored with
        // setJumpUrl.
        ViewUtils2.setTextSequence(productPrice, blockDynamicItem.getJumpUrl());

        String picUrl = blockDynamicItem.getPicUrl();
        String moreUrl = blockDynamicItem.getMoreUrl();
        // The original price and its unit are shown only for discounted products, both struck
        // through. Otherwise only the price value view is hidden.
        if (StringUtils3.isEmpty(picUrl) || StringUtils3.isEmpty(moreUrl)) {
            ViewUtils2.setVisibilityValue(destinationPrice, VISIBILITY_GONE);
        } else {
            ViewUtils2.setVisibilityValue(destinationPrice, View.VISIBLE);
            ViewUtils2.setTextSequence(destinationPrice, picUrl);
            ViewUtils2.setTextSequence(destinationPriceUnit, moreUrl);

            TextPaint destinationPriceUnitFlags = destinationPriceUnit.getPaint();
            if (destinationPriceUnitFlags != null) {
                int flags = TextPaint.ANTI_ALIAS_FLAG | TextPaint.STRIKE_THRU_TEXT_FLAG;
                destinationPriceUnitFlags.setFlags(flags);
            }

            TextPaint destinationPriceTextPaintFlags = destinationPrice.getPaint();
            if (destinationPriceTextPaintFlags != null) {
                int flags = TextPaint.ANTI_ALIAS_FLAG | TextPaint.STRIKE_THRU_TEXT_FLAG;
                destinationPriceTextPaintFlags.setFlags(flags);
            }
        }
    }

    private void applyStaticLayout(LinearLayout staticLayout, int position) {
        LinearLayout.LayoutParams params = BundleParser.parse(
            staticLayout.getLayoutParams(),
            LinearLayout.LayoutParams.class);
        if (params != null) {
            int itemWidth = ScreenUtils.isFoldableOrSquare() ? quarterItemWidth : halfItemWidth;
            params.width = itemWidth;
            params.height = itemWidth * 4 / 5;
            staticLayout.setLayoutParams(params);
        }
        // Maps the adapter position to the card's index among static cards, reversed under
        // right-to-left layout, so backgrounds follow reading order.
        int cursor;
        // With no front cards, position is used directly in left-to-right layout. In right-to-left
        // with five cards, cursor = 5 - 1 - position, so position 0 gets background 4.
        if (!hasDynamicItem && !hasPayAfterUseItem) {
            cursor = itemList.size() - DEFAULT_SPAN - position;
            Logger.d(TAG, "setStaticLayout rtlPosition: " + cursor);
            if (FrameworkUtils.isRtl()) {
                position = cursor;
            }
        } else if (hasDynamicItem && hasPayAfterUseItem) {
            // With both front cards present, left-to-right subtracts 2, so position 2 maps to
            // background 0. Right-to-left, the reversed list puts both front cards last.
            cursor = itemList.size() - DYNAMIC_ITEM_COUNT - DEFAULT_SPAN - position;
            Logger.d(TAG, "hasDynamicItem && hasPayAfterUseItem setStaticLayout rtlPosition: " + cursor);
            if (!FrameworkUtils.isRtl()) {
                position = position - PAY_AFTER_USE_ITEM_COUNT;
            } else {
                position = cursor;
            }
        } else {
            // With one front card, position 1 maps to 0 in left-to-right layout. In right-to-left
            // with six cards, cursor = 6 - 1 - 1 - position, so position 0 gets 4 and the front
            // card at position 5 gets -1.
            cursor = itemList.size() - DEFAULT_SPAN - DEFAULT_SPAN - position;
            Logger.d(TAG, "setStaticLayout rtlPosition: " + cursor);
            if (!FrameworkUtils.isRtl()) {
                position = position - DEFAULT_SPAN;
            } else {
                position = cursor;
            }
        }

        // Indices outside the background table, such as the negative ones of front cards, leave
        // the current background as it is.
        if (position >= 0 && position < CARD_BACKGROUND_RES.length) {
            staticLayout.setBackgroundResource(CARD_BACKGROUND_RES[position]);
        }
    }
}
