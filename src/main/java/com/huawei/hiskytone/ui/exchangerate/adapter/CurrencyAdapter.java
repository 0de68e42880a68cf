/*
 * Shows a flat RecyclerView list of currencies. setItems copies the given list into the adapter
 * and redraws it. Each row binds the currency code and a name in Chinese or English depending on
 * the current language, hides its divider on the last row, and passes taps to the callback set by
 * setListener.
 */
package com.huawei.hiskytone.ui.exchangerate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {
    /**
     * The adapter's own list, filled by copying in setItems, so later changes to the caller's list
     * do not show until setItems is called again.
     */
    private final List<CurrencyInfo> items = new ArrayList<>();

    private ResultCallback10<CurrencyInfo> listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the application context and attachToRoot false, leaving the
        // RecyclerView to attach them.
        return new CurrencyViewHolder(LayoutInflater.from(ApplicationContextHolder.getContext())
            .inflate(R.layout.search_currency_item, parent, false));
    }

    /**
     * 注册循环列表数据监听器
     *
     * @param listener 货币类型列表注册监听器
     */
    public void setListener(ResultCallback10<CurrencyInfo> listener) {
        this.listener = listener;
    }

    /**
     * 给循环列表设置数据
     *
     * @param items 货币类型列表数据
     */
    public void setItems(@NonNull List<CurrencyInfo> items) {
        // The whole list is replaced and notifyDataSetChanged redraws every row rather than only
        // the changed ones.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public class CurrencyViewHolder extends RecyclerView.ViewHolder {
        private final EmuiTextView codeView;

        private final EmuiTextView nameView;

        private final View divider;

        private final View layout;

        public CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = ViewUtils2.findViewOfType(itemView, R.id.ll_currency, View.class);
            codeView = ViewUtils2.findViewOfType(itemView, R.id.tv_currency, EmuiTextView.class);
            nameView = ViewUtils2.findViewOfType(itemView, R.id.tv_currency_name,
                EmuiTextView.class);
            divider = ViewUtils2.findViewOfType(itemView, R.id.v_currency_divider, View.class);
        }

        private void onItemClick(CurrencyInfo currencyInfo, View view) {
            listener.call(currencyInfo);
        }

        /**
         * 设置循环列表数据
         *
         * @param position 当前位置索引
         */
        public void bind(int position) {
            // A position outside the list yields null, and the row keeps whatever it showed
            // before.
            CurrencyInfo info = CollectionUtils.getListItemOrDefault(items, position, null);
            if (info == null) {
                return;
            }
            ViewUtils2.setTextSequence(nameView, FrameworkUtils.isZhLanguage() ? info.getZhCurrencyName()
                : info.getEnCurrencyName());
            ViewUtils2.setTextSequence(codeView, info.getCurrency());
            // The divider is hidden only on the last row: with 3 items, position 2 hides it while
            // positions 0 and 1 show it.
            ViewUtils2.setVisibilityValue(divider, position == items.size() - 1 ? View.GONE
                : View.VISIBLE);
            // The click handler is set again on every bind, so a recycled holder reports the
            // currency it currently shows.
            ViewUtils2.setOnClickListenerSafe(layout, v -> this.onItemClick(info, v));
        }
    }
}
