/*
 * Lists quantity choices for one product, where the row at position p stands for p + 1 units, and
 * lets the user pick one. The row count is the product limit capped at 30. onBindViewHolder totals
 * the base price for that quantity and looks for a step discount with the same number. It shows
 * either the plain total, or the discounted total with the struck-out original and a label. It
 * then adds a per-unit description, by time or by traffic. Whether the large-font layout or the
 * normal price layout is used is decided once in the constructor. A row click stores
 * selectedPosition, redraws every row so only one row is highlighted, and then calls the callback.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.android.vsim.interfaces.message.StepDiscountInfo;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.util.List;

/**
 * 定制包适配器
 *
 */
public class CustomizableProductAdapter extends RecyclerView.Adapter<CustomizableProductAdapter.ViewHolder> {

    private static final String TAG = "CustomizableProductAdapter";

    /**
     * 单位开销流量
     */
    private final static int UNIT_COST_FLUX = 1024;

    /**
     * 列表项个数
     */
    private int itemCount;

    /**
     * 列表项点击回调
     */
    private Action0 clickCallback;

    /**
     * Source of price, type, threshold, limit and step discounts; it is read again on every bind
     * and never replaced after construction.
     */
    private Product product;

    /**
     * 当前选中的项
     */
    private int selectedPosition;

    /**
     * True when the device was in large-font mode at construction; later font changes do not
     * affect this adapter.
     */
    private boolean compactMode;

