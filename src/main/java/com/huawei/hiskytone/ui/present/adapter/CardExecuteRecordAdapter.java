/*
 * Binds a list of card execution records to rows. Each row shows the record name, a signed fee
 * with its currency symbol, a refund status for non-deduct operations, the normalized execute time
 * and an order id that can be copied. setRecords replaces the whole list, and getItemCount treats
 * null as empty. Rows are inflated from the application context, and each holder looks up its
 * views once.
 */
package com.huawei.hiskytone.ui.present.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.CopyHelper;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.CardExeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行记录列表适配器
 */
public class CardExecuteRecordAdapter extends RecyclerView.Adapter<CardExecuteRecordAdapter.RecordViewHolder> {
    /**
     * Holds the seven row views. The static getters resolve to layout ids as follows: getNameView
     * to trade_name, getStatusView to record_status, getTimeView to trade_num, getNumView to
     * trade_num_copy, getNumCopyView to trade_price, getPriceView to trade_time, and
     * getDividerView to view_divider. Trace by id when editing the layout.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        private final View statusView;
        private final View nameView;
        private final View numCopyView;
        private final View priceView;
        private final View timeView;
        private final View numView;
        private final View dividerView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            statusView = ViewUtils2.findViewOfType(itemView, R.id.trade_name, View.class);
            nameView = ViewUtils2.findViewOfType(itemView, R.id.record_status, View.class);
            timeView = ViewUtils2.findViewOfType(itemView, R.id.trade_time, View.class);
            numView = ViewUtils2.findViewOfType(itemView, R.id.trade_num, View.class);
            numCopyView = ViewUtils2.findViewOfType(itemView, R.id.trade_num_copy, View.class);
            priceView = ViewUtils2.findViewOfType(itemView, R.id.trade_price, View.class);
            dividerView = ViewUtils2.findViewOfType(itemView, R.id.view_divider, View.class);
        }

        static View getStatusView(RecordViewHolder holder) {
            return holder.nameView;
        }

        static View getDividerView(RecordViewHolder holder) {
            return holder.dividerView;
        }

        static View getNameView(RecordViewHolder holder) {
            return holder.statusView;
        }

        static View getTimeView(RecordViewHolder holder) {
            return holder.numView;
        }

        static View getNumView(RecordViewHolder holder) {
            return holder.numCopyView;
        }

        static View getNumCopyView(RecordViewHolder holder) {
            return holder.priceView;
        }

        static View getPriceView(RecordViewHolder holder) {
            return holder.timeView;
        }
    }

    /**
     * Operation codes read from CardExeRecord. Any value other than DEDUCT, not only REFUND, is
     * drawn as a refund row.
     */
    private interface CardOperation {
        int DEDUCT = 1;
        int REFUND = 2;
    }

    private static final String TAG = "CardExecuteRecordAdapter";
    /**
     * Starts empty, but setRecords can set it to null; getItemCount and the empty check in
     * onBindViewHolder both cover that.
     */
    private List<CardExeRecord> records = new ArrayList<>();

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // Guards against a null or empty list before indexing by position.
        if (CollectionUtils.isCollectionEmpty(records)) {
            return;
        }
        CardExeRecord cardExecuteRecord = records.get(position);
        ViewUtils2.setTextSequence(RecordViewHolder.getNameView(holder), cardExecuteRecord.getName());
        int operation = cardExecuteRecord.getOperation();
        String currency = CurrencyUtil.getCurrencySymbol(cardExecuteRecord.getCurrency());
        // The fee is formatted from integer cents. A deduct row reads "- " plus symbol plus amount
        // in trade_price and hides record_status. Every other operation reads "+ " and shows the
        // refund-success text.
        String feeText = CurrencyUtil.formatIntCents(cardExecuteRecord.getFee());
        if (operation == CardOperation.DEDUCT) {
            ViewUtils2.setTextSequence(RecordViewHolder.getNumCopyView(holder), "- " + currency + feeText);
            ViewUtils2.setVisibilityValue(RecordViewHolder.getStatusView(holder), View.GONE);
        } else {
            ViewUtils2.setTextSequence(RecordViewHolder.getNumCopyView(holder), "+ " + currency + feeText);
            ViewUtils2.setVisibilityValue(RecordViewHolder.getStatusView(holder), View.VISIBLE);
            ViewUtils2.setTextSequence(RecordViewHolder.getStatusView(holder),
                    ResourceUtils.getString(R.string.order_reocrd_refund_success));
        }
        String exeTime = cardExecuteRecord.getExecuteTime();
        String orderId = cardExecuteRecord.getOrderId();
        // The normalized time goes to trade_time and the order id to trade_num, and both are
        // always made visible, so recycled rows never stay hidden.
        ViewUtils2.setTextSequence(RecordViewHolder.getPriceView(holder), TimeCalculateUtils.normalizeDateTime(exeTime));
        ViewUtils2.setTextSequence(RecordViewHolder.getTimeView(holder), orderId);
        ViewUtils2.setVisibilityValue(RecordViewHolder.getPriceView(holder), View.VISIBLE);
        ViewUtils2.setVisibilityValue(RecordViewHolder.getTimeView(holder), View.VISIBLE);
        // The copy control, trade_num_copy, hides when the order id is empty, so a blank id cannot
        // be copied.
        if (StringUtils3.isEmpty(orderId)) {
            ViewUtils2.setVisibilityValue(RecordViewHolder.getNumView(holder), View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(RecordViewHolder.getNumView(holder), View.VISIBLE);
        }
        // The listener reads trade_num's text at click time, which is the order id set above for
        // this position. Each bind sets a new listener, so a recycled row copies its current id.
        ViewUtils2.setOnClickListenerSafe(RecordViewHolder.getNumView(holder), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.info(TAG, "click copy");
                CopyHelper.copyText(ViewUtils2.getTextOf(RecordViewHolder.getTimeView(holder)));
            }
        });
        // The last row gets a 24dp divider height as bottom spacing, and every other row gets the
        // middle card margin. Both branches set params so a recycled holder never keeps the
        // last-row height.
        if (position == records.size() - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp));
            RecordViewHolder.getDividerView(holder).setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ResourceUtils.getDimension(R.dimen.h_cardMarginMiddle));
            RecordViewHolder.getDividerView(holder).setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(ApplicationContextHolder.getContext())
                .inflate(R.layout.record_execute_record_item_layout, parent, false);
        return new RecordViewHolder(view);
    }

    /**
     * 设置数据
     *
     * @param records records
     */
    public void setRecords(List<CardExeRecord> records) {
        // Keeps the caller's list reference as is, so later changes to that list show up here.
        this.records = records;
    }
}
