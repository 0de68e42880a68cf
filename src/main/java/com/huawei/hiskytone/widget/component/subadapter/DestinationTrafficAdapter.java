/*
 * Shows up to two cycle-type products from the product list registered under key 7 as rows of one
 * block, each with a title, an optional 5G or discount subtitle and prices, and opens a booking
 * order page when a row is tapped. resolveData must run before binding: it stores the block and
 * reloads the products, so products, productListId and currentBlock are the shared state that
 * binding, click handling and analytics read later. A click either launches the order page
 * directly or, when VSim is supported, waits for BlockNoNetworkClickHelper's result, and then
 * reports a component action. The view type of every row is a layout resource picked from font
 * scale and screen size, and onCreateViewHolder inflates it as is.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.cache.PageProductsRegistry;
import com.huawei.hiskytone.ui.BlockNoNetworkClickHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ProductListBuilder;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.PageParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import java.util.ArrayList;
import java.util.List;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class DestinationTrafficAdapter
        extends SingleBlockAdapter<Block, Block, ComponentBehaviorList> {
    private static final String logTag = "DestinationTrafficAdapter";

    private static final String K5G = "5G";
    private static final String SEP = " · ";
    /**
     * Product type value that both filters the loaded list and switches a row to a duration title
     * and per-day pricing.
     */
    private static final int TYPE_CYCLE = 1;
    /**
     * Result from BlockNoNetworkClickHelper that stops jumpToOrder from launching the order page.
     */
    private static final int CANCELLED_CODE = 2;
    /**
     * calculateDailyPrice divides cycle by this, so it treats cycle as a length in seconds.
     */
    private static final long SECONDS_PER_DAY = 24 * 60 * 60L;

    /**
     * Refilled on each resolveData; index i is adapter position i, so getItemCount and
     * onBindViewHolder both rely on it.
     */
    private final List<Product2> products = new ArrayList<>();
    /**
     * MCC of the last loaded list, passed as the order's mcc; it keeps its previous value when the
     * registry returns no list.
     */
    private String productListId;
    /**
     * Last block passed to resolveData; null until then, which makes the order skip the current
     * page child and makes reportClick return early.
     */
    private Block currentBlock;

    // Splits the price over several cycles, or over the days a single cycle lasts.
    private int calculateDailyPrice(int price, int cycleNumber, int cycle) {
        // Several cycles: the price is split per cycle with integer division, e.g. 900 over 3
        // cycles gives 300.
        if (cycleNumber > 1) {
            int result = price / cycleNumber;
            Logger2.debug(logTag, "不打折 时长 多周期 price / cycleNumber: " + result);
            return result;
        }
        // A cycle number of 0 or below counts as one cycle.
        int activeCycleNumber = cycleNumber > 0 ? cycleNumber : 1;
        // Rounds up to whole days, e.g. cycle 172800 gives 2 days and cycle 90000 gives ceil(1.04)
        // = 2 days.
        int days = (int) Math.ceil(activeCycleNumber * cycle / (double) SECONDS_PER_DAY);
        // days is 0 when cycle is 0, so the full price is returned instead of dividing by zero;
        // otherwise 1000 over 2 days gives 500.
        int result = days != 0 ? price / days : price;
        Logger2.debug(logTag, "不打折 时长 单天或多天 days: " + days + ", 单价： " + result);
        return result;
    }

    /**
     * Captures this row's product and position, so the click and its report use the values of the
     * bind that set the listener.
     */
    private View.OnClickListener createClickListener(Context context, Product2 product, int position) {
        return v -> handleClick(context, product, position, v);
    }

    private void loadProducts() {
        // Cleared first, so a missing list leaves the adapter with no rows rather than stale ones.
        products.clear();
        ProductList producutList = PageProductsRegistry.getProducts(7);
        if (producutList == null) {
            Logger2.debug(logTag, "getProductList products is null");
            return;
        }
        productListId = producutList.getMcc();
        // Only type-1 products, filtered again by TYPE_CYCLE.
        List<Product2> productList = ProductListBuilder.getProductsByType(producutList.getType1Products(), TYPE_CYCLE);
        List<Product2> product2List = new ArrayList<>();
        // Keeps at most the first two entries, and null entries among them are dropped, so a list
        // of five whose second entry is null yields a single row.
        int min = Math.min(productList.size(), 2);
        for (int i = 0; i < min; i++) {
            Product2 product = productList.get(i);
            if (product != null) {
                product2List.add(product);
            }
        }
        products.addAll(product2List);
    }

    /**
     * Callback for BlockNoNetworkClickHelper; any result other than CANCELLED_CODE launches the
     * order page from the given activity.
     */
    private void jumpToOrder(Product2 product, BaseActivity baseActivity, int result) {
        if (result == CANCELLED_CODE) {
            Logger2.warn(logTag, "cancel or exception, not jump!");
            return;
        }
        // Books one unit of the chosen product, with productListId as its MCC; the same parameters
        // are built in the non-VSim branch of handleClick.
        PageParams params = new OrderParams()
                .setFromWhere("11")
                .setCount(1)
                .setProduct(product)
                .setOrderType(OrderType.BOOK)
                .setProductType(ProductType.TYPE_PRODUCT)
                .setMcc(productListId)
                .setCompPage(0)
                .setCountry("country")
                .setFromDepartureBefore(false);
        if (currentBlock != null) {
            params.setCurrentPageChild(currentBlock.getCurrentFragment());
        }
        Launcher.of(baseActivity).target(params).launch();
    }

    private void handleClick(Context context, Product2 product, int position, View v) {
        BlockNoNetworkClickHelper blockNoNetworkClickHelper = new BlockNoNetworkClickHelper();
        Activity currentActivity = ActivityUtils2.getActivity(context);
        // The cast yields a non-BaseActivity host as not castable, and the liveness check on its
        // result stops both branches below.
        BaseActivity baseActivity = ClassCastUtils.cast(currentActivity, BaseActivity.class);
        if (!ActivityUtils2.isActivityAlive(baseActivity)) {
            Logger2.warn(logTag, "currentActivity is invalid");
            return;
        }
        // With VSim support the launch is deferred to the helper's callback and may not happen;
        // otherwise the order page is launched at once from the raw activity.
        if (VSimContext.getInstance().isVSimSupported()) {
            blockNoNetworkClickHelper.handleClick(result -> jumpToOrder(product, baseActivity, result), baseActivity);
        } else {
            PageParams params = new OrderParams()
                    .setFromWhere("11")
                    .setCount(1)
                    .setProduct(product)
                    .setOrderType(OrderType.BOOK)
                    .setProductType(ProductType.TYPE_PRODUCT)
                    .setMcc(productListId)
                    .setCompPage(0)
                    .setCountry("country")
                    .setFromDepartureBefore(false);
            if (currentBlock != null) {
                params.setCurrentPageChild(currentBlock.getCurrentFragment());
            }
            Launcher.of(currentActivity).target(params).launch();
        }
        // Reported at click time in both branches, without waiting for the helper's result.
        reportClick(position);
    }

    private void reportClick(int position) {
        // Needs both a valid type-7 cache entry, whose version becomes the data version, and the
        // current block with a behavior.
        BlockCacheData data = BlockDataCache.getType7Cache().getValid();
        if (currentBlock == null || data == null) {
            return;
        }
        BlockBehavior behavior = currentBlock.getBehavior();
        if (behavior == null) {
            return;
        }
        // The block's extra is changed in place: the label becomes the row position, e.g. "1" for
        // the second row, before it is sent as the component.
        BlockBehavior.BehaviorExtra extra = behavior.getExtra();
        extra.setLabel(String.valueOf(position));
        extra.setIcon("0");
        extra.setLink("2");

        HiAnalyticsReporter.getInstance().setCommonParams(
                new ComponentActionLog()
                        .setPageType("hiskytone_action_dest_component")
                        .setDataVersion(data.getCacheVer())
                        .setComponent(extra)
                        .setCurrentPageDuration(currentBlock.getCurrentFragment()));
    }

    /**
     * With a discount, discount.getPrice() is shown struck through as the original price and
     * discount.getDiscountPrice() as the current price; without one, product.getPrice() is shown
     * alone. Cycle products show per-day values from calculateDailyPrice wrapped in the per-time
     * string.
     */
    private void bindPrices(BaseViewHolder holder, Product2 product) {
        View originalPriceLayout = holder.getView2(R.id.original_price_layout, View.class);
        TextView originalCurrency = holder.getView2(R.id.original_price_cur, TextView.class);
        TextView originalPrice = holder.getView2(R.id.original_price, TextView.class);
        HwButton currentPriceHot = holder.getView2(R.id.current_price_hot, HwButton.class);

        int price = product.getPrice();
        String currency = CurrencyUtil.getCurrencySymbol(product.getCurrency());
        ProductDiscount discount = product.getDiscount();

        if (discount != null) {
            ViewUtils2.setVisibilityValue(originalPriceLayout, View.VISIBLE);
            int discountPriceValue = discount.getPrice();
            String originalText;
            String priceText;

            // The original currency sits in its own view, so originalText holds only the number,
            // while priceText below includes the currency symbol.
            ViewUtils2.setTextSequence(originalCurrency, currency);
            if (product.getType() == TYPE_CYCLE) {
                originalText = CurrencyUtil.formatPrice(
                        calculateDailyPrice(discountPriceValue, product.getCycleNumber(), product.getCycle()));
                ViewUtils2.setTextSequence(originalPrice, ResourceUtils.getString(R.string.custom_product_time_per_description_new, originalText));
            } else {
                originalText = CurrencyUtil.formatPrice(discountPriceValue);
                ViewUtils2.setTextSequence(originalPrice, originalText);
            }

            int finalAmount = discount.getDiscountPrice();
            if (product.getType() == TYPE_CYCLE) {
                priceText = currency + CurrencyUtil.formatPrice(
                        calculateDailyPrice(finalAmount, product.getCycleNumber(), product.getCycle()));
                ViewUtils2.setTextSequence(currentPriceHot, ResourceUtils.getString(R.string.custom_product_time_per_description_new, priceText));
            } else {
                priceText = currency + CurrencyUtil.formatPrice(finalAmount);
                ViewUtils2.setTextSequence(currentPriceHot, priceText);
            }
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing on
            // both original price views.
            if (originalCurrency.getPaint() != null) {
                originalCurrency.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            if (originalPrice.getPaint() != null) {
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // Accessibility text wraps the plain values in the talkback original-price and price
            // strings.
            AccessibilityUtils.setContentDescriptionSafe(originalPriceLayout, ResourceUtils.getString(R.string.talkback_original_price, originalText));
            AccessibilityUtils.setContentDescriptionSafe(currentPriceHot, ResourceUtils.getString(R.string.talkback_price, priceText));
        } else {
            String priceText;
            Logger2.debug(logTag, "product.getType(): " + product.getType());
            if (product.getType() == TYPE_CYCLE) {
                priceText = currency + CurrencyUtil.formatPrice(
                        calculateDailyPrice(price, product.getCycleNumber(), product.getCycle()));
                ViewUtils2.setTextSequence(currentPriceHot, ResourceUtils.getString(R.string.custom_product_time_per_description_new, priceText));
            } else {
                priceText = currency + CurrencyUtil.formatPrice(price);
                ViewUtils2.setTextSequence(currentPriceHot, priceText);
            }
            // Hidden explicitly because a reused holder may still show a previous row's original
            // price.
            ViewUtils2.setVisibilityValue(originalPriceLayout, View.GONE);
            AccessibilityUtils.setContentDescriptionSafe(currentPriceHot, priceText);
        }
    }

    /**
     * Examples: 5G with label "X" gives "5G · X", 5G without a label gives "5G", and neither hides
     * the view. The visibility set here later picks the row's minimum height.
     */
    private void bindSubtitle(TextView subTitle, Product2 product) {
        ProductDiscount discount = product.getDiscount();
        boolean is5G = product.isSupport5G();
        // Set visible first so a holder hidden by an earlier bind becomes visible again.
        ViewUtils2.setVisibilityValue(subTitle, View.VISIBLE);
        if (discount != null && !StringUtils3.isEmpty(discount.getLabel())) {
            String label = discount.getLabel();
            ViewUtils2.setTextSequence(subTitle, is5G ? K5G + SEP + label : label);
        } else if (is5G) {
            ViewUtils2.setTextSequence(subTitle, K5G);
        } else {
            ViewUtils2.setVisibilityValue(subTitle, View.GONE);
        }
    }

    @Override
    protected Block resolveData(@NonNull Block block) {
        // Stored before loading so that clicks and reports see the same block as the products just
        // loaded.
        this.currentBlock = block;
        loadProducts();
        return block;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        View normalLayout = baseViewHolder.getView2(R.id.normal_layout, View.class);
        View productDivider = baseViewHolder.getView2(R.id.product_divider, View.class);
        View titleLayout = baseViewHolder.getView2(R.id.title_layout, View.class);
        TextView title = baseViewHolder.getView2(R.id.title, TextView.class);
        TextView subTitle = baseViewHolder.getView2(R.id.sub_title, TextView.class);

        // position must be below products.size(), which getItemCount returns.
        Product2 product = products.get(position);
        boolean isFirst = position == 0;
        boolean isLast = position == products.size() - 1;
        int paddingTopAndBottom12 = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp);
        int paddingTopAndBottom16 = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp);
        // Round corners follow the row's place: a single row is fully rounded, the first rounded
        // on top, the last at the bottom, and middle rows use the plain click background. Outer
        // edges get 16dp padding and inner edges 12dp.
        if (isFirst && isLast) {
            ViewUtils2.setBackgroundDrawable(normalLayout, ResourceUtils.getDrawable(R.drawable.list_item_round_bg));
            titleLayout.setPadding(0, paddingTopAndBottom16, 0, paddingTopAndBottom16);
        } else if (isFirst) {
            ViewUtils2.setBackgroundDrawable(normalLayout, ResourceUtils.getDrawable(R.drawable.list_item_top_round_bg));
            titleLayout.setPadding(0, paddingTopAndBottom16, 0, paddingTopAndBottom12);
        } else if (isLast) {
            ViewUtils2.setBackgroundDrawable(normalLayout, ResourceUtils.getDrawable(R.drawable.list_item_bottom_round_bg));
            titleLayout.setPadding(0, paddingTopAndBottom12, 0, paddingTopAndBottom16);
        } else {
            ViewUtils2.setBackgroundDrawable(normalLayout, ResourceUtils.getDrawable(R.drawable.list_item_click_bg));
            titleLayout.setPadding(0, paddingTopAndBottom12, 0, paddingTopAndBottom12);
        }
        // Dividers go between rows only, so the first row has none.
        ViewUtils2.setVisibilityValue(productDivider, isFirst ? View.GONE : View.VISIBLE);
        ViewUtils2.setTextSequence(title, product.getType() == TYPE_CYCLE ? product.getDurationText() : product.getTrafficText());
        bindSubtitle(subTitle, product);
        bindPrices(baseViewHolder, product);

        // Must come after bindSubtitle: 64dp when the subtitle shows, 48dp when it is gone.
        normalLayout.setMinimumHeight(subTitle.getVisibility() == View.VISIBLE
                ? ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_64_dp)
                : ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_48_dp));
        ViewUtils2.setOnClickListenerSafe(normalLayout, createClickListener(normalLayout.getContext(), product, position));
    }

    /**
     * layoutId is the value from getItemViewType, a layout resource id inflated directly.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int layoutId) {
        return BaseViewHolder.create(viewGroup, layoutId);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Every row gets the same type at a given moment: huge font wins over big screen, and the
     * default layout is used otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isHuge = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        boolean isBig = BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext());
        if (isHuge) {
            return R.layout.component_destination_traffic_item_huge;
        }
        return isBig
                ? R.layout.component_destination_traffic_item_big
                : R.layout.component_destination_traffic_item;
    }

    /**
     * Rows stack vertically in a plain linear layout.
     */
    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
