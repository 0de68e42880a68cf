/*
 * Lists product packages in a RecyclerView, each row with a name, a price and a radio button
 * marking the single selected row. The adapter has two modes. Refueling mode uses a layout that
 * can show a discount label and a struck-through original price; the other mode shows only a plain
 * price. setProductPackages copies the data and chooses the initial selection, and bindItem checks
 * the radio button of the row whose position equals selectedPosition. The mode is copied into a
 * static field just before each ViewHolder is built, because the ViewHolder constructor reads that
 * static field to decide which views to look up. Row clicks are only reported to the
 * ItemClickListener; the adapter itself never changes the selection on a click.
 */
package com.huawei.hiskytone.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.android.vsim.interfaces.message.ProductPackage;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:流量加速适配器
 */
public class AccelerateProductAdapter extends RecyclerView.Adapter<AccelerateProductAdapter.ViewHolder> {
    private static final String TAG = "AccelerateProductAdapter";

    /**
     * Static, so ViewHolders can read it; each adapter sets it from its own mode before creating
     * a ViewHolder.
     */
    private static boolean refuelingMode;
    private final boolean adapterRefuelingMode;
    private LayoutInflater inflater;
    private List<ProductPackage> productPackages = new ArrayList<>();
    /**
     * Indices of packages whose isDefault equals 1. It is rebuilt on every setProductPackages call
     * and is used only to choose the initial selection.
     */
    private List<Integer> validPositions = new ArrayList<>();
    /**
     * Each ViewHolder copies this listener when it is created. A listener set after holders exist
     * does not reach those holders, so it should be set before the list is first laid out.
     */
    private ItemClickListener itemClickListener = null;

    /**
     * 当前选中项
     */
    private int selectedPosition = 0;

    /**
     * 需要选中的产品ID
     */
    private String selectedProductId;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public AccelerateProductAdapter(Context context, boolean refuelingMode, String selectedProductId) {
        // The context is used only to obtain the inflater. The constructor also sets the shared
        // static mode at once, so it matches this adapter from the start.
        inflater = LayoutInflater.from(context);
        productPackages.clear();
        validPositions.clear();
        AccelerateProductAdapter.setRefuelingMode(refuelingMode);
        this.adapterRefuelingMode = refuelingMode;
        this.selectedProductId = selectedProductId;
    }

    private static void setRefuelingMode(boolean refuelingMode) {
        AccelerateProductAdapter.refuelingMode = refuelingMode;
    }

    private static boolean isRefuelingMode() {
        return refuelingMode;
    }

    @Override
    public int getItemCount() {
        return productPackages != null ? productPackages.size() : 0;
    }

    /**
     * 设置当前位置
     *
     * @param position 位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Alias of setSelectedPosition. Neither method notifies RecyclerView, so rows show the new
     * check state only when the caller triggers a rebind.
     */
    public void selectPosition(int position) {
        setSelectedPosition(position);
    }


