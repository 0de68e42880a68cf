/*
 * Supplies the mini bar card for the SLAVE_PRELOAD view status. It inflates its own layout.
 * Binding a VSimData casts the data and runs dismissStalePopWindows, which first calls the parent
 * version. It then fills the title and tip text from string resources, makes the tips image open
 * showSlavePreloadPopWindow on the page view, and binds the close button.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardAdapter;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * miniBar 显示Slave，流量预下发状态
 */
public class SlavePreloadMiniBarAdapter extends VSimMiniBarCardAdapter {

    public SlavePreloadMiniBarAdapter() {
        super(ViewStatus.SLAVE_PRELOAD);
    }

    @Override
    public View createView() {
        return ViewUtils.inflateViewById(R.layout.minibar_card_slave_preload);
    }

    @Override
    public void bindData(View parent, Object data) {
        // The cast assumes the caller passes VSimData; any other type throws ClassCastException,
        // while null passes through and is stopped by the null check below.
        dismissStalePopWindows(parent, (VSimData) data);
    }

    @Override
    public void dismissStalePopWindows(View parent, VSimData vSimUsingInfo) {
        if (vSimUsingInfo == null) {
            Logger.error("SlavePreloadMiniBarAdapter", "onBindViewData vSimUsingInfo is nulll.");
            return;
        }
        super.dismissStalePopWindows(parent, vSimUsingInfo);
        // The page view is read once at bind time and captured by the click listener, so a later
        // tap opens the pop window on this view even if the page view has changed since.
        final View pageView = UIServiceBusMethod.getPageView();
        final TextView titleTxt = ViewUtils.findViewOfType(parent, R.id.activate_title, TextView.class);
        final TextView leftTipsTxt = ViewUtils.findViewOfType(parent, R.id.left_tv, TextView.class);
        ViewUtils.setTextValue(titleTxt, ResUtils.getString5(R.string.mini_connect_bar_cycle_desc));
        ViewUtils.setTextValue(leftTipsTxt, ResUtils.getString5(R.string.minibar_slave_preload_tip_desc));
        final ImageView tipsPic = ViewUtils.findViewOfType(parent, R.id.tips_pic, ImageView.class);
        ViewUtils.setClickListener(tipsPic, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSlavePreloadPopWindow(pageView);
            }
        });
        bindCloseButtonClick(parent, R.id.mini_connect_bar_close_btn);
    }
}
