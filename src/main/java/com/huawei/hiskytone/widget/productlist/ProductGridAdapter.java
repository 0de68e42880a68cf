/*
 * Binds a list of Product objects into a grid of cards for a VLayout-based list, with 4 columns on
 * flat screens and 2 otherwise. convertData pulls the product list out of a ProductGridData, and
 * bindItem then reads one product per position. bindItem fills the 5G badge and the two info
 * lines, then hands the price area to bindPriceInfo. bindPriceInfo chooses between discounted and
 * plain pricing and then between the standard and the customizable layout. For customizable
 * products, bindCustomProduct shows the lowest per-unit price, which lowestUnitPrice computes from
 * the step discounts and formatUnitText turns into a per-traffic-unit string.
 */
package com.huawei.hiskytone.widget.productlist;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.android.vsim.interfaces.message.StepDiscountInfo;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hiskytone.widget.component.base.BaseListAdapter;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.util.List;

/**
 * 商品列表的宫格适配器
 */
public class ProductGridAdapter extends BaseListAdapter {
    /**
     * Built once in the constructor and returned by ˎ, so column count, gaps and margins are fixed
     * for the adapter's lifetime.
     */
    private final GridLayoutHelper gridLayoutHelper;

    /**
     * Item layout chosen in the constructor; every view holder is inflated from it, whatever the
     * view type.
     */
    private int layoutResId;

    /**
     * Only position 1 gets product_grid_item; any other value, including 0 or negatives, falls
     * back to product_grid_item_normal.
     */
    public ProductGridAdapter(int position) {
        // Auto-expand is turned off so a short last row keeps the same cell width rather than
        // stretching.
        gridLayoutHelper = new GridLayoutHelper(ScreenUtils.isFlatScreen() ? 4 : 2);
        gridLayoutHelper.setAutoExpand(false);
        if (position == 1) {
            layoutResId = R.layout.product_grid_item;
        } else {
            layoutResId = R.layout.product_grid_item_normal;
        }
        gridLayoutHelper.setHGap(
            (int) ResUtils.getDimension2(R.dimen.h_elementsMarginHorizontalM));
        gridLayoutHelper.setVGap(ResUtils.getDimensionPixelSize2(
            R.dimen.h_margin_4_dp));
        // Ring screens use the library's big padding on both sides instead of the default start
        // and end margins.
        if (RingScreenUtils.getInstance().isRingScreen2()) {
            gridLayoutHelper.setMarginLeft(RingScreenUtils.getInstance().getBigPadding2());
            gridLayoutHelper.setMarginRight(RingScreenUtils.getInstance().getBigPadding2());
        } else {
            gridLayoutHelper.setMarginLeft(
                ResUtils.getDimensionPixelSize2(R.dimen.h_defaultMarginStart));
            gridLayoutHelper.setMarginRight(
                ResUtils.getDimensionPixelSize2(R.dimen.h_defaultMarginEnd));
        }
    }

