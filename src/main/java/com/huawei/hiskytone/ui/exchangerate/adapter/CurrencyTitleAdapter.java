/*
 * Shows currencies grouped under titles. Each outer row shows a group name and a nested vertical
 * list run by its own CurrencyAdapter, which setTitles and bind fill from the group's items. Taps
 * in any nested list go to the callback from setListener. That callback is copied into a nested
 * adapter only when a holder is created, so setListener has to be called before rows are created
 * for it to reach them. The last group gets extra bottom margin.
 */
package com.huawei.hiskytone.ui.exchangerate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.NamedList;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.List;

public class CurrencyTitleAdapter extends RecyclerView.Adapter<CurrencyTitleAdapter.TitleViewHolder> {
    /**
     * The adapter's own copy of the groups, refilled by setTitles.
     */
    private final List<NamedList> titles = new ArrayList<>();

    private ResultCallback10<CurrencyInfo> listener;

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(ApplicationContextHolder.getContext())
            .inflate(R.layout.search_currency_title_item, parent, false));
    }

    /**
     * 注册listener
     *
     * @param listener 结果回调
     */
    public void setListener(ResultCallback10<CurrencyInfo> listener) {
        this.listener = listener;
    }

    /**
     * 设置货币转化列表
     *
     * @param titles 名称货币项目列表
     */
    public void setTitles(@NonNull List<NamedList> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        this.notifyDataSetChanged();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder owns one nested adapter for its whole life; bind only swaps that adapter's
         * items.
         */
        private final CurrencyAdapter currencyAdapter = new CurrencyAdapter();

        private final EmuiTextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // This reads the outer adapter's listener at construction time, so a later setListener
            // does not update holders that already exist.
            currencyAdapter.setListener(listener);

            titleView = ViewUtils2.findViewOfType(itemView, R.id.tv_title, EmuiTextView.class);

            EmuiRecyclerView.LayoutManager layoutManager;
            EmuiRecyclerView recyclerView = ViewUtils2.findViewOfType(itemView,
                R.id.rv_title_currency, EmuiRecyclerView.class);

            // The default LinearLayoutManager lays the currencies out vertically inside the group
            // row.
            layoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(currencyAdapter);
        }

        /**
         * 给循环单元绑定position位置的数据
         *
         * @param position 当前位置索引
         */
        public void bind(int position) {
            // A position outside the list yields null, and the row keeps its previous content.
            NamedList title = CollectionUtils.getListItemOrDefault(titles, position,
                null);
            if (title == null) {
                return;
            }
            ViewUtils2.setTextSequence(titleView, title.getName());
            currencyAdapter.setItems(title.getItems());

            // 在最后一个item处添加底部间距
            if (titles.size() == position + 1) {
                RecyclerView.LayoutParams params = BundleParser.cast(itemView.getLayoutParams(),
                    RecyclerView.LayoutParams.class);
                // The margin is set only when the row's layout params can be read as
                // RecyclerView.LayoutParams. Passing them back through setLayoutParams makes the
                // view take the new margin.
                if (params != null) {
                    params.setMargins(0, 0, 0, ResourceUtils.getDimensionPixelSize(
                        R.dimen.h_margin_24_dp));
                }
                itemView.setLayoutParams(params);
            }
        }
    }
}
