/*
 * Shows a list of ProductPackage items as single-choice rows, each with a name, a currency symbol,
 * a price and a radio button that marks the selected position. setProducts fills the list and
 * picks the first selection. onCreateViewHolder picks one of three layouts, and onBindViewHolder
 * fills in text, any discount and padding that depends on font scale. Before each holder is built,
 * the instance's huge-layout setting is copied into a static flag, because the holder constructor
 * reads that flag to decide whether to look up the discount views. Clicks go from the holder to an
 * OnItemClickListener; neither setProducts nor selectPosition calls a notify method.
 */
package com.huawei.hiskytone.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.ProductPackage;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油包列表
 *
 */
public class AccelerateListAdapter extends RecyclerView.Adapter<AccelerateListAdapter.AccelerateViewHolder> {

    private static final String TAG = "AccelerateProductAdapter";

    private final LayoutInflater layoutInflater;

    /**
     * Holds the products shown, in the order given. Its size is the item count, and setProducts
     * clears and refills it.
     */
    private final List<ProductPackage> productList = new ArrayList<>();
    /**
     * Indexes into productList of the items whose isDefault is 1. setProducts rebuilds it, and
     * only its first entry is ever read.
     */
    private final List<Integer> selectableIndexes = new ArrayList<>();

    /**
     * Each holder copies this listener when it is created, so setting a new listener later does
     * not reach holders that already exist.
     */
    private OnItemClickListener itemClickListener = null;
    /**
     * Index of the checked row, starting at 0. It is not checked against the list size; a row is
     * checked only when its position equals this value.
     */
    private int selectedPosition = 0;
    /**
     * Compared against each product's getId() in setProducts to choose the first selection.
     */
    private final String productName;
    /**
     * The flag is static, so every instance shares it; each adapter sets it from its own setting
     * just before creating a holder, and the holder reads it through isHugeLayoutEnabled() while
     * inflating views.
     */
    private static boolean useHugeLayout;

    /**
     * Per-instance setting that picks the discount-capable binding path. It is copied into the
     * static flag before each holder is created.
     */
    private final boolean hugeLayout;

    /**
     * Sets the static flag here as well as in onCreateViewHolder. Because the flag is shared, the
     * copy made just before inflation is the one that matters when several adapters exist.
     */
    public AccelerateListAdapter(Context context, boolean isHuge, String productName) {
        this.layoutInflater = LayoutInflater.from(context);
        productList.clear();
        selectableIndexes.clear();
        this.hugeLayout = isHuge;
        this.setUseHugeLayout(isHuge);
        this.productName = productName;
    }

    private static boolean isUseHugeLayout() {
        return useHugeLayout;
    }

