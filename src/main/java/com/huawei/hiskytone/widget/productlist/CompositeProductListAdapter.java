/*
 * Shows a country's products as RecyclerView rows, each with a title, an optional subtitle, a
 * price button and, for discounted items, a struck-through original price. setProducts replaces
 * the list and triggers a full rebind, while setCountry stores the country that launchOrder later
 * puts into the order parameters when a row is tapped. onBindViewHolder sets the title by product
 * type, then runs bindLabel and bindPrice, and finally sizes the row from the subtitle's
 * visibility. Type 1 products have their prices shown per day through computeUnitPrice.
 */
package com.huawei.hiskytone.widget.productlist;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PlmnConstants;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.ui.CompositeFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合商品展示列表
 */
public class CompositeProductListAdapter extends RecyclerView.Adapter<CompositeProductListAdapter.ProductViewHolder> {
    private static final String LOG_TAG = "CompositeProductListAdapter";

    /**
     * Subtitle text for 5G products, shown alone or as the prefix before SEPARATOR, a middle dot
     * with a space on each side.
     */
    private static final String FIVE_G_LABEL = "5G";
    private static final String SEPARATOR = " \u00B7 ";
    private static final int DEFAULT_CYCLE = 1;
    /**
     * 86400; computeUnitPrice divides a total number of seconds by this, so cycle is treated as a
     * length in seconds.
     */
    private static final long SECONDS_PER_DAY = 60 * 60 * 24L;
    private final List<Product2> products = new ArrayList<>();
    private String country;

    /**
     * Returns a per-day price using integer division. With more than one cycle the price is split
     * per cycle: price 900 with cycleNumber 3 gives 300. Otherwise the cycle count (at least 1)
     * times the cycle seconds is rounded up to whole days: cycle 259200 gives 3 days, so 900
     * becomes 300, and cycle 90000 gives ceil(1.04) = 2 days, so 900 becomes 450. When this yields
     * 0 days, as with cycle 0, the full price is returned so no division by zero occurs.
     */
    private int computeUnitPrice(int price, int cycleNumber, int cycle) {
        int dailyPrice;
        if (cycleNumber > DEFAULT_CYCLE) {
            dailyPrice = price / cycleNumber;
            Logger2.debug(LOG_TAG, "不打折 时长 多周期 price / cycleNumber: " + dailyPrice);
        } else {
            // 不打折，单天或多天
            int times = cycleNumber <= 0 ? DEFAULT_CYCLE : cycleNumber;
            int days = (int) Math.ceil((double) (times * cycle) / SECONDS_PER_DAY);
            dailyPrice = days == 0 ? price : (price / days);
            Logger2.debug(LOG_TAG, "不打折 时长 单天或多天 days: " + days + ", 单价： " + dailyPrice);
        }
        return dailyPrice;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    @NonNull
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Huge font scale takes priority over big screen, and the standard component_product_view
        // is used only when neither applies; the row is inflated with the application context and
        // attachToRoot false, leaving attachment to RecyclerView.
        final boolean isHugeFont = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        boolean isBigScreen = BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext());
        int layoutRes = isHugeFont ? R.layout.component_product_view_huge : (isBigScreen ? R.layout.component_product_view_big : R.layout.component_product_view);
        View view = LayoutInflater.from(ApplicationContextHolder.getContext()).inflate(layoutRes, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        final Product2 product = products.get(position);
        // A null entry is only logged and the row's views are not touched in this bind.
        if (product == null) {
            Logger2.warn(LOG_TAG, "product is null.");
            return;
        }

        // The divider separates a row from the one above it, so the first row hides it; both
        // branches are needed because a holder can be recycled between the first position and
        // later ones.
        if (position == 0) {
            ViewUtils2.setVisibilityValue(holder.dividerView, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(holder.dividerView, View.VISIBLE);
        }
        String trafficText = product.getTrafficText();
        String durationText = product.getDurationText();
        Logger2.debug(LOG_TAG, "trafficText: " + trafficText + ", durationText: " + durationText);
        // Type 1 products are titled by their duration text and all others by their traffic text;
        // bindPrice uses the same type check to switch to per-day prices.
        if (product.getType() == 1) {
            ViewUtils2.setTextSequence(holder.titleView, durationText);
        } else {
            ViewUtils2.setTextSequence(holder.titleView, trafficText);
        }

        // 设置副标题
        this.bindLabel(product, holder);
        // bindLabel must run before the minimum height is set below, because that height depends
        // on the subtitle visibility that bindLabel decides.
        bindPrice(holder, product);

        // 根据子标题是否为空（显示与否），设置整体高度
        holder.normalLayout.setMinimumHeight(holder.subTitleView.getVisibility()
                == View.VISIBLE ? ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_64_dp)
                : ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_48_dp));

