/*
 * Shows one product as a list of purchasable multiples: row n (position + 1) shows the product
 * name for n units and a total of the unit price times n. When the product's discount has a step
 * numbered n, the row shows that step's price instead, with the undiscounted total struck through.
 * Type 1 products are treated as time-based, with time layouts and per-unit wording; others get a
 * per-traffic price line from formatTrafficDescription. Binding and clicking share one
 * selectedIndex: a tap stores the row, rebinds every row so only that one gets the chosen
 * background, then fires the callback.
 */
package com.huawei.hiskytone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.StepDiscountInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

/**
 * 流量套餐适配器
 */
public class CustomizableProductAdapter extends RecyclerView.Adapter<CustomizableProductAdapter.CustomizableViewHolder> {
    /**
     * MAX_ITEM_COUNT are 30
     */
    public static final int MAX_ITEM_COUNT = 30;
    /**
     * FLAG_TWO = 2
     */
    private static final int FLAG_TWO = 2;
    /**
     * FLAG_ONE = 1
     */
    private static final int FLAG_ONE = 1;
    private static final String LOG_TAG = "CustomizableProductAdapter";
    /**
     * Optional listener fired after every selection change; when it is null the selection still
     * changes but nothing is notified.
     */
    private final Action2 clickCallback;
    private final Product2 product;
    private final boolean isTimeBased;
    /**
     * Row count is fixed at construction as the product's limit from AssembleProduct capped at
     * MAX_ITEM_COUNT, so a limit of 50 yields 30 rows.
     */
    private final int itemCount;
    /**
     * Both layout flags are read once from the application context, so onCreateViewHolder keeps
     * using the screen size and font scale seen at construction.
     */
    private final boolean useExtraLargeLayout;
    private final boolean useHugeLayout;
    /**
     * Zero-based highlighted row; it starts at 0, the first row, until updateSelectedIndex or a
     * tap changes it.
     */
    private int selectedIndex;

    /**
     * 构造函数
     *
     * @param productInfo   流量包信息
     * @param productAction 流量包回调
     */
    public CustomizableProductAdapter(@NonNull Product2 productInfo, Action2 productAction) {
        clickCallback = productAction;
        product = productInfo;
        isTimeBased = productInfo.getType() == FLAG_ONE;
        itemCount = Math.min(AssembleProduct.getLimit(productInfo), MAX_ITEM_COUNT);
        useExtraLargeLayout = BigScreenUtils.isExtraLarge(ApplicationContextHolder.getContext());
        useHugeLayout = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
    }

    private void onItemSelected(int position, View view) {
        // The index is stored before the refresh because onBindViewHolder compares each position
        // with selectedIndex to pick its background; the previously chosen row loses its highlight
        // only through this full rebind.
        selectedIndex = position;
        notifyDataSetChanged();
        if (clickCallback != null) {
            clickCallback.call();
        }
    }