    private static void setUseHugeLayout(boolean useHugeLayout) {
        AccelerateListAdapter.useHugeLayout = useHugeLayout;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull AccelerateViewHolder holder, int position) {
        // 校验位置是否越界
        final int productSize = productList.size();
        // An empty list or a position past the end gives null. The method then logs and returns,
        // so the row keeps whatever it showed before.
        final ProductPackage accelerate = (productSize > 0 && position < productSize) ? productList.get(position) : null;

        if (accelerate == null) {
            Logger.error(TAG, "product is null");
            return;
        }

        String currencyCode;

        // 非标准的布局需要的设置
        if (hugeLayout) {
            // With no discount the plain price is shown. With a discount, the discounted price is
            // shown along with the struck-through original price.
            final ProductDiscount discount = accelerate.getDiscount();

            ViewUtils2.setTextSequence(AccelerateViewHolder.getNameView(holder), accelerate.getName());
            currencyCode = CurrencyUtil.getCurrencySymbol(accelerate.getCurrency());

            // 无折扣时直接显示购买价格
            if (discount == null) {
                bindNormalItem(holder, accelerate, currencyCode);
            } else {
                // 如果没有标签，则不显示标签的信息
                bindDiscountItem(holder, discount, currencyCode);
            }

            // Only the last row hides its divider. With 3 products, position 2 matches because 2 +
            // 1 == 3.
            if (position + 1 == productList.size()) {
                // 最后一个列表，隐藏最后一条线
                ViewUtils2.setVisibilityValue(AccelerateViewHolder.getDivider(holder), View.GONE);
            }
        } else {
            // ************************标准的布局走这边*****************************
            currencyCode = CurrencyUtil.getCurrencySymbol(accelerate.getCurrency());
            // The standard layout has no discount views, so only the name, symbol and price are
            // set here, and any discount on the product is not shown.
            ViewUtils2.setTextSequence(AccelerateViewHolder.getNameView(holder), accelerate.getName());
            ViewUtils2.setTextSequence(AccelerateViewHolder.getUnitView(holder), currencyCode);
            ViewUtils2.setTextSequence(AccelerateViewHolder.getPriceValue(holder), CurrencyUtil.formatIntCents(accelerate.getPrice()));
        }

        // Skipped when the holder has no refueling layout view. Otherwise the font-scale checks
        // run in order isHuge1, isHuge2, isHuge3, and the first match sets equal top and bottom
        // padding of 16, 20 or 24 dp. When none match, 8 dp is used.
        if (AccelerateViewHolder.getRefuelingLayout(holder) != null) {
            if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())){
                AccelerateViewHolder.getRefuelingLayout(holder).setPadding(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp),0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp));
            } else if (FontScaleHelper.isHuge2(ApplicationContextHolder.getContext())) {
                AccelerateViewHolder.getRefuelingLayout(holder).setPadding(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp),0, (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp));
            } else if (FontScaleHelper.isHuge3(ApplicationContextHolder.getContext())) {
                AccelerateViewHolder.getRefuelingLayout(holder).setPadding(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp),0, (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp));
            } else {
                AccelerateViewHolder.getRefuelingLayout(holder).setPadding(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_8_dp),0, (int) ResourceUtils.getDimension(R.dimen.h_margin_8_dp));
            }
        }
        // Sets the checked state on every bind, whether true or false, so a recycled holder never
        // keeps a stale check from another position.
        ViewUtils2.setCheckedState(AccelerateViewHolder.getRadioButton(holder), selectedPosition == position);
    }

    @NonNull
    @Override
    public AccelerateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the isHuge1 level picks the huge refueling layout; every other font scale uses
        // refueling_list_item.
        boolean isHuge = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        // Copies this adapter's setting into the shared static flag right before the holder
        // constructor reads it through isHugeLayoutEnabled().
        setUseHugeLayout(hugeLayout);
        // When hugeLayout is false the layout is accelerate_list_item; otherwise it is
        // refueling_list_item_huge or refueling_list_item. If the inflater is null, one is created
        // from the application context.
        View view = layoutInflater != null ?
                // 非标准的布局走这边
                (isUseHugeLayout() ? layoutInflater.inflate(isHuge ? R.layout.refueling_list_item_huge : R.layout.refueling_list_item, parent, false) : layoutInflater.inflate(R.layout.accelerate_list_item, parent, false)) :
                (isUseHugeLayout() ? LayoutInflater.from(ApplicationContextHolder.getContext()).inflate(isHuge ? R.layout.refueling_list_item_huge : R.layout.refueling_list_item, parent, false)
                        : LayoutInflater.from(ApplicationContextHolder.getContext()).inflate(R.layout.accelerate_list_item, parent, false));
        return new AccelerateViewHolder(view, itemClickListener);
    }

    public int getCurrentPosition() {
        return getSelectedPosition();
    }

    /**
     * Replaces the contents, rebuilds selectableIndexes, and sets selectedPosition from the new
     * list. Null entries are kept in the list but skipped during the scan.
     */
    public void setProducts(List<ProductPackage> accelerateList) {
        productList.clear();
        selectableIndexes.clear();
        if (null != accelerateList) {
            productList.addAll(accelerateList);

            int lastSelectedPosition = -1;
            for (int i = 0; i < productList.size(); i++) {
                final ProductPackage info = productList.get(i);
                if (null != info) {
                    // Only items with isDefault equal to 1 are candidates for the default
                    // selection.
                    final boolean isSelectable = (info.getIsDefault() == 1);
                    if (isSelectable) {
                        selectableIndexes.add(i);
                    }

                    // A later match overwrites an earlier one, so the last product whose id equals
                    // productName is chosen.
                    if (productName != null && productName.equals(info.getId())) {
                        lastSelectedPosition = i;
                    }
                }
            }

            // Selection rule: a product whose id equals productName wins; otherwise the first item
            // with isDefault == 1; otherwise position 0.
            if (selectableIndexes.size() == 0 || lastSelectedPosition >= 0) {
                // Math.max turns the "no match" value of -1 into 0. For example, with no id match
                // and no default item, the selection is max(-1, 0) = 0.
                setSelectedPosition(Math.max(lastSelectedPosition, 0));
            } else {
                // For example, with isDefault values [0, 1, 1] and no id match, selectableIndexes
                // is [1, 2], so position 1 is selected.
                setSelectedPosition(selectableIndexes.get(0));
            }

            Logger.debug(TAG, "refresh data is: " + productList.size() + " items");
        } else {
            // With a null list, both lists stay empty and selectedPosition keeps its previous
            // value.
            Logger.debug(TAG, "has no accelerateList  data...");
        }
    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * No bounds check is made; onBindViewHolder compares this value against each bound position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void selectPosition(int position) {
        setSelectedPosition(position);
    }

    /**
     * Package-level bridge that lets the nested holder's constructor read the private static flag.
     */
    static boolean isHugeLayoutEnabled() {
        return isUseHugeLayout();
    }

    /**
     * Receives the clicked view, which is either the row or its radio button, together with the
     * holder's position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 加油包ViewHolder
     *
     */
    public static class AccelerateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameView;
        private final TextView unitView;
        private final TextView priceView;
        private final RadioButton radioButton;
        private final View priceLayout;
        private final OnItemClickListener listener;
        /**
         * The discount views stay null unless the static flag was set when this holder was
         * created. Only the hugeLayout binding path reads them.
         */
        private TextView discountLabel;
        private TextView originalPriceUnit;
        private TextView originalPriceValue;
        private View divider;
        private final View refuelingLayout;

        public AccelerateViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // 查找View
            this.nameView = ViewUtils2.findViewOfType(itemView, R.id.accelerate_item_name, TextView.class);
            this.unitView = ViewUtils2.findViewOfType(itemView, R.id.unitprice_unit_txt, TextView.class);
            this.priceView = ViewUtils2.findViewOfType(itemView, R.id.unitprice_value_txt, TextView.class);
            this.radioButton = ViewUtils2.findViewOfType(itemView, R.id.accelerate_item_button, RadioButton.class);
            this.priceLayout = ViewUtils2.findViewOfType(itemView, R.id.price_layout, View.class);
            this.refuelingLayout = ViewUtils2.findViewOfType(itemView, R.id.refueling_layout, View.class);

            // 非标准布局时才需要赋值
            if (isHugeLayoutEnabled()) {
                this.discountLabel = ViewUtils2.findViewOfType(itemView, R.id.discount_label, TextView.class);
                this.originalPriceUnit = ViewUtils2.findViewOfType(itemView, R.id.original_price_unit, TextView.class);
                this.originalPriceValue = ViewUtils2.findViewOfType(itemView, R.id.original_price_value, TextView.class);
                this.divider = ViewUtils2.findViewOfType(itemView, R.id.refule_list_item_divider, View.class);
            }

            this.listener = listener;
            // Both the row and its radio button report to the same onClick, so tapping either one
            // gives the same position.
            ViewUtils2.setOnClickListenerSafe(itemView, this);
            ViewUtils2.setOnClickListenerSafe(radioButton, this);
        }

        @Override
        public void onClick(View view) {
            if (null != listener) {
                // The position comes from RecyclerView at click time, not from a value stored
                // during binding.
                listener.onItemClick(view, getPosition());
            }
        }

        /**
         * These static getters let the outer adapter read the holder's private views.
         */
        static TextView getNameView(AccelerateViewHolder holder) {
            return holder.nameView;
        }

        static RadioButton getRadioButton(AccelerateViewHolder holder) {
            return holder.radioButton;
        }

        static TextView getDiscountLabel(AccelerateViewHolder holder) {
            return holder.discountLabel;
        }

        static View getDivider(AccelerateViewHolder holder) {
            return holder.divider;
        }

        static TextView getOriginalPriceValue(AccelerateViewHolder holder) {
            return holder.originalPriceValue;
        }

        static TextView getOriginalPriceUnit(AccelerateViewHolder holder) {
            return holder.originalPriceUnit;
        }

        static View getPriceLayout(AccelerateViewHolder holder) {
            return holder.priceLayout;
        }

        static TextView getUnitView(AccelerateViewHolder holder) {
            return holder.unitView;
        }

        static TextView getPriceValue(AccelerateViewHolder holder) {
            return holder.priceView;
        }

        static View getRefuelingLayout(AccelerateViewHolder holder) {
            return holder.refuelingLayout;
        }
    }

    /**
     * Shows the discounted price as the main price and the original price, struck through, beside
     * it. It also sets a talkback description that contains both prices.
     */
    private void bindDiscountItem(AccelerateViewHolder holder, ProductDiscount discount, String currencyCode) {
        // 不为空
        if (!TextUtils.isEmpty(discount.getLabel())) {
            // An empty label skips this block, so the label view keeps whatever visibility it
            // already had.
            ViewUtils2.setVisibilityValue(AccelerateViewHolder.getDiscountLabel(holder), View.VISIBLE);
            ViewUtils2.setTextSequence(AccelerateViewHolder.getDiscountLabel(holder), discount.getLabel());
        }

        ViewUtils2.setTextSequence(AccelerateViewHolder.getUnitView(holder), currencyCode);

        // 设置最终购买价格
        ViewUtils2.setTextSequence(AccelerateViewHolder.getPriceValue(holder), CurrencyUtil.formatIntCents(discount.getDiscountPrice()));

        // 设置原价
        ViewUtils2.setVisibilityValue(AccelerateViewHolder.getOriginalPriceUnit(holder), View.VISIBLE);
        ViewUtils2.setTextSequence(AccelerateViewHolder.getOriginalPriceUnit(holder), currencyCode);

        ViewUtils2.setVisibilityValue(AccelerateViewHolder.getOriginalPriceValue(holder), View.VISIBLE);
        ViewUtils2.setTextSequence(AccelerateViewHolder.getOriginalPriceValue(holder), CurrencyUtil.formatIntCents(discount.getPrice()));

        // 原价加上删除线
        final TextPaint paintUnit = AccelerateViewHolder.getOriginalPriceUnit(holder).getPaint();
        if (paintUnit != null) {
            paintUnit.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        final TextPaint paintValue = AccelerateViewHolder.getOriginalPriceValue(holder).getPaint();
        if (paintValue != null) {
            paintValue.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // Each string is the currency symbol followed by the formatted amount. They fill
        // talkback_orderconfirm_price as the original price first and the final price second.
        final String originalPrice = currencyCode + CurrencyUtil.formatIntCents(discount.getPrice());
        final String finalPrice = currencyCode + CurrencyUtil.formatIntCents(discount.getDiscountPrice());
        AccessibilityUtils.setContentDescriptionSafe(AccelerateViewHolder.getPriceLayout(holder), ResourceUtils.getString(R.string.talkback_orderconfirm_price, originalPrice, finalPrice));
    }

    /**
     * Shows only the plain price and hides all three discount views, so a recycled holder does not
     * show a discount left over from another product.
     */
    private void bindNormalItem(AccelerateViewHolder holder, ProductPackage accelerate, String currencyCode) {
        ViewUtils2.setTextSequence(AccelerateViewHolder.getUnitView(holder), currencyCode);
        ViewUtils2.setTextSequence(AccelerateViewHolder.getPriceValue(holder), CurrencyUtil.formatIntCents(accelerate.getPrice()));
        ViewUtils2.setVisibilityValue(AccelerateViewHolder.getDiscountLabel(holder), View.GONE);
        ViewUtils2.setVisibilityValue(AccelerateViewHolder.getOriginalPriceUnit(holder), View.GONE);
        ViewUtils2.setVisibilityValue(AccelerateViewHolder.getOriginalPriceValue(holder), View.GONE);
        AccessibilityUtils.setContentDescriptionSafe(AccelerateViewHolder.getPriceLayout(holder),
            currencyCode + CurrencyUtil.formatIntCents(accelerate.getPrice()));
    }
}
