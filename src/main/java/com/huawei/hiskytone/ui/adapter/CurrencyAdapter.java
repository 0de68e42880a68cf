/*
 * RecyclerView adapter for the currency list of the exchange-rate search. setCurrencies replaces
 * the held list and refreshes the view. Each CurrencyViewHolder reads that list by position when
 * bound. A non-empty local name is drawn as a header above its row, and a row click passes its
 * Currency to the Action1 set by setOnItemClickListener.
 */
package com.huawei.hiskytone.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.model.exchangerate.Currency;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇率查询币种列表适配器。
 *
 */
public class CurrencyAdapter extends RecyclerView.Adapter {

    /**
     * Final and replaced in place: setCurrencies clears it and copies the new elements in.
     */
    private final List<Currency> currencyList = new ArrayList<>();

    /**
     * Must be set before any row is clicked, since onClick calls it without a null check.
     */
    private Action1<Currency> itemClickAction;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only CurrencyViewHolder, for one view
        // type.
        bindCurrencyViewHolder((CurrencyViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used; every row uses the same layout.
        return createCurrencyViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(Action1<Currency> c) {
        itemClickAction = c;
    }

    @NonNull
    public CurrencyViewHolder createCurrencyViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so that RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(ContextUtils.getApplicationContext2())
            .inflate(R.layout.search_currency_all_item, parent, false);
        return new CurrencyViewHolder(view);
    }

    public void bindCurrencyViewHolder(@NonNull CurrencyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return currencyList.size();
    }


    /**
     * 设置币种列表信息。
     *
     * @param currencies 币种列表
     */
    public void setCurrencies(@NonNull List<Currency> currencies) {
        currencyList.clear();
        currencyList.addAll(currencies);
        notifyDataSetChanged();
    }

    /**
     * 币种列表项的View持有类。
     *
     */
    public class CurrencyViewHolder extends RecyclerView.ViewHolder {
        private EmuiTextView currencyCodeText;
        private EmuiTextView currencyNameText;

        private EmuiTextView initialsText;
        private View container;
        private View divider;
        private View initialsDivider;

        public CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);

            container = ViewUtils.findViewOfType(itemView, R.id.ll_currency, View.class);
            currencyCodeText = ViewUtils.findViewOfType(itemView, R.id.tv_currency, EmuiTextView.class);
            currencyNameText = ViewUtils.findViewOfType(itemView, R.id.tv_currency_name, EmuiTextView.class);
            divider = ViewUtils.findViewOfType(itemView, R.id.v_currency_divider, View.class);
            initialsText = ViewUtils.findViewOfType(itemView, R.id.tv_initials, EmuiTextView.class);
            initialsDivider = ViewUtils.findViewOfType(itemView, R.id.v_initials_divider, View.class);
        }

        /**
         * 将币种列表数据绑定至其关联View。
         *
         * @param position 数据索引位置
         */
        public void bind(int position) {
            // An out-of-range position yields null and leaves the row unbound.
            final Currency currency = ArrayUtils.getOrDefault(currencyList, position, null);
            if (currency == null) {
                return;
            }

            // 币种名称
            final CharSequence currencyName = FrameworkUtils.isChinese()
                ? currency.getCurrencyNameZh() : currency.getCurrencyNameEn();
            ViewUtils.setTextValue(currencyNameText, currencyName);
            // 币种代码
            ViewUtils.setTextValue(currencyCodeText, currency.getCurrencyCode());

            // With no local name there is no header, and the row divider shows on every row but
            // the first. With a local name, the header appears with its divider, which is dropped
            // when the name equals the common-currency string. The row divider is then hidden.
            if (TextUtils.isEmpty(currency.getLocalName())) {
                ViewUtils.setViewVisibility2(initialsText, View.GONE);
                ViewUtils.setViewVisibility2(initialsDivider, View.GONE);
                ViewUtils.setViewVisibility2(divider, position == 0 ? View.GONE : View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility2(initialsText, View.VISIBLE);
                ViewUtils.setTextValue(initialsText, currency.getLocalName());

                boolean isCommon = TextUtils.equals(currency.getLocalName(), ResUtils.getString5(R.string.exchange_rate_common_currency));
                ViewUtils.setViewVisibility2(initialsDivider, isCommon ? View.GONE : View.VISIBLE);
                ViewUtils.setViewVisibility2(divider, View.GONE);
            }


            // A new listener is set on each bind, so it always carries the currency currently
            // shown.
            ViewUtils.setClickListener(container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickAction.perform(currency);
                }
            });
        }
    }

}