    /**
     * @return itemCount
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomizableViewHolder holder, int position) {
        if (holder == null) {
            Logger2.warn(LOG_TAG, "onBindViewHolder holder is null");
            return;
        }

        TextView nameView = CustomizableViewHolder.getNameView(holder);
        ViewUtils2.setTextSequence(nameView, AssembleProduct.assembleCustomProductName(
                product.getType(), product.getThreshold(), position + 1));
        // isDiscount and originalPrice are set by whichever pricing branch runs below;
        // originalPrice ends up as the per-unit price that the unit line displays.
        boolean isDiscount = false;
        StepDiscountInfo stepDiscountInfo = null;
        int originalPrice = -1;
        ProductDiscount discount = product.getDiscount();
        if (discount != null) {
            List<StepDiscountInfo> stepDiscountInfoList = discount.getSteps();
            // Logs the step list before the emptiness check; a null step list is logged as null.
            Logger2.warn(LOG_TAG, "onBindViewHolderm stepDiscountInfoList" + stepDiscountInfoList);
            if (!CollectionUtils.isCollectionEmpty(stepDiscountInfoList)) {
                // There is no break, so if several steps carry the same number the last one in the
                // list wins; null entries are skipped.
                for (StepDiscountInfo stepInfo : stepDiscountInfoList) {
                    if (stepInfo != null && stepInfo.getDiscountNo() == position + 1) {
                        stepDiscountInfo = stepInfo;
                    }
                }
            }
        }
        // Undiscounted total for n = position + 1 units: a price of 500 at position 2 gives 1500,
        // which is then formatted with the currency symbol.
        int realPrice = product.getPrice() * (position + 1);
        String currency = CurrencyUtil.getCurrencySymbol(product.getCurrency());
        String realPriceDescription = currency + CurrencyUtil.formatCents(realPrice);
        if (stepDiscountInfo == null) {
            // Without a matching step this divides back to the unit price, e.g. 1500 / 3 = 500.
            originalPrice = realPrice / (position + 1);
            if (isTimeBased) {
                ViewUtils2.setTextSequence(CustomizableViewHolder.getCurrentPrice(holder), ResourceUtils
                        .getString(R.string.custom_product_time_all_description, realPriceDescription));
            } else {
                ViewUtils2.setTextSequence(CustomizableViewHolder.getCurrentPrice(holder), realPriceDescription);
            }
            ViewUtils2.setVisibilityValue(CustomizableViewHolder.getOriginalPrice(holder), View.GONE);
            ViewUtils2.setVisibilityValue(CustomizableViewHolder.getOriginalPrice(holder), View.GONE);
            ViewUtils2.setVisibilityValue(CustomizableViewHolder.getDiscountLabel(holder), View.GONE);
            AccessibilityUtils.setContentDescriptionSafe(CustomizableViewHolder.getCurrentPrice(holder),
                    ResourceUtils.getString(R.string.talkback_price, realPriceDescription));
        } else {
            int stepPrice = stepDiscountInfo.getDiscountPrice();
            // A step counts as a discount only when its price is below the undiscounted total; an
            // equal or higher step price still replaces the shown price, but the struck original
            // stays hidden.
            isDiscount = realPrice > stepPrice ? true : false;
            // Per-unit price of the step, truncated by integer division: a step price of 1000 over
            // 3 units gives 333.
            originalPrice = stepPrice / (position + 1);
            String discountPrice = currency + CurrencyUtil.formatCents(stepPrice);
            String stepDiscountLabel = stepDiscountInfo.getLabel();
            if (isTimeBased) {
                ViewUtils2.setTextSequence(CustomizableViewHolder.getCurrentPrice(holder), ResourceUtils
                        .getString(R.string.custom_product_time_all_description, discountPrice));
            } else {
                ViewUtils2.setTextSequence(CustomizableViewHolder.getCurrentPrice(holder), discountPrice);
            }
            ViewUtils2.setTextSequence(CustomizableViewHolder.getOriginalPrice(holder), realPriceDescription);
            ViewUtils2.setVisibilityValue(CustomizableViewHolder.getOriginalPrice(holder),
                    isDiscount ? View.VISIBLE : View.GONE);
            CurrencyUtil.strikeThrough(CustomizableViewHolder.getOriginalPrice(holder));
            ViewUtils2.setVisibilityValue(CustomizableViewHolder.getDiscountLabel(holder), View.VISIBLE);
            // The label view ends up visible only when the step has a non-empty label.
            ViewUtils2.setVisibilityValue(CustomizableViewHolder.getDiscountLabel(holder),
                    StringUtils3.isEmpty(stepDiscountLabel) ? View.GONE : View.VISIBLE);
            ViewUtils2.setTextSequence(CustomizableViewHolder.getDiscountLabel(holder), stepDiscountLabel);
            if (isDiscount) {
                AccessibilityUtils.setContentDescriptionSafe(CustomizableViewHolder.getOriginalPrice(holder),
                        ResourceUtils.getString(R.string.talkback_original_price, realPriceDescription));
            }
            AccessibilityUtils.setContentDescriptionSafe(CustomizableViewHolder.getCurrentPrice(holder),
                    ResourceUtils.getString(R.string.talkback_price, discountPrice));
        }
        // Time-based rows put a fixed prefix in the tip view and the per-unit price in the
        // describe view; traffic rows write one per-traffic description built from the same
        // per-unit price.
        if (isTimeBased) {
            String unitPricePrefix = ResourceUtils.getString(R.string.custom_product_time_per_description,
                    "");
            String unitPriceSuffix = currency + CurrencyUtil.formatCents(originalPrice);
            ViewUtils2.setTextSequence(CustomizableViewHolder.getPriceUnitTip(holder), unitPricePrefix);
            ViewUtils2.setTextSequence(CustomizableViewHolder.getPriceUnitDescribe(holder), unitPriceSuffix);
        } else {
            ViewUtils2.setTextSequence(
                    CustomizableViewHolder.getPriceUnitDescribe(holder), formatTrafficDescription(product, originalPrice));
        }
        // Highlight follows selectedIndex. The click listener set below captures this bind's
        // position, which stays current because every selection rebinds all rows.
        if (position == selectedIndex) {
            CustomizableViewHolder.getLayout(holder)
                    .setBackground(ResourceUtils.getDrawable(R.drawable.btn_store_chosen));
        } else {
            CustomizableViewHolder.getLayout(holder)
                    .setBackground(ResourceUtils.getDrawable(R.drawable.btn_store_n));
        }
        // 设置recyclerView的点击事件
        CustomizableViewHolder.getLayout(holder).setOnClickListener(view -> onItemSelected(position, view));
    }

    /**
     * Builds the per-traffic price text: the threshold is multiplied by 1024,
     * AssembleProduct.formatTraffic renders it as amount and unit, and the result is split on a
     * space. The default text labels the whole per-unit price with GB and is returned when
     * formatting gives null or no parts.
     */
    private String formatTrafficDescription(Product2 product, int originalPrice) {
        String currency = CurrencyUtil.getCurrencySymbol(product.getCurrency());
        String unitAmount = currency + CurrencyUtil.formatCents(originalPrice);
        String unit = "GB";
        String result = ResourceUtils.getString(R.string.custom_product_flux_per_description, unit, unitAmount);
        Logger2.info(LOG_TAG, "unitConversion");
        long currentProductTraffic = product.getThreshold();
        Logger2.debug(LOG_TAG, "unitConversion,currentProductTraffic is: " + currentProductTraffic);
        long packageFluxSize = currentProductTraffic * 1024;
        String conversionTraffic = AssembleProduct.formatTraffic(packageFluxSize);
        if (conversionTraffic == null) {
            Logger2.warn(LOG_TAG, "unitConversion, conversionTraffic is null!");
            return result;
        }
        String[] packagePriceArray = conversionTraffic.split(" ");
        //GB、MB单位换算
        if (CollectionUtils.isEmptyStrings(packagePriceArray)) {
            Logger2.warn(LOG_TAG, "unitConversion, result is null!");
            return result;
        }
        // A missing or unparsable amount falls back to 1.0, which leads to the full-price path
        // below when the unit is GB.
        double unitFlux = StringUtils3.toDoubleOrDefault(
                CollectionUtils.getArrayItemOrDefault(packagePriceArray, 0, null), 1.0);
        String currentUnit = CollectionUtils.getArrayItemOrDefault(packagePriceArray, 1, null);
        double unitPrice = originalPrice;
        // For GB above 1 the price is spread over the amount: a formatted "2 GB" with a per-unit
        // price of 600 shows 300 per GB, while 1 GB or less shows the full per-unit price.
        if (currentUnit.equals(unit)) {
            if (unitFlux <= 1) {
                return ResourceUtils.getString(
                        R.string.custom_product_flux_per_description, currentUnit, unitAmount);
            } else {
                double displayFlux = unitPrice / unitFlux;
                String displayFluxPrice = CurrencyUtil.formatCents(displayFlux);
                return ResourceUtils.getString(
                        R.string.custom_product_flux_per_description, currentUnit, currency + displayFluxPrice);
            }
        } else if (currentUnit.equals("MB")) {
            // For MB the whole formatted string, amount included, is used as the unit label next
            // to the full per-unit price.
            return ResourceUtils.getString(
                    R.string.custom_product_flux_per_description, conversionTraffic, unitAmount);
        } else {
            // Any other unit keeps just the unit token with the full per-unit price.
            return ResourceUtils.getString(R.string.custom_product_flux_per_description, currentUnit, unitAmount);
        }
    }

