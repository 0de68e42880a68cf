/*
 * Shows the retry card for the CHECKPAY_RETRY_PRELOAD status, reusing the non-used card layout.
 * bindViewData relabels that layout's action button as a retry button, and a tap asks the preload
 * service to load the preload package again. It also hides the loading spinner and the limit
 * description, and shows the product title with a fixed load-failed message.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.card;

import android.view.View;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * 用户准备状态
 */
public class RetryPreloadCardAdapter extends VSimTravelCardAdapter {
    public RetryPreloadCardAdapter() {
        super(ViewStatus.CHECKPAY_RETRY_PRELOAD);
    }

    @Override
    public View createView() {
        return inflateView(R.layout.travel_card_non_used_status);
    }

    @Override
    public void bindViewData(View view, VSimData data) {
        super.bindViewData(view, data);

        // 刷新按钮.
        EmuiButton btnRetry = ViewUtils.findViewOfType(view,
                R.id.using_active_btn, EmuiButton.class);
        ViewUtils.setTextRes(btnRetry, R.string.mini_connect_bar_retry_btn);
        ViewUtils.setClickListener(btnRetry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 刷新要重新加载预加载套餐
                VSim.getInstance();
                // The result of getInstance is discarded; the retry is started through the static
                // preload service with three null arguments and false.
                VSim.getPreloadService().retryPreload(null, null, null, false);
            }
        });

        // 加载Icon.
        EmuiProgressBar statusLoading = ViewUtils.findViewOfType(view, R.id
                .active_loading_progressbar, EmuiProgressBar.class);
        // The spinner is hidden because this card waits for the user to tap retry rather than
        // showing progress.
        ViewUtils.setViewVisibility2(statusLoading, View.GONE);

        // 设置皮肤显示信息.
        TextView productName = ViewUtils.findViewOfType(view, R.id.product_name, TextView
                .class);
        // Without availableServiceData the product name keeps whatever text the layout already
        // holds.
        if (availableServiceData != null) {
            ViewUtils.setTextValue(productName, availableServiceData.getTitle());
        }
        TextView statusDec = ViewUtils.findViewOfType(view, R.id
                .status_dec, TextView.class);
        ViewUtils.setTextValue(statusDec, ResUtils.getString5(
                R.string.vsim_data_plan_load_failed));
        ViewUtils.setViewVisibility2(ViewUtils.findViewOfType(view, R.id
                .only_limit_desc, View.class), View.GONE);
    }
}