    /**
     * 适配器构造函数
     *
     * @param product 产品信息
     * @param clickCallback 列表项点击回调
     */
    public CustomizableProductAdapter(@NonNull Product product, Action0 clickCallback) {
        this.clickCallback = clickCallback;
        this.product = product;
        // Number of rows, capped at 30; for example a limit of 50 gives 30 rows, and a limit of 5
        // gives 5 rows.
        this.itemCount = Math.min(AssembleProduct.getLimit(product), 30);
        this.compactMode = DensityUtils.isBigFontMode(ContextUtils.getApplicationContext());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 子项
        View view = LayoutInflater.from(ContextUtils.getApplicationContext()).inflate(R.layout.custom_list_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards the bind so a missing holder is logged and skipped instead of throwing.
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder holder is null");
            return;
        }
        // 设置数据
        ViewUtils.setTextValue(holder.nameView,
            AssembleProduct.assembleCustomProductName(product.getType(), product.getThreshold(), position + 1));
        // 折扣信息
        ProductDiscount discount = product.getDiscount();
        // Stays null when the product has no discount or no step matches this quantity; the null
        // case selects the plain-price branch below.
        StepDiscountInfo stepDiscountInfo = null;
        if (discount != null) {
            List<StepDiscountInfo> stepDiscountInfoList = discount.getStepDiscounts();
            Logger.warn(TAG, "onBindViewHolderm StepDiscountInfoList" + stepDiscountInfoList);
            if (!ArrayUtils.isEmpty(stepDiscountInfoList)) {
                for (StepDiscountInfo info : stepDiscountInfoList) {
                    // discountNo is one-based like the quantity, so position 2 matches discountNo
                    // 3; if several entries match, the last one in the list wins.
                    if (info != null && info.getDiscountNo() == (position + 1)) {
                        stepDiscountInfo = info;
                    }
                }
            }
        }

        // 原价格
        int originalPrice = product.getPrice() * (position + 1);
        // Amounts are in cents; for example a price of 500 at position 2 gives 1500, formatted
        // with the currency symbol.
        String originalPriceDes = CurrencyUtil.getCurrencySymbol(null)
                + CurrencyUtil.formatCents(originalPrice);

        // 单价
        int currentPrice;
        if (stepDiscountInfo == null) {
            // Unit price used by the per-unit description; without a discount this is just the
            // base price, for example 1500 / 3 = 500.
            currentPrice = originalPrice / (position + 1);

            // Only one of the two price layouts is visible at a time, so each branch shows one
            // layout and hides the other.
            if (compactMode) {
                // 显示大字展示的价格布局
                ViewUtils.setViewVisibility(holder.priceLayout, View.GONE);
                ViewUtils.setViewVisibility(holder.bigPriceLayout, View.VISIBLE);

                ViewUtils.setTextValue(holder.bigCurrentPrice, originalPriceDes);
                ViewUtils.setViewVisibility(holder.bigOriginalPrice, View.GONE);
            } else {
                // 显示价格布局
                ViewUtils.setViewVisibility(holder.priceLayout, View.VISIBLE);
                ViewUtils.setViewVisibility(holder.bigPriceLayout, View.GONE);

                ViewUtils.setTextValue(holder.currentPrice, originalPriceDes);
                ViewUtils.setViewVisibility(holder.originalPrice, View.GONE);
            }

            // The original price and both labels are hidden in either mode because there is no
            // discount to compare against.
            ViewUtils.setViewVisibility(holder.originalPrice, View.GONE);
            ViewUtils.setViewVisibility(holder.discountLabel, View.GONE);
            ViewUtils.setViewVisibility(holder.bigDiscountLabel, View.GONE);
            AccessibilityUtils.setContentDescription(holder.currentPrice,
                ResUtils.getStringFormatted(R.string.talkback_price, new Object[]{originalPriceDes}));
        } else {
            // 现价格
            int discountPrice = stepDiscountInfo.getDiscountPrice();
            // The struck-out original is shown only when the discount is strictly cheaper; an
            // equal or higher discount price hides it.
            boolean hasDiscount = originalPrice > discountPrice;
            // Integer division truncates; a discount total of 1000 cents over 3 units gives a unit
            // price of 333.
            currentPrice = discountPrice / (position + 1);
            String currentPriceDes = CurrencyUtil.getCurrencySymbol(null)
                    + CurrencyUtil.formatCents(discountPrice);
            String discountLabel = stepDiscountInfo.getLabel();
            if (compactMode) {
                ViewUtils.setViewVisibility(holder.priceLayout, View.GONE);
                ViewUtils.setViewVisibility(holder.bigPriceLayout, View.VISIBLE);
                // 大字展示模式的价格，需要展示原价，讯打印线
                ViewUtils.setTextValue(holder.bigCurrentPrice, currentPriceDes);
                ViewUtils.setTextValue(holder.bigOriginalPrice, originalPriceDes);
                ViewUtils.setViewVisibility(holder.bigOriginalPrice,
                        hasDiscount ? View.VISIBLE : View.GONE);
                // The strike-through is applied even when the view is hidden, so it is already in
                // place once it becomes visible.
                CurrencyUtil.strikeThrough(holder.bigOriginalPrice);

                // 大字展示模试的描述信息放在大字描述布局里
                ViewUtils.setViewVisibility(holder.discountLabel, View.GONE);
                ViewUtils.setViewVisibility(holder.bigDiscountLabel,
                    StringUtils.isEmpty(discountLabel) ? View.GONE : View.VISIBLE);
                ViewUtils.setTextValue(holder.bigDiscountLabel, discountLabel);
            } else {
                ViewUtils.setViewVisibility(holder.priceLayout, View.VISIBLE);
                ViewUtils.setViewVisibility(holder.bigPriceLayout, View.GONE);
                // 普通模试的价格，需要展示原价，讯打印线
                ViewUtils.setTextValue(holder.currentPrice, currentPriceDes);
                ViewUtils.setTextValue(holder.originalPrice, originalPriceDes);
                ViewUtils.setViewVisibility(holder.originalPrice, hasDiscount ? View.VISIBLE : View.GONE);
                CurrencyUtil.strikeThrough(holder.originalPrice);

                // 普通模试的描述信息放在描述布局里
                ViewUtils.setViewVisibility(holder.discountLabel, View.VISIBLE);
                ViewUtils.setViewVisibility(holder.bigDiscountLabel, View.GONE);
                // The final visibility of the label depends only on whether the label text is
                // empty.
                ViewUtils.setViewVisibility(holder.discountLabel,
                    StringUtils.isEmpty(discountLabel) ? View.GONE : View.VISIBLE);
                ViewUtils.setTextValue(holder.discountLabel, discountLabel);
            }

            // The original-price description is spoken only when a cheaper discount price is shown
            // next to it.
            if (hasDiscount) {
                // 设置原价格
                AccessibilityUtils.setContentDescription(holder.originalPrice,
                    ResUtils.getStringFormatted(R.string.talkback_original_price, new Object[]{originalPriceDes}));
            }
            // 设置现价格
            AccessibilityUtils.setContentDescription(holder.currentPrice,
                ResUtils.getStringFormatted(R.string.talkback_price, new Object[]{currentPriceDes}));
        }
        // 设置计费说明
        if (product.getType() == 1) {
            // Type 1 is billed by time, so the description shows the unit price for each time
            // unit.
            String priceDes = CurrencyUtil.getCurrencySymbol(null)
                    + CurrencyUtil.formatCents(currentPrice);
            ViewUtils.setTextValue(holder.priceUnitDescribe, ResUtils.getStringFormatted(
                    R.string.custom_product_time_per_description, new Object[]{priceDes}));
        } else {
            // Every other type is billed by traffic, and the unit wording is built from the
            // threshold in formatFluxDescription.
            ViewUtils.setTextValue(holder.priceUnitDescribe, formatFluxDescription(product, currentPrice));
        }
        // 更改背景
        if (position == selectedPosition) {
            // The selected row gets the chosen background; all other rows get the normal one, so a
            // rebind always resets recycled rows.
            holder.layout.setBackground(ResUtils.getDrawable(R.drawable.btn_store_chosen));
        } else {
            holder.layout.setBackground(ResUtils.getDrawable(R.drawable.btn_store_n));
        }
        // 设置点击事件处理
        holder.layout.setOnClickListener(new View.OnClickListener() {
            // The listener captures the position from bind time; every bind sets a new listener,
            // so it stays current after redraws.
            @Override
            public void onClick(View v) {
                // 设置当前选中项的位置
                selectedPosition = position;
                // 通知数据更改
                notifyDataSetChanged();
                // 触发项点击回调
                if (clickCallback != null) {
                    // Called after the selection is stored, so the callback can read the new value
                    // through getSelectedPosition.
                    clickCallback.call();
                }
            }
        });
    }