        // A new listener is created on each bind so that a tap launches the product currently
        // bound to this row, not one from an earlier bind.
        ViewUtils2.setOnClickListenerSafe(holder.normalLayout, this.createClickListener(product));
    }

    private View.OnClickListener createClickListener(Product2 product) {
        // The lambda captures the product; the tapped view is passed on, but launchOrder takes its
        // activity from ActivityStack rather than from that view.
        return v -> CompositeProductListAdapter.this.launchOrder(product, v);
    }

    private void launchOrder(Product2 product, View v) {
        // Uses the top BaseActivity from ActivityStack and stops with a warning when it is missing
        // or no longer alive.
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(LOG_TAG, "currentActivity is invalid");
            return;
        }
        final ViewStatus status = VSimController.getInstance().getViewStatus();
        // The network error dialog appears only when there is no connection and the VSim view
        // status is CLOSED_IN_SERVICE or CLOSED_UNKNOWN_SERVICE; with any other status the order
        // page opens even when offline.
        boolean isShowNoInternetDialog = !NetworkUtils2.isNetworkConnected(activity) && (status == ViewStatus.CLOSED_IN_SERVICE || status == ViewStatus.CLOSED_UNKNOWN_SERVICE);
        if (isShowNoInternetDialog) {
            Logger2.debug(LOG_TAG, "showErrorDialog");
            BlockBehaviourUtils.getInstance().showNetworkErrorDialog(activity, CompositeFragment.class.getCanonicalName());
        } else {
            // Books one unit of the tapped product; the country from setCountry is forwarded,
            // setNeedAuthProduct is true only when that country is contained in
            // PlmnConstants.PLMN_454, and CompositeFragment's canonical name marks the page the
            // order came from.
            Launcher.of(activity).target(new OrderParams()
                    .setFromWhere("11")
                    .setCount(1)
                    .setProduct(product)
                    .setOrderType(OrderType.BOOK)
                    .setProductType(ProductType.TYPE_PRODUCT)
                    .setCountry(country)
                    .setCompPage(0)
                    .setNeedAuthProduct(PlmnConstants.PLMN_454.contains(country))
                    .setFromDepartureBefore(false)
                    .setPrePageSecond("country")
                    .setCurrentPageChild(CompositeFragment.class.getCanonicalName())).launch();
        }
    }

    /**
     * 设置副标题
     *
     * @param product    product
     * @param viewHolder viewHolder
     */
    private void bindLabel(Product2 product, ProductViewHolder viewHolder) {
        Logger2.debug(LOG_TAG, "setProductLabelDescription");
        ProductDiscount productDiscount = product.getDiscount();
        boolean is5G = product.isSupport5G();
        // Without a discount there is no label, so the subtitle falls back to the 5G text, which
        // is shown only for 5G products and hidden otherwise.
        if (productDiscount == null) {
            Logger2.warn(LOG_TAG, "setProductLabelDescription, productDiscount is null!");
            ViewUtils2.setTextSequence(viewHolder.subTitleView, FIVE_G_LABEL);
            ViewUtils2.setVisibilityValue(viewHolder.subTitleView, is5G ? View.VISIBLE : View.GONE);
            return;
        }
        // 副标题
        String labelDescription = productDiscount.getLabel();
        // An empty label gets the same 5G fallback; a non-empty label is always shown and gets the
        // 5G prefix for 5G products, so a label "Hot" becomes "5G · Hot".
        if (StringUtils3.isEmpty(labelDescription)) {
            Logger2.warn(LOG_TAG, "setProductLabelDescription, label is null!");
            ViewUtils2.setTextSequence(viewHolder.subTitleView, FIVE_G_LABEL);
            ViewUtils2.setVisibilityValue(viewHolder.subTitleView, is5G ? View.VISIBLE : View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(viewHolder.subTitleView, View.VISIBLE);
            ViewUtils2.setTextSequence(viewHolder.subTitleView, is5G ? FIVE_G_LABEL + SEPARATOR + labelDescription : labelDescription);
        }
    }

    /**
     * Fills the price views either from the product's own price or, when a discount exists, from
     * the discount's original and discounted prices. Type 1 products show per-day amounts inside
     * the custom_product_time_per_description_new template, and other types show the plain symbol
     * and amount.
     */
    private void bindPrice(ProductViewHolder viewHolder, Product2 product) {
        ProductDiscount discount = product.getDiscount();
        int price = product.getPrice();

        String currencySymbol = CurrencyUtil.getCurrencySymbol(product.getCurrency());

        if (discount == null) {
            Logger2.debug(LOG_TAG, "setProductPrice, productDiscount is null.");
            String currentPrice;
            if (product.getType() == 1) {
                currentPrice = currencySymbol + CurrencyUtil.formatPrice(computeUnitPrice(price, product.getCycleNumber(), product.getCycle()));
                ViewUtils2.setTextSequence(viewHolder.currentPriceButton, ResourceUtils.getString(R.string.custom_product_time_per_description_new, currentPrice));
            } else {
                currentPrice = currencySymbol + CurrencyUtil.formatPrice(price);
                ViewUtils2.setTextSequence(viewHolder.currentPriceButton, currentPrice);
            }
            // 隐藏划线价
            ViewUtils2.setVisibilityValue(viewHolder.originalPriceLayout, View.GONE);
            // In this branch the accessibility text is the bare symbol and amount, without the
            // per-day template that type 1 products show on screen.
            AccessibilityUtils.setContentDescriptionSafe(viewHolder.currentPriceButton, currentPrice);
            return;
        }

        // The original price layout has to be made visible again here, since the no-discount path
        // hides it and holders are reused across rows.
        ViewUtils2.setVisibilityValue(viewHolder.originalPriceLayout, View.VISIBLE);
        String originPrice;
        // The discount supplies both amounts: getPrice is used as the struck-through original
        // price and getDiscountPrice as the price charged.
        int originPriceNumber = discount.getPrice();
        // 设置划线前原价的币符
        ViewUtils2.setTextSequence(viewHolder.originalPriceCurrencyView, currencySymbol);
        // 设置划线前原价的数值
        if (product.getType() == 1) {
            // originPrice holds no currency symbol, because the symbol is shown in its own
            // struck-through view set just above.
            originPrice = CurrencyUtil.formatPrice(computeUnitPrice(originPriceNumber, product.getCycleNumber(), product.getCycle()));
            ViewUtils2.setTextSequence(viewHolder.originalPriceView, ResourceUtils.getString(R.string.custom_product_time_per_description_new, originPrice));
        } else {
            originPrice = CurrencyUtil.formatPrice(originPriceNumber);
            ViewUtils2.setTextSequence(viewHolder.originalPriceView, originPrice);
        }

        String currentPrice;
        // 设置打折后当前价
        int currentPriceNumber = discount.getDiscountPrice();
        if (product.getType() == 1) {
            currentPrice = currencySymbol + CurrencyUtil.formatPrice(computeUnitPrice(currentPriceNumber, product.getCycleNumber(), product.getCycle()));
            ViewUtils2.setTextSequence(viewHolder.currentPriceButton, ResourceUtils.getString(R.string.custom_product_time_per_description_new, currentPrice));
        } else {
            currentPrice = currencySymbol + CurrencyUtil.formatPrice(currentPriceNumber);
            ViewUtils2.setTextSequence(viewHolder.currentPriceButton, currentPrice);
        }

        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing; the
        // currency symbol and the amount are separate TextViews, so each gets the flags.
        TextPaint paint1 = viewHolder.originalPriceCurrencyView.getPaint();
        if (paint1 != null) { // 设置删除线
            paint1.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        TextPaint paint = viewHolder.originalPriceView.getPaint();
        if (paint != null) { // 设置删除线
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // 设置无障碍描述
        AccessibilityUtils.setContentDescriptionSafe(viewHolder.originalPriceLayout, ResourceUtils.getString(R.string.talkback_original_price, originPrice));
        // The original and current prices are spoken through the talkback_original_price and
        // talkback_price templates; here the current price does not include the per-day template.
        AccessibilityUtils.setContentDescriptionSafe(viewHolder.currentPriceButton, ResourceUtils.getString(R.string.talkback_price, currentPrice));
    }

    /**
     * Copies the entries into the adapter's own list, so later additions or removals in the
     * caller's list do not affect it, then redraws every row through notifyDataSetChanged.
     */
    public void setProducts(List<Product2> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * country is read only in launchOrder, so a new value takes effect on the next tap and does
     * not trigger a rebind.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Holds a row's views, looked up once when the holder is created and reused on every later
     * bind of that holder.
     */
    protected static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subTitleView;
        /**
         * 价格按钮
         */
        HwButton currentPriceButton;
        TextView originalPriceView;
        TextView originalPriceCurrencyView;
        View normalLayout;
        /**
         * 划线前的层
         */
        View originalPriceLayout;
        View dividerView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            this.normalLayout = ViewUtils2.findViewOfType(itemView, R.id.normal_layout, View.class);
            this.titleView = ViewUtils2.findViewOfType(itemView, R.id.title, TextView.class);
            this.subTitleView = ViewUtils2.findViewOfType(itemView, R.id.sub_title, TextView.class);
            this.dividerView = ViewUtils2.findViewOfType(itemView, R.id.product_divider, View.class);
            this.currentPriceButton = ViewUtils2.findViewOfType(itemView, R.id.current_price_hot, HwButton.class);
            this.originalPriceLayout = ViewUtils2.findViewOfType(itemView, R.id.original_price_layout, View.class);
            this.originalPriceView = ViewUtils2.findViewOfType(itemView, R.id.original_price, TextView.class);
            this.originalPriceCurrencyView = ViewUtils2.findViewOfType(itemView, R.id.original_price_cur, TextView.class);
        }
    }
}
