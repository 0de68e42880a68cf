/*
 * Drives the limited-speed card for the secondary card, including its accelerate and payment-check
 * loading and retry states. bindViewData fills the shared top area: close button, remaining time,
 * product name and network tips. It then stores three sub-views of the limit warning panel in
 * fields. The status selects one flag, and applyShowFlags shows the matching sub-view and hides
 * the other two. The fields are reassigned on each bind, so applyShowFlags has to run after those
 * lookups within the same bind.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.card;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.widget.vsimview.ListCardHelper;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 副卡限速
 */
public class SlaveLimitCardAdapter extends VSimTravelCardAdapter {
    /**
     * These fields refer only to the view most recently passed to bindViewData.
     */
    private View rushingFlowView;
    private View limitProgressView;
    private View loadingRetryView;
    public SlaveLimitCardAdapter() {
        super(ViewStatus.SLAVE_LIMIT, ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT,
                ViewStatus.SHOW_SPEED_ORDER_LOADING,
                ViewStatus.CHECKPAY_RETRY_LIMITED,
                ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY,
                ViewStatus.CHECKPAY_LOADING_LIMIT,
                ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
    }

    @Override
    public View createView() {
        return inflateView(R.layout.travel_card_slave_limit);
    }

    @Override
    public void bindViewData(View view, VSimData data) {
        super.bindViewData(view, data);
        ViewStatus status = data.getStatus();
        // 结束按钮.
        bindCloseButton(view, R.id.using_close_btn);

        // 流量到期时间.
        View top = ViewUtils.findViewOfType(view, R.id.travel_card_top_sublayout, View.class);
        TextView rightTV = ViewUtils.findViewOfType(top, R.id.product_right_tv, TextView.class);
        TextView productNameTV = ViewUtils.findViewOfType(view, R.id.product_name_tv, TextView.class);

        // 预加载、体验券相关界面,这个类型不显示这些界面
        ViewUtils.setViewVisibility2(ViewUtils.findViewOfType(view,
                R.id.preload_excoupon_sub, View.class), View.GONE);

        // 通用提示界面.
        View weakNetTip = ViewUtils.findViewOfType(view, R.id.card_network_notice, View.class);
        View weakSignalTip = ViewUtils.findViewOfType(view, R.id.card_no_signal_notice, View.class);

        // 流量即将耗尽
        View limitWarning = ViewUtils.findViewOfType(view, R.id.card_slave_limit_outside, View.class);
        View bgView = ViewUtils.findViewOfType(limitWarning, R.id.layout_bg, View.class);
        ViewUtils.setBackgroundRes(bgView, R.drawable.travel_card_weak_net_tip_bg);
        rushingFlowView = ViewUtils.findViewOfType(limitWarning, R.id.rushing_flow, View.class);
        bindAccelerateButton(limitWarning, R.id.charge_flow_btn);

        // 加载中的动画.
        limitProgressView = ViewUtils.findViewOfType(limitWarning, R.id.limit_progress, View.class);
        TextView tvLoadingTip = ViewUtils.findViewOfType(view, R.id.tv_loading_tip, TextView.class);

        // 加载失败
        loadingRetryView = ViewUtils.findViewOfType(limitWarning, R.id.loading_retry, View.class);
        TextView tvLoadingFail = ViewUtils.findViewOfType(view, R.id.failed_statement, TextView.class);
        // 重试按钮.
        bindCheckPayButton(limitWarning, R.id.loading_retry_btn);

        // 网络弱提示相关界面.
        bindNetStatusView2(weakNetTip, weakSignalTip, top, data);
        // The remaining order time is formatted as minutes by ListCardHelper and inserted into the
        // "left" template string.
        ViewUtils.setTextValue(rightTV, ResUtils.getStringFormatted(R.string.vsim_network_tips_left,
                ListCardHelper.formatMinutesTime(data.getOrderLeftTime())));
        String productName = data.getProductName();
        // Any cycle count other than 1 appends the current cycle: for example, count 3 and index 2
        // give the name, a space, then the days-num text for 2.
        ViewUtils.setTextValue(productNameTV, data.getOrderCycleCount() != 1 ? (productName + " " +
                ResUtils.getStringFormatted(R.string.the_days_num, data.getOrderCycleIndex())) : productName);
        // 显示提示问题信息.
        if (status == ViewStatus.SLAVE_LIMIT || status == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
            applyShowFlags(SHOW_RUSHING_FLOW);
        } else if (status == ViewStatus.SHOW_SPEED_ORDER_LOADING ||
                status == ViewStatus.CHECKPAY_LOADING_LIMIT || status == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT) {
            ViewUtils.setTextValue(tvLoadingTip, getLoadingText(status));
            applyShowFlags(SHOW_RUSHING_ANIM);
        } else if (status == ViewStatus.CHECKPAY_RETRY_LIMITED || status == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY) {
            // 流量, 加载失败.
            ViewUtils.setTextValue(tvLoadingFail, ResUtils.getString5(R.string.mini_connect_bar_load_accelerate_failed));
            applyShowFlags(SHOW_RETRY);
        }
    }

    /**
     * Each bit controls one sub-view. For example, flag 2 leaves only limitProgressView visible,
     * while a combined value such as 5 would show rushing flow and retry together.
     */
    private void applyShowFlags(@ShowFlags int flag) {
        ViewUtils.setViewVisibility2(rushingFlowView, (flag & SHOW_RUSHING_FLOW) != 0 ? View.VISIBLE : View.GONE);
        ViewUtils.setViewVisibility2(limitProgressView, (flag & SHOW_RUSHING_ANIM) != 0 ? View.VISIBLE : View.GONE);
        ViewUtils.setViewVisibility2(loadingRetryView, (flag & SHOW_RETRY) != 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Plain marker annotation with no members, so the compiler does not restrict the values passed
     * as flags.
     */
    @interface ShowFlags {
    }

    private static final int SHOW_RUSHING_FLOW = 1;

    private static final int SHOW_RUSHING_ANIM = 2;

    private static final int SHOW_RETRY = 4;
}
