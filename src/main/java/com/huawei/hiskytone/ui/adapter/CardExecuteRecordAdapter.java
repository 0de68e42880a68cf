/*
 * Shows card execution records in a RecyclerView, one row per record. onCreateViewHolder inflates
 * the single item layout, and the ViewHolder looks up its views once. bindRecord then fills a row
 * from the record at that position. The operation code picks the sign and the refund status, and
 * screen size picks which of two sets of time and order-number views is shown. getItemCount and
 * bindRecord share the record list, which setRecords replaces as a whole.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.logic.helper.CopyHelper;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.CardExeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行记录-RecyclerView的适配器
 */
public class CardExecuteRecordAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and can be replaced, or set to null, through setRecords; getItemCount reports 0
     * for null, so no row is bound then.
     */
    private List<CardExeRecord> records;

    public CardExecuteRecordAdapter() {
        records = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this class's ViewHolder.
        bindRecord((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = inflateViewHolder(parent, viewType);
        return viewHolder;
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. Passing parent with attachToRoot
        // false gives the row its layout params from the parent, while RecyclerView does the
        // attaching.
        View view = LayoutInflater.from(ContextUtils.getApplicationContext2())
                .inflate(R.layout.record_execute_record_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every visibility and both click listeners are set on every bind, whichever branch runs,
     * because holders are reused across positions and would otherwise keep the state of the last
     * record shown.
     */
    public void bindRecord(@NonNull final ViewHolder holder, int position) {
        if (ArrayUtils.isEmpty(records)) {
            return;
        }
        CardExeRecord record = records.get(position);
        ViewUtils.setText(holder.tradeName, record.getName());
        int operation = record.getOperation();
        String currencyStr = CurrencyUtil.getCurrencySymbol(record.getCurrency());
        String feeStr = CurrencyUtil.formatPrice(record.getFee());
        // Operation 1 is shown as a charge: with currency symbol S and formatted fee F the price
        // reads "- SF" and the status line is hidden. Any other value reads "+ SF" and shows the
        // refund-success text.
        if (operation == 1) {
            ViewUtils.setText(holder.tradePrice, "- " + currencyStr + feeStr);
            ViewUtils.setVisibility(holder.recordStatus, View.GONE);
        } else {
            ViewUtils.setText(holder.tradePrice, "+ " + currencyStr + feeStr);
            ViewUtils.setVisibility(holder.recordStatus, View.VISIBLE);
            ViewUtils.setText(holder.recordStatus, ResUtils.getString(R.string.order_reocrd_refund_success));
        }
        // Large screens use the Extra time and number views and hide the regular ones; other
        // screens do the reverse. In both cases the copy control beside the visible number appears
        // only when the order id is non-empty.
        boolean isLargeScreen = DensityUtils.isLargeScreen(ContextUtils.getApplicationContext2());
        final String tradeTime = record.getExecuteTime();
        final String tradeCode = record.getOrderId();
        if (isLargeScreen) {
            ViewUtils.setText(holder.tradeTimeExtra, TimeCalculateUtils.formatDateTime(tradeTime));
            ViewUtils.setText(holder.tradeNumExtra, tradeCode);
            ViewUtils.setVisibility(holder.tradeTimeExtra, View.VISIBLE);
            ViewUtils.setVisibility(holder.tradeNumExtra, View.VISIBLE);
            ViewUtils.setVisibility(holder.tradeTime, View.GONE);
            ViewUtils.setVisibility(holder.tradeNum, View.GONE);
            if (StringUtils.isEmpty(tradeCode)) {
                ViewUtils.setVisibility(holder.tradeNumCopyExtra, View.GONE);
            } else {
                ViewUtils.setVisibility(holder.tradeNumCopyExtra, View.VISIBLE);
            }
            ViewUtils.setVisibility(holder.tradeNumCopy, View.GONE);
        } else {
            ViewUtils.setText(holder.tradeTime, TimeCalculateUtils.formatDateTime(tradeTime));
            ViewUtils.setText(holder.tradeNum, tradeCode);
            ViewUtils.setVisibility(holder.tradeTimeExtra, View.GONE);
            ViewUtils.setVisibility(holder.tradeNumExtra, View.GONE);
            ViewUtils.setVisibility(holder.tradeTime, View.VISIBLE);
            ViewUtils.setVisibility(holder.tradeNum, View.VISIBLE);
            ViewUtils.setVisibility(holder.tradeNumCopyExtra, View.GONE);
            if (StringUtils.isEmpty(tradeCode)) {
                ViewUtils.setVisibility(holder.tradeNumCopy, View.GONE);
            } else {
                ViewUtils.setVisibility(holder.tradeNumCopy, View.VISIBLE);
            }
        }
        // Each copy control copies the text its paired number view shows at click time; the text
        // is not captured from the record.
        ViewUtils.setOnClickListener(holder.tradeNumCopy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("CardExecuteRecordAdapter", (Object) "click copy");
                CopyHelper.copyText(ViewUtils.getText(holder.tradeNum));
            }
        });
        ViewUtils.setOnClickListener(holder.tradeNumCopyExtra, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("CardExecuteRecordAdapter", (Object) "click copy");
                CopyHelper.copyText(ViewUtils.getText(holder.tradeNumExtra));
            }
        });
        // Only the last row hides its divider; e.g. with 3 records, positions 0 and 1 show it and
        // position 2 does not.
        if (position == records.size() - 1) {
            ViewUtils.setVisibility(holder.viewDivider, View.GONE);
        } else {
            ViewUtils.setVisibility(holder.viewDivider, View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Stores the given list itself without copying it and sends no change notification, so the
     * caller decides when the RecyclerView redraws.
     */
    public void setRecords(List<CardExeRecord> records) {
        this.records = records;
    }

    /**
     * Holds every view bindRecord touches, looked up once per inflated row so that rebinding needs
     * no further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tradeName;
        private TextView tradePrice;
        private TextView recordStatus;
        private TextView tradeTime;
        private TextView tradeTimeExtra;
        private TextView tradeNum;
        private TextView tradeNumCopy;
        private TextView tradeNumExtra;
        private TextView tradeNumCopyExtra;
        private View viewDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            tradeName = ViewUtils.findViewById(itemView, R.id.trade_name, TextView.class);
            tradePrice = ViewUtils.findViewById(itemView, R.id.trade_price, TextView.class);
            recordStatus = ViewUtils.findViewById(itemView, R.id.record_status, TextView.class);

            tradeTime = ViewUtils.findViewById(itemView, R.id.trade_time, TextView.class);
            tradeTimeExtra = ViewUtils.findViewById(itemView, R.id.trade_time_extra, TextView.class);

            tradeNum = ViewUtils.findViewById(itemView, R.id.trade_num, TextView.class);
            tradeNumCopy = ViewUtils.findViewById(itemView, R.id.trade_num_copy, TextView.class);
            tradeNumExtra = ViewUtils.findViewById(itemView, R.id.trade_num_extra, TextView.class);
            tradeNumCopyExtra = ViewUtils.findViewById(itemView, R.id.trade_num_copy_extra, TextView.class);

            viewDivider = ViewUtils.findViewById(itemView, R.id.view_divider, View.class);
        }
    }

    interface Operation {
    }
}
