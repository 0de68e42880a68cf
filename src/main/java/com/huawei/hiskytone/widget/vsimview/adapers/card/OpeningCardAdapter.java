/*
 * Renders the card for the VSim opening and registering phases. The constructor hands seven
 * statuses to the base adapter, and all of them share this one card. createView inflates the
 * opening layout. bindViewData runs the base binding first, then fills the progress bar, the
 * product name and the status text from the current status and the base's availableServiceData.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.card;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * VSim正常开启过程中显示
 */
public class OpeningCardAdapter extends VSimTravelCardAdapter {
    private static final String TAG = "OpeningCardAdapter";

    public OpeningCardAdapter() {
        super(ViewStatus.OPENING, ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL,
                ViewStatus.SLAVE_REGISTERING, ViewStatus.LOADING_MASTER, ViewStatus.LOADING_SLAVE,
                ViewStatus.CHECKPAY_LOADING_NORMAL);
    }

    @Override
    public View createView() {
        return inflateView(R.layout.travel_card_opening_status);
    }

    @Override
    public void bindViewData(View view, VSimData data) {
        super.bindViewData(view, data);
        ViewStatus status = data.getStatus();
        Logger.info(TAG, "Current status :" + status);
        EmuiProgressBar progressBar = ViewUtils.findViewOfType(view, R.id
                .active_loading_progressbar, EmuiProgressBar.class);
        TextView productName = ViewUtils.findViewOfType(view, R.id.product_name, TextView.class);
        TextView statusDec = ViewUtils.findViewOfType(view, R.id.status_dec, TextView.class);
        // availableServiceData belongs to the base adapter and may be null, in which case the
        // product name is left untouched. An experience coupon shows a fixed coupon title instead
        // of the service's own title.
        if (availableServiceData != null) {
            ViewUtils.setTextValue(productName, availableServiceData.isExperienceCoupon() ? ResUtils
                    .getString5(R.string.card_use_experience_coupon_title) :
                    availableServiceData.getTitle());
        }
        // The progress bar is made visible on every bind whatever the status; the status line text
        // comes from the base's getStatusText.
        ViewUtils.setViewVisibility2(progressBar, View.VISIBLE);
        ViewUtils.setTextValue(statusDec, getStatusText(status, data));
    }
}