    /**
     * The cast assumes every holder came from onCreateViewHolder, which always builds a
     * BaseViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    /**
     * viewType is ignored, so all cells share the single layout picked in the constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, layoutResId);
    }

    /**
     * 设置产品栏的样式
     *
     * @param holder   控件栏
     * @param position 位置
     */
    public void bindItem(BaseViewHolder holder, int position) {
        // Relies on convertData having turned the bound data into a List of Product; a null entry
        // is logged and the holder's views are left untouched.
        Product product = (Product) ((List) getData()).get(position);
        if (product == null) {
            Logger.warn("ProductGridAdapter", "product is null.");
            return;
        }
        String trafficText = product.getTrafficText();
        String durationText = product.getDurationText();
        Logger.buildHeader("ProductGridAdapter",
            "trafficText " + trafficText + " durationText " + durationText);

        // 构建是否支持5g
        ImageView support5gView = holder.findView(R.id.iv_5g, ImageView.class);
        int supportVisibility = product.isSupport5G() ? View.VISIBLE : View.GONE;
        ViewUtils.setViewVisibility2(support5gView, supportVisibility);

        TextView firstTextInfo = holder.findView(R.id.product_first_info, TextView.class);
        TextView secondTextInfo = holder.findView(R.id.product_second_info, TextView.class);
        // Type 1 puts duration first and traffic second; every other type reverses the order.
        if (product.getType() == 1) {
            ViewUtils.setTextValue((View) firstTextInfo, (CharSequence) durationText);
            ViewUtils.setTextValue((View) secondTextInfo, (CharSequence) trafficText);
        } else {
            ViewUtils.setTextValue((View) firstTextInfo, (CharSequence) trafficText);
            ViewUtils.setTextValue((View) secondTextInfo, (CharSequence) durationText);
        }

        // 设置折扣信息
        TextView discountPriceTextView = holder.findView(R.id.discount_price, TextView.class);
        TextView discountPriceCurTextView = holder.findView(R.id.discount_price_cur, TextView.class);
        LinearLayout priceLayout = holder.findView(R.id.price_layout, LinearLayout.class);
        View originalPriceLayout = holder.findView(R.id.original_price_layout, View.class);
        TextView originalPriceTextView = holder.findView(R.id.original_price, TextView.class);
        TextView originalPriceCurTextView = holder.findView(R.id.original_price_cur, TextView.class);
        TextView labelTextView = holder.findView(R.id.recommend_info, TextView.class);
        ProductDiscount productDiscount = product.getDiscount();

        // The base price is converted from cents here and only used when the product has no
        // discount.
        bindPriceInfo(holder,
            position,
            product,
            discountPriceTextView,
            discountPriceCurTextView,
            originalPriceLayout,
            originalPriceTextView,
            originalPriceCurTextView,
            CurrencyUtil.formatCents(product.getPrice()),
            CurrencyUtil.getCurrencySymbol(product.getCurrency() + ""),
            labelTextView,
            productDiscount,
            priceLayout);
        // 绑定默认点击事件
        holder.setOnClickListener(R.id.grid_item_whole, getCallback(), product);
        // 设置item的最小高度
        int minHeight = ResUtils.getDimensionPixelSize2(R.dimen.cardDefaultHeightWithBlank);
        // Applied on every bind so recycled cells keep a common minimum height regardless of
        // content.
        holder.itemView.setMinimumHeight(minHeight);
    }