    /**
     * Builds the per-unit traffic text. It starts with a per-GB default, multiplies the threshold
     * by 1024 and formats it, then splits the result on a space into a number and a unit. For GB
     * amounts above 1, the price is divided by that number; for example 1000 cents over "2 GB"
     * gives 500 per GB. For MB, the whole formatted text is used as the unit.
     */
    private String formatFluxDescription(Product product, int currentPrice) {
        String ret = CurrencyUtil.getCurrencySymbol(null)
                + CurrencyUtil.formatCents(currentPrice);
        String displayTag = ResUtils.getStringFormatted(R.string.custom_product_flux_per_description,
                new Object[]{"GB", ret});
        Logger.info(TAG, "unitConversion");
        long currentProductTraffic = product.getThreshold();
        Logger.debug(TAG, "unitConversion,currentProductTraffic is: " + currentProductTraffic);
        String conversionTraffic = AssembleProduct.formatTraffic(currentProductTraffic * UNIT_COST_FLUX);
        // If the traffic cannot be formatted, the per-GB default built from the undivided unit
        // price is returned.
        if (conversionTraffic == null) {
            Logger.warn(TAG, "unitConversion, conversionTraffic is null!");
            return displayTag;
        }
        String[] convertResult = conversionTraffic.split(" ");
        if (ArrayUtils.isEmpty(convertResult)) {
            Logger.warn(TAG, "unitConversion, result is null!");
            return displayTag;
        }
        // Reads the leading number; text that cannot be parsed counts as 1, which keeps the
        // undivided price.
        double conversionTrafficGbCount = StringUtils.toDoubleOrDefault(ArrayUtils.get(convertResult, 0, null), 1d);
        String tag = ArrayUtils.get(convertResult, 1, null);
        if (tag.equals("GB")) {
            if (conversionTrafficGbCount <= 1) {
                displayTag = ResUtils.getStringFormatted(R.string.custom_product_flux_per_description,
                        new Object[]{tag, ret});
            } else {
                ret = CurrencyUtil.getCurrencySymbol(null)
                        + CurrencyUtil.formatCents(currentPrice / conversionTrafficGbCount);
                displayTag = ResUtils.getStringFormatted(R.string.custom_product_flux_per_description,
                        new Object[]{tag, ret});
            }
        } else if (tag.equals("MB")) {
            displayTag = ResUtils.getStringFormatted(R.string.custom_product_flux_per_description,
                    new Object[]{conversionTraffic, ret});
        } else {
            displayTag = ResUtils.getStringFormatted(R.string.custom_product_flux_per_description,
                    new Object[]{tag, ret});
        }
        return displayTag;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * 获取选中项的位置
     *
     * @return 当前选中项的位置
     */
    public int getSelectedPosition() {
        // Zero-based row index, as set by a click or by moveSelection.
        return selectedPosition;
    }

    /**
     * 设置选中项
     *
     * @param info 指定选中的序号，从1开始，不大于0时按产品类型默认选中
     * @param productType 产品类型
     */
    public void moveSelection(int info, int productType) {
        // A positive value is taken as a one-based row number and used as given; for example info
        // 3 selects position 2. Only the default choices below are checked against the row count.
        // The method does not notify the adapter, so rows that are already bound keep their old
        // background until they are rebound.
        if (info > 0) {
            selectedPosition = info - 1;
            return;
        }
        // For example, type 1 with only 2 rows first picks 2, then 2 <= 2 resets the selection to
        // 0.
        if (productType == 1) {
            // 按时间计费默认选中第三项
            selectedPosition = 2;
        } else {
            // 默认选中第二项
            selectedPosition = 1;
        }
        // 超出列表范围时选中第一项
        if (itemCount <= selectedPosition) {
            selectedPosition = 0;
        }
    }

    /**
     * 子项布局视图容器
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView nameView;
        private TextView discountLabel;
        private TextView priceUnitDescribe;

        // 普通模式显示
        private LinearLayout priceLayout;
        private TextView originalPrice;
        private TextView currentPrice;

        // 大字模式显示
        private LinearLayout bigPriceLayout;
        private TextView bigOriginalPrice;
        private TextView bigCurrentPrice;
        private TextView bigDiscountLabel;

        /**
         * Views for both price layouts are looked up here, because onBindViewHolder switches
         * between the two layouts on each bind.
         */
        public ViewHolder(View view) {
            super(view);
            this.layout = ViewUtils.findViewOfType(view, R.id.custom_product_layout, LinearLayout.class);
            this.nameView = ViewUtils.findViewOfType(view, R.id.custom_product_name, TextView.class);
            this.discountLabel = ViewUtils.findViewOfType(view, R.id.discount_label, TextView.class);
            this.priceUnitDescribe = ViewUtils.findViewOfType(view, R.id.price_unit_describe, TextView.class);

            // 普通模式显示
            this.priceLayout = ViewUtils.findViewOfType(view, R.id.price_layout, LinearLayout.class);
            this.originalPrice = ViewUtils.findViewOfType(view, R.id.original_price, TextView.class);
            this.currentPrice = ViewUtils.findViewOfType(view, R.id.current_price, TextView.class);

            // 大字模式显示
            this.bigPriceLayout = ViewUtils.findViewOfType(view, R.id.big_price_layout, LinearLayout.class);
            this.bigOriginalPrice = ViewUtils.findViewOfType(view, R.id.big_original_price, TextView.class);
            this.bigCurrentPrice = ViewUtils.findViewOfType(view, R.id.big_current_price, TextView.class);
            this.bigDiscountLabel = ViewUtils.findViewOfType(view, R.id.big_discount_label, TextView.class);
        }
    }
}
