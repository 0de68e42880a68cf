/*
 * Binds the travel card for speed-limited states. It sets up the close, open and retry buttons,
 * shows one network notice picked by screen size, and fills the product title, time period and
 * remaining-or-used time text. Products of type 12 follow a separate text path from all others. At
 * the end the status picks one of three sub-views inside the slave-limit notice: rushing flow,
 * limit progress or loading retry. bindView stores those three sub-views in fields before
 * updateVisibility reads them, so updateVisibility only acts on the views of the root bound most
 * recently.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

public class SlaveLimitTravelCardAdapter extends VSimTravelCardAdapter {
    /**
     * These three fields are refreshed on every bindView and toggled by updateVisibility; until
     * the first bind they are null.
     */
    private View rushingFlowView;
    private View limitProgressView;
    private View loadingRetryView;



    public SlaveLimitTravelCardAdapter(ViewStatus... statuses) {
        super(statuses);
    }

    @Override
    public void bindView(View rootView, VSimUsingInfo vSimUsingInfo) {
        super.bindView(rootView, vSimUsingInfo);
        // The status is read once here and only decides the notice branch at the end of the
        // method.
        ViewStatus mStatus = vSimUsingInfo.getStatus();
        bindCloseButton(rootView,R.id.using_close_btn);
        final View travelCardTopLayout = ViewUtils2.findViewOfType(rootView,
                R.id.travel_card_top_sublayout, View.class);
        TextView thirdTimeRemainText = ViewUtils2.findViewOfType(travelCardTopLayout, R.id.product_right_tv, TextView.class);
        TextView productTimePeriod = ViewUtils2.findViewOfType(travelCardTopLayout, R.id.day_number_time_period, TextView.class);
        TextView productNameTv = ViewUtils2.findViewOfType(travelCardTopLayout, R.id.product_name_tv,TextView.class);
        TextView productDotTv = ViewUtils2.findViewOfType(rootView,R.id.travel_product_dot,TextView.class);
        TextView productDayTv = ViewUtils2.findViewOfType(rootView,R.id.cycle_tv, TextView.class);
        TextView productPayRemainTv =
                ViewUtils2.findViewOfType(rootView,R.id.product_today_remain, TextView.class);
        View noticeInternalHotspotView  =
                ViewUtils2.findViewOfType(rootView,R.id.preload_excoupon_sub, View.class);
        // The hotspot notice is hidden on every bind of this card, whatever the status.
        ViewUtils2.setVisibilityValue(noticeInternalHotspotView ,View.GONE);
        // notice_view
        final View noticeConnectStatusView;
        // On a big screen the large notice is used and the small one hidden, otherwise the
        // reverse, so only one of the two network notices is ever visible.
        if (BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
            noticeConnectStatusView = ViewUtils2.findViewOfType(rootView,
                    R.id.card_network_notice_large, View.class);
            final View noticeDelLarge = ViewUtils2.findViewOfType(rootView,
                    R.id.card_network_notice, View.class);
            ViewUtils2.setVisibilityValue(noticeDelLarge, View.GONE);
        } else {
            noticeConnectStatusView = ViewUtils2.findViewOfType(rootView,
                    R.id.card_network_notice, View.class);
            final View noticeDelSmall = ViewUtils2.findViewOfType(rootView,
                    R.id.card_network_notice_large, View.class);
            ViewUtils2.setVisibilityValue(noticeDelSmall, View.GONE);
        }
        // Whichever notice was picked is made visible after the branch, because a previous bind on
        // the other screen mode may have hidden it.
        ViewUtils2.setVisibilityValue(noticeConnectStatusView, View.VISIBLE);

        // slave_limit_view
        final View noticeSignStatusView = ViewUtils2.findViewOfType(rootView,
                R.id.card_no_signal_notice, View.class);
        final View noticeSlaveLimitView = ViewUtils2.findViewOfType(rootView,
                R.id.card_slave_limit_outside, View.class);
        rushingFlowView = ViewUtils2.findViewOfType(noticeSlaveLimitView,
                R.id.rushing_flow, View.class);
        // The open and retry buttons are bound inside the slave-limit notice, so clicks are wired
        // even when that sub-view is later hidden.
        bindOpenButton(noticeSlaveLimitView, R.id.charge_flow_btn);
        limitProgressView = ViewUtils2.findViewOfType(noticeSlaveLimitView,
                R.id.limit_progress, View.class);
        TextView tvLoadingTip = ViewUtils2.findViewOfType(rootView, R.id.tv_loading_tip,TextView.class);
        loadingRetryView = ViewUtils2.findViewOfType(noticeSlaveLimitView,
                R.id.loading_retry, View.class);
        TextView tvFailedStatement = ViewUtils2.findViewOfType(rootView, R.id.failed_statement,TextView.class);
        bindRetryButton(noticeSlaveLimitView, R.id.loading_retry_btn);

        // card_head
        final View cardHeadLayout = ViewUtils2.findViewOfType(rootView,
                R.id.card_head, View.class);
        // The title is looked up inside the chosen notice view, so it lands in the large or small
        // notice matching the screen mode.
        TextView productBehindTitleTv = ViewUtils2.findViewOfType(noticeConnectStatusView,
                R.id.product_name, TextView.class);
        bindNetStatus(cardHeadLayout, noticeConnectStatusView, noticeSignStatusView, travelCardTopLayout, vSimUsingInfo);

        // The left and total order times feed both branches below: only the left time is used for
        // non-type-12 products, and both are used for the used-time text of type 12.
        long mLeftTime = vSimUsingInfo.getOrderLeftTime();
        long mTotalTime = vSimUsingInfo.getOrderTotalTime();
        String vSimLeftFluxTime = VSimViewHelper.formatMinutesTime(mLeftTime);

        // The name in the top layout and its right-hand text are hidden; the product name is shown
        // in the notice title instead.
        ViewUtils2.setVisibilityValue(thirdTimeRemainText,View.GONE);
        ViewUtils2.setVisibilityValue(productNameTv, View.GONE);
        ViewUtils2.setVisibilityValue(productBehindTitleTv,View.VISIBLE);
        ViewUtils2.setTextSequence(productBehindTitleTv, vSimUsingInfo.getProductName());
        // 先用后付产品
        if(vSimUsingInfo.getProductType() == 12){
            ViewUtils2.setVisibilityValue(productDotTv,View.GONE);
            ViewUtils2.setVisibilityValue(productDayTv, View.GONE);
            String vSimUsedFluxTime =
                    VSimViewHelper.getUsedTimeText(mTotalTime, mLeftTime);
            String payAfterTodayUsedTime =
                    ResourceUtils.getString(R.string.pay_after_use_today_used, vSimUsedFluxTime);
            ViewUtils2.setTextSequence(productPayRemainTv, highlightNumbers(payAfterTodayUsedTime,
                            ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeButton2_sp)));
            // This branch uses the cycle begin and end times, while the other branch uses the
            // order start and end times.
            String cycleBeginTime = ProductInfoUtils.formatDateTime(vSimUsingInfo.getCycleBegin());
            String cycleEndTime = ProductInfoUtils.formatDateTime(vSimUsingInfo.getCycleEnd());
            if(VSimProperties.getInstance().getPayAfterUseSubscribed()) {
                ViewUtils2.setTextSequence(productTimePeriod,
                        ResourceUtils.getString(R.string.enable_start_time,
                                cycleBeginTime));
            } else {
                ViewUtils2.setTextSequence(productTimePeriod,
                        cycleBeginTime + " - " + cycleEndTime);
            }
        }else {
            // For other products the dot appears only on small screens, and the part count is
            // always visible.
            ViewUtils2.setVisibilityValue(productDotTv,
                    !BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext()) ? View.VISIBLE : View.GONE);
            ViewUtils2.setVisibilityValue(productDayTv, View.VISIBLE);
            String beginTime = ProductInfoUtils.formatDateTime(vSimUsingInfo.getStartTime());
            String endTime = ProductInfoUtils.formatDateTime(vSimUsingInfo.getEndTime());
            // The remaining time is passed through highlightNumbers with the button-2 text size,
            // the same styling as the used-time text for type 12.
            ViewUtils2.setTextSequence(productPayRemainTv, highlightNumbers(ResourceUtils.getString(R.string.vsim_network_tips_left_new,
                    vSimLeftFluxTime),ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeButton2_sp)));
            ViewUtils2.setTextSequence(productTimePeriod,
                    beginTime+" - "+ endTime);

        }

        // 份数
        ViewUtils2.setTextSequence(productDayTv, ResourceUtils.getString(R.string.number_of_parts_ex_update,
                vSimUsingInfo.getOrderCycleIndex()));

        // 刷新通知栏和进度圈
        if (mStatus == ViewStatus.SLAVE_LIMIT
                || mStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
            // Any status not named in these three branches leaves the three sub-views with the
            // visibility they had from the layout or an earlier bind.
            updateVisibility(VisibilityFlags.FLAG_RUSHING_FLOW);
        } else if(mStatus == ViewStatus.SHOW_SPEED_ORDER_LOADING|| mStatus == ViewStatus.CHECKPAY_LOADING_LIMIT
                || mStatus == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT) {
            // The loading tip text is set from the status before the progress view is shown, so it
            // always matches the status being bound.
            ViewUtils2.setTextSequence(tvLoadingTip,getLoadingText(mStatus));
            updateVisibility(VisibilityFlags.FLAG_LIMIT_PROGRESS);
        }else if(mStatus == ViewStatus.CHECKPAY_RETRY_LIMITED || mStatus == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY){
            // Both retry statuses show the same accelerate-failed text; only the retry sub-view
            // stays visible.
            ViewUtils2.setTextSequence(tvFailedStatement,
                    ResourceUtils.getString(R.string.mini_connect_bar_load_accelerate_failed));
            updateVisibility(VisibilityFlags.FLAG_LOADING_RETRY);
        }
    }



    @Override
    public View createView(Context context) {
        // The returned view must contain every id bindView looks up; bindView does not inflate
        // anything itself.
        return inflateView(context, R.layout.travel_card_slave_limit);
    }

    /**
     * Each flag bit is tested on its own. With FLAG_LIMIT_PROGRESS (0x02): 0x02 & 0x01 is 0, so
     * rushing flow is gone; 0x02 & 0x02 is non-zero, so progress is visible; 0x02 & 0x04 is 0, so
     * retry is gone. Callers pass a single flag, so exactly one view shows.
     */
    private void updateVisibility(final int vsimStatus) {
        ViewUtils2.setVisibilityValue(rushingFlowView,
                (vsimStatus & VisibilityFlags.FLAG_RUSHING_FLOW) != 0 ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(limitProgressView,
                (vsimStatus & VisibilityFlags.FLAG_LIMIT_PROGRESS) != 0 ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(loadingRetryView,
                (vsimStatus & VisibilityFlags.FLAG_LOADING_RETRY) != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 可见性状态值.
     */
    private interface VisibilityFlags {
        /**
         * 已限速, 抢速通知显示标记.
         */
        int FLAG_RUSHING_FLOW = 0x01;
        /**
         * 进度圈, 限速进度显示标记.
         */
        int FLAG_LIMIT_PROGRESS = 0x02;

        /**
         * 加载失败通知显示标记.
         */
        int FLAG_LOADING_RETRY = 0x04;
    }
}