    /**
     * 设置折扣栏信息
     *
     * @param holder holder
     * @param product Product
     * @param discountPriceTextView TextView
     * @param discountPriceCurTextView TextView
     * @param originalPriceLayout View
     * @param originalPriceTextView TextView
     * @param originalPriceCurTextView TextView
     * @param price String
     * @param priceCurrency String
     * @param labelTextView 标签框
     * @param productDiscount 折扣
     */
    private void bindPriceInfo(@NonNull BaseViewHolder holder,
        int position,
        @NonNull Product product,
        TextView discountPriceTextView,
        TextView discountPriceCurTextView,
        View originalPriceLayout,
        TextView originalPriceTextView,
        TextView originalPriceCurTextView,
        String price,
        String priceCurrency,
        TextView labelTextView,
        ProductDiscount productDiscount,
        LinearLayout priceLayout) {
        // With a discount, the discounted price fills the main price views and the undiscounted
        // discount price is shown struck through as the original price.
        if (productDiscount != null) {
            Logger.buildHeader("ProductGridAdapter", "productDiscount is not null.");
            String discountLabel = productDiscount.getLabel();
            String showPrice = CurrencyUtil.formatCents(productDiscount.getPrice());
            String showPriceCur = CurrencyUtil.getCurrencySymbol(product.getCurrency() + "");
            String discountPrice = CurrencyUtil.formatCents(productDiscount.getDiscountPrice());
            String discountPriceCur = CurrencyUtil.getCurrencySymbol(product.getCurrency() + "");

            // 设置折后价
            ViewUtils.setTextValue((View) discountPriceTextView, (CharSequence) discountPrice);
            ViewUtils.setTextValue((View) discountPriceCurTextView, (CharSequence) discountPriceCur);

            // 显示原价
            if (!StringUtils.isEmpty7(showPrice) && !StringUtils.isEmpty7(showPriceCur)) {
                // Reached only when both the formatted original price and currency symbol are
                // non-empty; otherwise these views keep whatever visibility they had before.
                ViewUtils.setViewVisibility2(originalPriceLayout, View.VISIBLE);
                Logger.info("ProductGridAdapter", (Object) "show original price");
                ViewUtils.setViewVisibility2(originalPriceTextView, View.VISIBLE);
                ViewUtils.setTextValue((View) originalPriceTextView, (CharSequence) showPrice);
                ViewUtils.setViewVisibility2(originalPriceCurTextView, View.VISIBLE);
                ViewUtils.setTextValue((View) originalPriceCurTextView, (CharSequence) showPriceCur);
            }
            // setFlags replaces the paint's whole flag set, so both views end up with exactly
            // strike-through plus anti-aliasing, whether or not the original price was shown.
            TextPaint paint = originalPriceTextView.getPaint();
            if (paint != null) {
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            paint = originalPriceCurTextView.getPaint();
            if (paint != null) {
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            // The label is hidden when it is empty, and also for customizable products even when a
            // label exists.
            if (StringUtils.isEmpty7(discountLabel)) {
                ViewUtils.setViewVisibility2(labelTextView, View.GONE);
            } else {
                Logger.info("ProductGridAdapter",
                    (Object) ("setViewVisibility labelTextView VISIBLE position " + position));
                // 自定产品隐藏标签
                if (product.getCustomizable() == 1) {
                    ViewUtils.setViewVisibility2(labelTextView, View.GONE);
                } else {
                    ViewUtils.setViewVisibility2(labelTextView, View.VISIBLE);
                    ViewUtils.setTextValue((View) labelTextView, (CharSequence) discountLabel);
                }
            }
            // The currency view carries the whole spoken price, e.g. symbol plus amount, while the
            // amount view gets a blank description so it adds nothing of its own.
            AccessibilityUtils.setContentDescription(originalPriceLayout, ResUtils.getStringFormatted(
                R.string.talkback_original_price, showPriceCur + showPrice));
            AccessibilityUtils.setContentDescription(discountPriceCurTextView, ResUtils.getStringFormatted(
                R.string.talkback_price, discountPriceCur + discountPrice));
            AccessibilityUtils.setContentDescription(discountPriceTextView, "  ");

        } else {
            // 无折扣情况
            ViewUtils.setTextValue((View) discountPriceTextView, (CharSequence) price);
            // Without a discount, the cents-formatted base price and its symbol go into the main
            // price views and all original-price and label views are hidden.
            ViewUtils.setTextValue((View) discountPriceCurTextView, (CharSequence) priceCurrency);
            ViewUtils.setViewVisibility2(originalPriceTextView, View.GONE);
            ViewUtils.setViewVisibility2(originalPriceCurTextView, View.GONE);
            ViewUtils.setViewVisibility2(originalPriceLayout, View.GONE);
            ViewUtils.setViewVisibility2(labelTextView, View.GONE);
            AccessibilityUtils.setContentDescription(discountPriceCurTextView, priceCurrency + price);
            AccessibilityUtils.setContentDescription(discountPriceTextView, "  ");
        }

        // 自定义产品栏找控件
        View gridCustomProductLayout = holder.findView(R.id.grid_custom_product_layout, View.class);
        TextView customProductFirstTextView = holder.findView(R.id.custom_product_first, TextView.class);
        TextView customProductPriceFluxTextView = holder.findView(R.id.custom_product_price_flux, TextView.class);
        // Runs after both price branches, so it has the last word on the visibility of
        // originalPriceLayout and the main price views for each product.
        if (product.getCustomizable() == 1) {
            ViewUtils.setViewVisibility2(holder.findView(R.id.product_first_info, TextView.class), View.GONE);
            ViewUtils.setViewVisibility2(holder.findView(R.id.product_second_info, TextView.class), View.GONE);
            ViewUtils.setViewVisibility2(originalPriceLayout, View.GONE);
            ViewUtils.setViewVisibility2(discountPriceTextView, View.GONE);
            ViewUtils.setViewVisibility2(discountPriceCurTextView, View.GONE);
            ViewUtils.setViewVisibility2(priceLayout, View.GONE);
            ViewUtils.setViewVisibility2(gridCustomProductLayout, View.VISIBLE);
            bindCustomProduct(product, customProductFirstTextView, customProductPriceFluxTextView);
        } else {
            ViewUtils.setViewVisibility2(holder.findView(R.id.product_first_info, TextView.class), View.VISIBLE);
            ViewUtils.setViewVisibility2(holder.findView(R.id.product_second_info, TextView.class), View.VISIBLE);
            // Non-custom products get these views restored because a recycled holder may last have
            // shown a customizable product with them hidden.
            ViewUtils.setViewVisibility2(originalPriceLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(discountPriceTextView, View.VISIBLE);
            ViewUtils.setViewVisibility2(discountPriceCurTextView, View.VISIBLE);
            ViewUtils.setViewVisibility2(priceLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(gridCustomProductLayout, View.GONE);
        }
    }

    /**
     * Fills the custom layout's title and price text; type 1 is treated as time-based, any other
     * type as traffic-based.
     */
    private void bindCustomProduct(@NonNull Product product,
        TextView customProductFirstTextView,
        TextView customProductPriceFluxTextView) {
        if (product.getType() == 1) {
            ViewUtils.setTextValue((View) customProductFirstTextView,
                (CharSequence) ResUtils.getString5(R.string.product_custom_time_name));
            // 取最低梯度价格
            double unitPrice = lowestUnitPrice(product);
            // The lowest per-unit price stays in cents until formatCents turns it into display
            // text.
            ViewUtils.setTextValue((View) customProductPriceFluxTextView,
                (CharSequence) StringUtils.formatSafely("",
                    ResUtils.getString5(R.string.product_display_list_activity_custom_time_product_price),
                    CurrencyUtil.getCurrencySymbol(product.getCurrency()),
                    CurrencyUtil.formatCents(unitPrice)));
        } else {
            ViewUtils.setTextValue((View) customProductFirstTextView,
                (CharSequence) ResUtils.getString5(R.string.product_custom_flux_name));
            ViewUtils.setTextValue((View) customProductPriceFluxTextView,
                (CharSequence) StringUtils.formatSafely("",
                    ResUtils.getString5(R.string.product_display_list_activity_custom_flux_product_price),
                    CurrencyUtil.getCurrencySymbol(product.getCurrency()),
                    formatUnitText(product)));
            // Spaces are stripped from the formatted string before it is used as the accessibility
            // description.
            AccessibilityUtils.setContentDescription(customProductPriceFluxTextView,
                StringUtils.removeSpaces(ResUtils.getStringFormatted(
                    R.string.product_display_list_activity_custom_flux_product_price,
                    CurrencyUtil.getCurrencySymbol(product.getCurrency()), formatUnitText(product))));
        }
    }

    /**
     * Hook for subclasses to choose which products from the grid data are shown; by default it
     * returns the data's own list instance.
     */
    protected List<Product> getProducts(@NonNull ProductGridData data) {
        return data.getProductList();
    }

    /**
     * Hands VLayout the grid helper configured in the constructor.
     */
    @Override
    public LayoutHelper ˎ() {
        return gridLayoutHelper;
    }

    /**
     * 绑定适配器时数据转换
     *
     * @param data 适配器数据
     * @return 转换后数据
     */
    @Override
    public Object convertData(@NonNull Object data) {
        // The cast requires the bound data to be a ProductGridData; anything else throws
        // ClassCastException.
        return getProducts((ProductGridData) data);
    }

    /**
     * 返回最低单位价格
     *
     * @param product Product
     * @return double
     */
    private double lowestUnitPrice(@NonNull Product product){
        // 取最低的单位梯度价格
        ProductDiscount discount = product.getDiscount();
        // Starts from the product's own price, so with no discount or no usable steps the result
        // is simply that price.
        double productPrice = product.getPrice();
        if (discount != null) {
            List<StepDiscountInfo> discounts = discount.getStepDiscounts();
            if (discounts != null) {
                // Null steps are skipped; each step's price is divided by its count and the
                // smallest value wins.
                for (int i = 0; i < discounts.size(); i++) {
                    StepDiscountInfo stepDiscountInfo = discounts.get(i);
                    if (stepDiscountInfo != null) {
                        int discountNo = stepDiscountInfo.getDiscountNo();
                        // Computed in double, so a step priced 2700 for 3 gives 900, which beats a
                        // product price of 1000; a zero count with a positive price gives
                        // Infinity, which never wins the min.
                        double price = (double) stepDiscountInfo.getDiscountPrice() / discountNo;
                        productPrice = Math.min(price, productPrice);
                    }
                }
            }
        }
        return productPrice;
    }

    /**
     * 进行单位换算
     *
     * @param product 产品
     * @return 换算结果
     */
    private String formatUnitText(@NonNull Product product) {
        // Builds the price-per-traffic-unit text and falls back to the bare lowest unit price
        // whenever the traffic text cannot be split into a count and a unit.
        Logger.info("ProductGridAdapter", (Object) "unitConversion");
        long currentProductTraffic = product.getThreshold();
        double unitPrice = lowestUnitPrice(product);
        Logger.buildHeader("ProductGridAdapter", "unitConversion," + "currentProductTraffic is: " + currentProductTraffic);
        // The threshold is multiplied by 1024 before formatting, and the result is expected to
        // look like a count and a unit separated by one space.
        String conversionTraffic = AssembleProduct.formatTraffic(currentProductTraffic * 1024);
        if (conversionTraffic == null) {
            Logger.buildHeader("ProductGridAdapter", "unitConversion, conversionTraffic is null!");
            return CurrencyUtil.formatCents(unitPrice);
        }
        // 空格分割成[ , ,]
        String[] result = conversionTraffic.split(" ");
        // A missing first or second part, for example no space in the text, yields null from
        // ArrayUtils.get and hits the fallback below.
        if (ArrayUtils.isEmpty(result)) {
            Logger.warn("ProductGridAdapter", "unitConversion, result is null!");
            return CurrencyUtil.formatCents(unitPrice);
        }
        String totalCount = ArrayUtils.get(result, 0, null);
        String unit = ArrayUtils.get(result, 1, null);
        Logger.buildHeader("ProductGridAdapter", "unitConversion, totalCount is: " + totalCount + ", unit is: " + unit);
        if (TextUtils.isEmpty(unit) || TextUtils.isEmpty(totalCount)) {
            return CurrencyUtil.formatCents(unitPrice);
        }
        // An unparsable count becomes 0 and, like any non-positive count, returns the plain unit
        // price.
        double doubleCount = StringUtils.toDoubleOrDefault(totalCount, 0d);
        if (doubleCount <= 0) {
            return CurrencyUtil.formatCents(unitPrice);
        } else if (unit.equals("MB")) {
            // For MB the price is not divided; the full traffic text follows the slash, e.g.
            // formatted price then "/" then the count and MB.
            return CurrencyUtil.formatCents(unitPrice) + "/" + conversionTraffic;
        } else {
            // For other units the price is spread over the count, e.g. a unit price of 600 with "2
            // GB" gives formatCents(300) + "/GB".
            double finalUnitPrice = lowestUnitPrice(product);
            return CurrencyUtil.formatCents(finalUnitPrice /doubleCount) + "/" + unit;
        }
    }
}
