/*
 * Shows the stored search history as a wrapping row of tappable chips, with a button that clears
 * it all. The block passes through resolveData unchanged and is not used when binding. Each bind
 * instead reads the records from LogService, hides the section when there are none, and otherwise
 * sizes margins and spacing by font scale and fills the flow layout with chips from
 * createHistoryView. The clear button opens a confirmation dialog whose positive action clears
 * LogService and calls notifyDataSetChanged, so the next bind finds no records and hides the
 * section.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.flowlayout.FlowLayout;
import com.huawei.hms.network.networkkit.api.HistorySearchRecord;
import com.huawei.hms.network.networkkit.api.LogService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.List;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 历史搜索记录
 *
 */
public class SearchHistoryAdapter extends SingleBlockAdapter<Block, Block, ComponentBehaviorList> {
    private static final String TAG = "SearchHistoryAdapter";

    @Override
    protected Block resolveData(@NonNull Block block) {
        return block;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Logger2.debug(TAG, "onBindViewHolder position: " + position);
        RefreshLinearLayout itemLayout = holder.getView2(R.id.item_layout, RefreshLinearLayout.class);
        LinearLayout subHeadLayout = holder.getView2(R.id.sub_head_layout, LinearLayout.class);
        FlowLayout flowLayout = holder.getView2(R.id.flow, FlowLayout.class);
        // Records are fetched afresh on every bind, so any change in LogService shows up as soon
        // as the adapter rebinds.
        List<HistorySearchRecord> dataList = LogService.get().getEntries();
        // Clearing before the empty check removes stale chips even when the section is about to be
        // hidden.
        flowLayout.removeAllViews();
        // With no records, the row, its sub-header and the chips are all set to GONE, and the
        // method returns before the clear button gets a listener.
        if (CollectionUtils.isCollectionEmpty(dataList)) {
            Logger2.warn(TAG, "onBindViewHolder,dataList is null");
            ViewUtils2.setVisibilityValue(itemLayout, View.GONE);
            ViewUtils2.setVisibilityValue(subHeadLayout, View.GONE);
            ViewUtils2.setVisibilityValue(flowLayout, View.GONE);
            Logger2.warn(TAG, "onBindViewHolder,dataList is null" + itemLayout.getHeight());
            return;
        }
        // The three views are made visible again because an earlier empty bind may have hidden
        // them.
        ViewUtils2.setVisibilityValue(itemLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(subHeadLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(flowLayout, View.VISIBLE);
        boolean isHugeFont = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        int padding4Dp = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
        int padding8Dp = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
        int padding16Dp = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp);
        LinearLayout.LayoutParams flowLayoutParams = ClassCastUtils.cast(flowLayout.getLayoutParams(),
                LinearLayout.LayoutParams.class);
        // Huge font gives 8dp above and below the chips and 16dp between chips and rows; other
        // font scales use 4dp and 8dp.
        if (flowLayoutParams != null) {
            flowLayoutParams.topMargin = isHugeFont ? padding8Dp : padding4Dp;
            flowLayoutParams.bottomMargin = isHugeFont ? padding8Dp : padding4Dp;
        }
        flowLayout.setChildSpacing(isHugeFont ? padding16Dp : padding8Dp);
        flowLayout.setRowSpacing(isHugeFont ? (float) padding16Dp : padding8Dp);
        EmuiTextView clearHistorySearch = holder.getView2(R.id.clear_search_history, EmuiTextView.class);
        // Chips appear in the order in which LogService returns the records.
        for (HistorySearchRecord record : dataList) {
            View view = createHistoryView(record);
            flowLayout.addView(view);
        }
        ViewUtils2.setOnClickListenerSafe(clearHistorySearch, view -> onClearHistoryClick(itemLayout, view));
    }

    /**
     * Inflates one chip with no parent and shows the record's title as HTML text.
     */
    private View createHistoryView(HistorySearchRecord record) {
        View view = LayoutInflater.from(ApplicationContextHolder.getContext())
                .inflate(R.layout.component_search_history_text, null, false);
        TextView historyText = ViewUtils2.findViewOfType(view, R.id.history_text, TextView.class);
        String title = record.getTitle();
        Logger2.debug(TAG, "getAddView title: " + title);
        ViewUtils2.setHtmlText(historyText, title);
        // Tapping a chip hands that record to UIServiceBusMethod.handleSearchHistoryClick. This adapter does not refresh itself here.
        ViewUtils2.setOnClickListenerSafe(historyText, e -> removeHistoryItem(record, e));
        return view;
    }

    private static void removeHistoryItem(HistorySearchRecord record2, View v) {
        UIServiceBusMethod.handleSearchHistoryClick(record2);
    }

    private void onClearHistoryClick(RefreshLinearLayout itemLayout, View v) {
        showCancelDialog(itemLayout);
    }

    /**
     * The dialog is built as not cancelable and not cancelled by an outside touch. Only the
     * positive action is given custom work; the negative button just carries the cancel text.
     */
    private void showCancelDialog(RefreshLinearLayout itemLayout) {
        Logger2.debug(TAG, "create cancel dialog");
        SimpleDialog2 dialog = new SimpleDialog2()
                .setMessage(ResourceUtils.getString(R.string.search_history_delete_ensure_title))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveText(ResourceUtils.getString(R.string.search_history_delete_description))
                .setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "clearHistorySearch");
                LogService.get().clear();
                SearchHistoryAdapter.this.notifyDataSetChanged();
                return super.shouldDismiss();
            }
        });
        // The dialog is shown on the activity that owns the row's context.
        dialog.show2(ActivityUtils2.getActivity(itemLayout.getContext()));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_search_history);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
