/*
 * Detail card for the closing state. It inflates the closing layout and, on bind, only hides the
 * time package and flux package views. bindView does not call super.bindView, so none of the base
 * class binding runs for this card.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.detail;

import android.content.Context;
import android.view.View;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.SlaveNormalDetailBaseAdapter;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class ClosingDetailAdapter extends SlaveNormalDetailBaseAdapter {
    /**
     * Returned from getLogTag so the base class can label its log lines with this card's name.
     */
    private static final String TAG = "ClosingDetailAdapter";

    public ClosingDetailAdapter(ViewStatus... statuses) {
        super(statuses);
    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.detail_card_closing);
    }

    @Override
    public void bindView(final View rootView, final VSimUsingInfo info) {
        // Both package sections are hidden on every bind, because while closing no package data is
        // shown.
        ViewUtils2.setVisibilityValue(ViewUtils2.findViewOfType(rootView, R.id.time_pkg, View.class), View.GONE);
        ViewUtils2.setVisibilityValue(ViewUtils2.findViewOfType(rootView, R.id.flux_pkg, View.class), View.GONE);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

}
