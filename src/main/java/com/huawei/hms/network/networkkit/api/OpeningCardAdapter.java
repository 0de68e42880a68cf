/*
 * Card adapter for the opening state. It inflates the opening layout. On bind, it fills in the
 * product name, shows the loading progress bar and sets the status description for the card's
 * current status.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 *  开通中卡片视图业务处理类
 */
public class OpeningCardAdapter extends VSimTravelCardAdapter {
    private static final String TAG = "OpeningCardAdapter";

    public OpeningCardAdapter(ViewStatus... viewStatus) {
        super(viewStatus);
    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.travel_card_opening_status);
    }

    @Override
    public void bindView(View view, VSimUsingInfo vSimUsingInfo) {
        // The parent binding runs before this method fills in its own views.
        super.bindView(view, vSimUsingInfo);
        // vSimUsingInfo must not be null here, because getStatus is called on it with no check.
        ViewStatus currentStatus = vSimUsingInfo.getStatus();
        Logger2.info(TAG, "Current status :" + currentStatus);
        EmuiProgressBar progressBar = ViewUtils2.findViewOfType(view, R.id.active_loading_progressbar,
                EmuiProgressBar.class);
        TextView productName = ViewUtils2.findViewOfType(view, R.id.product_name, TextView.class);
        TextView statusDec = ViewUtils2.findViewOfType(view, R.id.status_dec, TextView.class);
        // When availableServiceData is null, the product name is left as it is. Otherwise, an
        // auto-renewing service shows the experience-coupon title string in place of its own name.
        if (availableServiceData != null) {
            CharSequence productNameStr = availableServiceData.isAutoRenew()
                    ? ResourceUtils.getString(R.string.card_use_experience_coupon_title) : availableServiceData.getName();
            ViewUtils2.setTextSequence(productName, productNameStr);
        }
        // The progress bar is made visible on every bind, whatever the status is.
        ViewUtils2.setVisibilityValue(progressBar, View.VISIBLE);
        ViewUtils2.setTextSequence(statusDec, getStatusText(currentStatus, vSimUsingInfo));
    }
}