    @NonNull
    @Override
    public CustomizableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Huge font scale takes precedence over the extra-large screen; time-based and traffic
        // products each have three layouts, inflated with the application context.
        int layoutResId;
        if (isTimeBased) {
            if (useHugeLayout) {
                layoutResId = R.layout.custom_list_time_item_huge1;
            } else {
                layoutResId = useExtraLargeLayout
                        ? R.layout.custom_list_time_item_extra_large : R.layout.custom_list_time_item;
            }
        } else {
            if (useHugeLayout) {
                layoutResId = R.layout.custom_list_item_huge1;
            } else {
                layoutResId = useExtraLargeLayout
                        ? R.layout.custom_list_item_extra_large : R.layout.custom_list_item;
            }
        }
        View view = LayoutInflater.from(ApplicationContextHolder.getContext())
                .inflate(layoutResId, parent, false);
        return new CustomizableViewHolder(view);
    }

    /**
     * 更新 selectedIndex：初始索引大于0时选中其前一项，否则按 screenCenter 选中第三项或第二项，超出列表时选中第一项
     * @param initialIndex 初始索引
     * @param screenCenter 为1时默认选中第三项，否则选中第二项
     */
    public void updateSelectedIndex(int initialIndex, int screenCenter) {
        // initialIndex is shifted down by one, so 3 selects row 2. Only the field changes; rows
        // show the new highlight the next time they are bound.
        if (initialIndex > 0) {
            selectedIndex = initialIndex - 1;
        } else {
            if (screenCenter == 1) {
                selectedIndex = FLAG_TWO;
            } else {
                selectedIndex = FLAG_ONE;
            }
            // Fallback for short lists: with itemCount 2 and screenCenter 1, index 2 is out of
            // range, so row 0 is chosen instead.
            if (itemCount <= selectedIndex) {
                selectedIndex = 0;
            }
        }
    }

    /**
     * 流量包列表项视图
     */
    public static class CustomizableViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row views are looked up once when a row is inflated and reused on every bind; the tip
         * view is written only for time-based products.
         */
        private final LinearLayout layout;
        private final TextView nameView;
        private final TextView discountLabel;
        private final TextView priceUnitTip;
        private final TextView priceUnitDescribe;
        private final TextView originalPrice;
        private final TextView currentPrice;

        /**
         * 构造函数
         *
         * @param itemView 子项
         */
        public CustomizableViewHolder(View itemView) {
            super(itemView);
            layout = ViewUtils2.findViewOfType(itemView, R.id.custom_product_layout, LinearLayout.class);
            nameView = ViewUtils2.findViewOfType(itemView, R.id.custom_product_name, TextView.class);
            discountLabel = ViewUtils2.findViewOfType(itemView, R.id.discount_label, TextView.class);
            priceUnitTip = ViewUtils2.findViewOfType(itemView, R.id.price_unit_describe_tip, TextView.class);
            priceUnitDescribe = ViewUtils2.findViewOfType(itemView, R.id.price_unit_describe, TextView.class);
            originalPrice = ViewUtils2.findViewOfType(itemView, R.id.original_price, TextView.class);
            currentPrice = ViewUtils2.findViewOfType(itemView, R.id.current_price, TextView.class);
        }

        /**
         * Static accessors give the enclosing adapter each view of a holder it receives in
         * onBindViewHolder.
         */
        static TextView getCurrentPrice(CustomizableViewHolder holder) {
            return holder.currentPrice;
        }

        static LinearLayout getLayout(CustomizableViewHolder holder) {
            return holder.layout;
        }

        static TextView getNameView(CustomizableViewHolder holder) {
            return holder.nameView;
        }

        static TextView getDiscountLabel(CustomizableViewHolder holder) {
            return holder.discountLabel;
        }

        static TextView getOriginalPrice(CustomizableViewHolder holder) {
            return holder.originalPrice;
        }

        static TextView getPriceUnitDescribe(CustomizableViewHolder holder) {
            return holder.priceUnitDescribe;
        }

        static TextView getPriceUnitTip(CustomizableViewHolder holder) {
            return holder.priceUnitTip;
        }
    }
}