    /**
     * 获取当前选中项
     *
     * @return 选中项位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 获取当前选中项
     *
     * @return 选中项位置
     */
    public int getPosition2() {
        // Alias of getSelectedPosition.
        return this.getSelectedPosition();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    /**
     * bindItem
     *
     * @param position   int
     * @param viewHolder ViewHolder
     */
    public void bindItem(ViewHolder viewHolder, int position) {
        // A position at or beyond the list size, or a null element, is logged and the holder's
        // views are left untouched, so they keep whatever they showed before.
        if (productPackages == null || viewHolder == null) {
            Logger.error(TAG, "onBindViewHolder mAccelerateList or viewHolder is null");
            return;
        }
        ProductPackage product = null;
        int count = productPackages.size();
        if ((count > 0) && (position < count)) {
            product = productPackages.get(position);
        }
        if (product == null) {
            Logger.error(TAG, "product is null");
            return;
        }
        // 显示价格
        if (adapterRefuelingMode) {
            final ProductDiscount discount = product.getDiscount();
            // 产品名称
            ViewUtils.setTextValue(viewHolder.nameView, product.getName());
            final String currency = CurrencyUtil.getCurrencySymbol(product.getCurrency());
            if (discount == null) {
                // 显示普通套餐信息
                bindPriceWithoutDiscount(viewHolder, product, currency);
            } else {
                // 显示套餐信息
                bindDiscountPrice(viewHolder, discount, currency);
            }
        } else {
            // Non-refueling rows format the price with formatIntCents, while refueling rows use
            // formatCentsFixed, so the visible number can differ in form between the two modes.
            final String digit = CurrencyUtil.getCurrencySymbol(product.getCurrency());
            // 产品名称
            ViewUtils.setTextValue(viewHolder.nameView, product.getName());
            // 套餐原价币种
            ViewUtils.setTextValue(viewHolder.unitView, digit);
            // 套餐原价数值
            ViewUtils.setTextValue(viewHolder.valueView, CurrencyUtil.formatIntCents(product.getPrice()));
        }
        // Every bind compares its own position with selectedPosition, so when selectedPosition is
        // in range exactly one visible row is checked.
        final boolean checked = selectedPosition == position;

        ViewUtils.setChecked2(viewHolder.selectButton, checked);
    }

    /**
     * The discount label and the original-price views are hidden here. The spoken description is
     * the currency symbol followed by the formatIntCents form of the price, not the
     * formatCentsFixed form shown on screen.
     */
    private void bindPriceWithoutDiscount(ViewHolder viewHolder, ProductPackage product, String currency) {
        // 货币单位
        ViewUtils.setTextValue(viewHolder.unitView, currency);
        // 流量包原价
        ViewUtils.setTextValue(viewHolder.valueView, CurrencyUtil
                .formatCentsFixed(product.getPrice()));
        // 无打折信息的打折label不显示
        ViewUtils.setViewVisibility2(viewHolder.discountLabel, View.GONE);
        // 无打折信息的划去的原价不显示
        ViewUtils.setViewVisibility2(viewHolder.originalUnitView, View.GONE);
        ViewUtils.setViewVisibility2(viewHolder.originalValueView, View.GONE);
        AccessibilityUtils.setContentDescription(viewHolder.priceLayout,
                currency + CurrencyUtil.formatIntCents(product.getPrice()));
    }

    /**
     * The discount label is made visible and filled only when its text is non-empty. The unit and
     * value views show the discounted price, and the original-price views show the full price.
     */
    private void bindDiscountPrice(ViewHolder viewHolder, ProductDiscount discount, String currency) {
        if (!TextUtils.isEmpty(discount.getLabel())) {
            ViewUtils.setViewVisibility2(viewHolder.discountLabel, View.VISIBLE);
            // 打印label
            ViewUtils.setTextValue(viewHolder.discountLabel, discount.getLabel());
        }
        // 打折后的流量包币种
        ViewUtils.setTextValue(viewHolder.unitView, currency);
        // 打折后的流量包价格
        ViewUtils.setTextValue(viewHolder.valueView, CurrencyUtil
                .formatCentsFixed(discount.getDiscountPrice()));
        // 划掉的原价
        ViewUtils.setViewVisibility2(viewHolder.originalUnitView, View.VISIBLE);
        ViewUtils.setTextValue(viewHolder.originalUnitView, currency);
        ViewUtils.setViewVisibility2(viewHolder.originalValueView, View.VISIBLE);
        ViewUtils.setTextValue(viewHolder.originalValueView, CurrencyUtil
                .formatCentsFixed(discount.getPrice()));

        // 设置文字的中线
        TextPaint paint = viewHolder.originalUnitView.getPaint();
        if (paint != null) {
            // Paint.setFlags replaces all existing flags, so the paint keeps only strike-through
            // and anti-aliasing. That produces the crossed-out original price.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        paint = viewHolder.originalValueView.getPaint();
        if (paint != null) {
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Both prices are built as the currency symbol plus formatIntCents. They fill the talkback
        // format string in the order original price first, then current price.
        String originalPrice = currency + CurrencyUtil.formatIntCents(discount.getPrice());
        String currentPrice = currency + CurrencyUtil.formatIntCents(discount.getDiscountPrice());
        AccessibilityUtils.setContentDescription(viewHolder.priceLayout,
                ResUtils.getStringFormatted(R.string.talkback_orderconfirm_price,
                        originalPrice, currentPrice));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return inflateViewHolder(viewGroup, position);
    }

    /**
     * inflateViewHolder
     *
     * @param viewGroup ViewGroup
     * @param position  int
     * @return ViewHolder
     */
    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int position) {
        View view = null;
        // The static mode is set from this instance right before inflating. Both the layout choice
        // below and the ViewHolder constructor then see this adapter's mode, even if another
        // adapter changed the field in between.
        AccelerateProductAdapter.setRefuelingMode(adapterRefuelingMode);
        if (inflater != null) {
            if (AccelerateProductAdapter.isRefuelingMode()) {
                view = inflater.inflate(R.layout.refueling_list_item, viewGroup, false);
            } else {
                view = inflater.inflate(R.layout.accelerate_list_item, viewGroup, false);
            }
        } else {
            // When there is no inflater, an inflater from the application context is used instead,
            // with the same choice between the refueling layout and the accelerate layout.
            if (AccelerateProductAdapter.isRefuelingMode()) {
                view = LayoutInflater.from(ContextUtils.getApplicationContext2())
                        .inflate(R.layout.refueling_list_item, viewGroup, false);
            } else {
                view = LayoutInflater.from(ContextUtils.getApplicationContext2())
                        .inflate(R.layout.accelerate_list_item, viewGroup, false);
            }
        }

        // The listener is captured now. Changing itemClickListener later affects only holders
        // created after that change.
        return new ViewHolder(view, itemClickListener);
    }

    /**
     * 作用:定义一个接口，必须实现
     */
    public interface ItemClickListener {

        /**
         * onItemClick
         *
         * @param position int
         * @param view     View
         */
        void onItemClick(View view, int position);
    }

    /**
     * 设置监听器
     *
     * @param listener ItemClickListener
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置数据源
     *
     * @param input List<ProductPackage>
     */
    public void setProductPackages(List<ProductPackage> input) {
        // The input is copied, so later changes to the caller's list do not affect the adapter.
        // Null elements are kept in the list but skipped when choosing the selection. A null input
        // clears both lists and leaves selectedPosition unchanged.
        productPackages.clear();
        validPositions.clear();
        if (input != null) {
            int count = input.size();
            productPackages.addAll(input);
            int selected = -1;
            for (int i = 0; i < count; i++) {
                ProductPackage tmpPackage = productPackages.get(i);
                if (tmpPackage == null) {
                    continue;
                }
                // If several packages carry the selectedProductId, the loop overwrites selected
                // each time, so the last match wins.
                if (tmpPackage.getIsDefault() == 1) {
                    // 记录默认套餐的位置
                    validPositions.add(i);
                }
                // 记录选中项的位置
                if (selectedProductId != null && selectedProductId.equals(tmpPackage.getId())) {
                    // selected stays -1 when no package matches.
                    selected = i;
                }
            }
            // Selection rule, for example with input [A, B(isDefault 1), C(id matches)]: selected
            // becomes 2, so position 2 is chosen. Without the id match it would be 1, the first
            // default. With neither a match nor a default, Math.max(-1, 0) gives 0. A match always
            // wins over a default.
            int validCount = validPositions.size();
            // 如果有可用值，并且没有默认选中项，默认选中可用的
            if ((validCount != 0) && (selected < 0)) {
                // 没有选中套餐，并且有可用的时候，选中第一个可用的
                if (validCount > 0) {
                    setSelectedPosition(validPositions.get(0));
                }
            } else {
                // 拥有选中项
                setSelectedPosition(Math.max(selected, 0));
            }
            // 更新数据源
            Logger.buildHeader(TAG, "refresh data is: " + productPackages.size() + " items");
        } else {
            Logger.buildHeader(TAG, "has no accelerateList " + " data...");
        }
    }

    /**
     * 类的作用:定义每一项的视图控件
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView nameView;
        private TextView unitView;
        private TextView valueView;
        private RadioButton selectButton;
        private ItemClickListener listener;

        private TextView discountLabel;
        private TextView originalUnitView;
        private TextView originalValueView;
        private View priceLayout;

        /**
         * 构造方法
         *
         * @param view View
         */
        public ViewHolder(View view, ItemClickListener listener) {
            super(view);

            // nameView, unitView, valueView, selectButton and priceLayout exist in both layouts.
            // The three discount views are looked up only when the static mode is refueling, and
            // otherwise stay null.
            nameView = ViewUtils.findViewOfType(view, R.id.accelerate_item_name, TextView.class);
            unitView = ViewUtils.findViewOfType(view, R.id.unitprice_unit_txt, TextView.class);
            valueView = ViewUtils.findViewOfType(view, R.id.unitprice_value_txt, TextView.class);
            selectButton = ViewUtils.findViewOfType(view, R.id.accelerate_item_button, RadioButton.class);
            priceLayout = ViewUtils.findViewOfType(view, R.id.price_layout, View.class);
            if (AccelerateProductAdapter.isRefuelingMode()) {
                discountLabel = ViewUtils.findViewOfType(view, R.id.discount_label, TextView.class);
                originalUnitView = ViewUtils.findViewOfType(view, R.id.original_price_unit, TextView.class);
                originalValueView = ViewUtils.findViewOfType(view, R.id.original_price_value, TextView.class);
            }
            this.listener = listener;
            // The whole row and the radio button share this click handler, so a tap on either
            // reports the same position.
            ViewUtils.setClickListener(view, this);
            ViewUtils.setClickListener(selectButton, this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks do nothing. The adapter never updates selectedPosition
            // here, so the listener must call selectPosition or setSelectedPosition and then
            // trigger a rebind.
            if (listener != null) {
                listener.onItemClick(view, this.getPosition());
            }
        }
    }

}
