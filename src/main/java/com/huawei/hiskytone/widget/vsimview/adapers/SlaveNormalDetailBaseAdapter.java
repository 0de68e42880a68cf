/*
 * Binds a VSimUsingInfo snapshot onto an already inflated detail card for the slave VSIM states,
 * and subclasses supply the log tag and call the protected helpers. bindView is the main path: it
 * checks for a big screen, looks up the views, and fills in the operator line and the network
 * quality row (through showNetworkQualityLayout). It then shows either the time package or the
 * flux package, depending on whether the order type is 1. It also caches four text views in
 * fields, which updateAccelerateFlux later rewrites, so bindView has to run on a view before that
 * method is used. bindWeakNetBottom keeps lastFeedTime across calls, which throttles the feedback
 * button to once every ten minutes.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.huawei.hicloud.databinding.action.NormalClickActionWrapper;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.vsim.WeakNetInfo;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.repositories.memory.WifiApBarControllerCache;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.OrderParams2;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.support.data.model.network.NetWorkQuality;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public abstract class SlaveNormalDetailBaseAdapter extends VSimUsingViewAdapter {

    private static final String TAG = "SlaveNormalDetailMinibarAdapter";

    /**
     * Assigned from the time_pkg layout on every bindView; stays null until the first bind.
     */
    private TextView dayNumberView;

    private TextView dayNumberTimePeriodView;

    /**
     * Written by bindView with today's used traffic, and overwritten by updateAccelerateFlux with
     * the accelerate-left figure.
     */
    private TextView todayUsedView;

    private TextView todayUsedDecView;

    protected RecordCouponDetail callback;

    /**
     * Wall-clock millis of the last bindWeakNetBottom call that saw hint status 5. It starts at 0,
     * so a status-4 bind shows the feedback button until some status-5 bind has happened, because
     * now minus 0 is far over ten minutes.
     */
    private long lastFeedTime;

    /**
     * Recomputed at the start of every bindView and read by showNetworkQualityLayout to choose the
     * _large view ids, so that method depends on bindView having set it for the same view.
     */
    private boolean isLargeLayout;

    /**
     * Created lazily on the first network-quality bind and then reused for every later click
     * binding, so each bind does not allocate a new wrapper.
     */
    private NormalClickActionWrapper clickAction;

    public SlaveNormalDetailBaseAdapter(ViewStatus... status) {
        super(status);
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    /**
     * Subclass-supplied tag used by every log call in this class.
     */
    protected abstract String getLogTag();

    /**
     * With the hotspot on, the tip is shown only when the cached state is over its threshold.
     * Otherwise its visibility is left as it was. With the hotspot off, the tip is always hidden.
     */
    private void bindWifiApState(View apTipView) {
        if (NetworkUtils2.isWifiApEnabled()) {
            Logger2.info(getLogTag(), "onBindNetSubViewData() : wifi ap enable");
            WifiApState wifiApState = WifiApBarControllerCache.getInstance().getCached();
            Logger2.info(getLogTag(), "checkApLayout() : wifiApState = " + wifiApState.toString());
            if (wifiApState.isOverThreshold()) {
                Logger2.info(getLogTag(), "onBindNetSubViewData() : showApTip");
                ViewUtils2.setVisibilityValue(apTipView, View.VISIBLE);
            }
        } else {
            Logger2.info(getLogTag(), "onBindNetSubViewData() : wifi ap disable");
            ViewUtils2.setVisibilityValue(apTipView, View.GONE);
        }
    }

    private NormalClickActionWrapper getOrCreateClickAction() {
        if (null != clickAction) {
            return clickAction;
        } else {
            return clickAction =
                    new NormalClickActionWrapper<>(o -> launchTargetPage(o));
        }
    }

    /**
     * The click argument is ignored. Every click opens the same order page from the base activity,
     * with from-where value 3 and tryout set to false.
     */
    private static void launchTargetPage(Object mView) {
        Launcher.of(ActivityStack.getBaseActivity())
                .target(new OrderParams2().setFromWhere(3)
                        .setTryoutOrder(false))
                .launch();
    }

    /**
     * Click handler for the 24-hour tip icon; it passes the clicked view and false to the helper.
     */
    private static void hideTipsView(View view) {
        VSimViewHelper.showUsedMoreThan24HTip(view, false);
    }

    /**
     * Requires a non-null weakNetInfo, because it is dereferenced without a check; bindView only
     * calls this after testing it. Precedence is: null quality hides the row, then limit statuses,
     * then a 2G mobile type, then the quality level. For example, status SLAVE_NORMAL with a "4G"
     * type and a GENERAL level shows the "normal" text with the notice icon hidden.
     */
    private void showNetworkQualityLayout(View view, OperatorNetworkQuality networkQuality,
                                          WeakNetInfo weakNetInfo, ViewStatus status) {
        String qualityResult;
        if (networkQuality == null) {
            Logger2.warn(getLogTag(), "showNetworkQualityLayout quality is null");
            ViewUtils2.setVisibilityValue(view, View.GONE);
            return;
        }
        if (networkQuality.getNetWorkQuality() == null) {
            Logger2.warn(getLogTag(), "NetWorkQuality quality is null");
            ViewUtils2.setVisibilityValue(view, View.GONE);
            return;
        }
        ViewUtils2.setVisibilityValue(view, View.VISIBLE);
        TextView networkQualityText;
        ImageView signalNoticeIcon;
        ImageView ivQualityRightIcon;
        // The large and small layouts use separate view ids, so the lookups must follow
        // isLargeLayout or they would find views in the hidden variant.
        if (isLargeLayout) {
            networkQualityText = ViewUtils2.findViewOfType(view,
                    R.id.network_quality_text_large, TextView.class);
            signalNoticeIcon = ViewUtils2.findViewOfType(view,
                    R.id.ic_card_signal_notice_icon_large, ImageView.class);
            ivQualityRightIcon = ViewUtils2.findViewOfType(view,
                    R.id.network_quality_right_icon_large, ImageView.class);
        } else {
            networkQualityText = ViewUtils2.findViewOfType(view,
                    R.id.network_quality_text, TextView.class);
            signalNoticeIcon = ViewUtils2.findViewOfType(view,
                    R.id.ic_card_signal_notice_icon, ImageView.class);
            ivQualityRightIcon = ViewUtils2.findViewOfType(view,
                    R.id.network_quality_right_icon, ImageView.class);
        }

        // Resets the icons because views are reused between binds. Only the unstable branches
        // below turn the notice icon back on.
        ViewUtils2.setVisibilityValue(signalNoticeIcon, View.GONE);
        ViewUtils2.setVisibilityValue(ivQualityRightIcon, View.VISIBLE);

        ViewUtils2.setOnClickListenerSafe(view, getOrCreateClickAction());
        // These limit and checkpay statuses override everything else: the limit tip is shown and
        // neither the mobile type nor the quality level is looked at.
        boolean needShowOrderLimit = (status == ViewStatus.SLAVE_LIMIT || status ==
                ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT || status ==
                ViewStatus.SHOW_SPEED_ORDER_LOADING || status ==
                ViewStatus.CHECKPAY_RETRY_LIMITED || status == ViewStatus
                .CHECKPAY_RETRY_LIMITED_STRATEGY || status ==
                ViewStatus.CHECKPAY_LOADING_LIMIT || status ==
                ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
        if (needShowOrderLimit) {
            qualityResult = ResourceUtils.getString(R.string.vsim_network_tips_limit);
            ViewUtils2.setTextSequence(networkQualityText, qualityResult);
            return;
        }

        // Checked before the quality level, so a 2G connection reads as unstable even when the
        // level is EXCELLENT_NETWORK.
        if ("2G".equals(weakNetInfo.getMobileType())) {
            ViewUtils2.setVisibilityValue(signalNoticeIcon, View.VISIBLE);
            qualityResult = ResourceUtils.getString(R.string.notify_product_network_instable);
            ViewUtils2.setTextSequence(networkQualityText, qualityResult);
            return;
        }
        Logger2.debug(getLogTag(), "quality.getNetWorkQuality\uFF1A" +
                networkQuality.getNetWorkQuality());

        NetWorkQuality networkLevel = networkQuality.getNetWorkQuality();
        // EXCELLENT and NORMAL both map to the "great" text, and GENERAL maps to "normal". Any
        // other level, including ones not listed here, falls into the unstable branch with the
        // notice icon.
        if (networkLevel.equals(NetWorkQuality.EXCELLENT_NETWORK) ||
                networkLevel.equals(NetWorkQuality.NORMAL_NETWORK)) {
            qualityResult = ResourceUtils.getString(R.string.notify_product_network_great);
        } else if (networkLevel.equals(NetWorkQuality.GENERAL_NETWORK)) {
            qualityResult = ResourceUtils.getString(R.string.notify_product_network_normal);
        } else {
            ViewUtils2.setVisibilityValue(signalNoticeIcon, View.VISIBLE);
            qualityResult = ResourceUtils.getString(R.string.notify_product_network_instable);
        }

        ViewUtils2.setTextSequence(networkQualityText, qualityResult);
    }

    /**
     * Writes the product name into line_two_tv under the given view.
     */
    protected void bindLineTwoText(View view, VSimUsingInfo vSimUsingInfo) {
        TextView lintChild = ViewUtils2.findViewOfType(view, R.id.line_two_tv, TextView.class);

        ViewUtils2.setTextSequence(lintChild, vSimUsingInfo.getProductName());

    }

    /**
     * Decides whether the card shows the plain network notice layout or the weak-net bottom, and
     * fills in the bottom's texts. It starts from notice visible, bottom hidden and feedback
     * button hidden, then applies the weak-net hint status, then an out-of-service override, and
     * finally the hotspot tip.
     */
    protected void bindWeakNetBottom(View view, VSimUsingInfo vSimUsingInfo) {
        View cardDetailNetNotificationLayout = ViewUtils2.findViewOfType(view,
                R.id.card_detail_network_notice_layout, View.class);
        View cardDetailWeakNetBottom = ViewUtils2.findViewOfType(view,
                R.id.detail_card_weaknet_bottom, View.class);

        TextView detailCardProductName = ViewUtils2.findViewOfType(cardDetailWeakNetBottom,
                R.id.operator_product_name, TextView.class);
        TextView cardOperatorCycleTv = ViewUtils2.findViewOfType(cardDetailWeakNetBottom,
                R.id.operator_cycle_tv, TextView.class);
        EmuiButton operationFeed = ViewUtils2.findViewOfType(cardDetailWeakNetBottom,
                R.id.operation_feed, EmuiButton.class);
        TextView operatorNetworkTips = ViewUtils2.findViewOfType(cardDetailWeakNetBottom,
                R.id.operator_network_tips, TextView.class);

        // Default state before the status branches, so a null weakNetInfo leaves the notice layout
        // showing unless the out-of-service check below changes it.
        ViewUtils2.setVisibilityValue(cardDetailNetNotificationLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(cardDetailWeakNetBottom, View.GONE);
        ViewUtils2.setVisibilityValue(operationFeed, View.GONE);

        WeakNetInfo weakNetInfo = vSimUsingInfo.getWeakNetInfo();
        int orderCount = vSimUsingInfo.getOrderCycleIndex();
        Logger2.info(getLogTag(), "slave normal orderCount " + orderCount);

        // For order type 1 the cycle text is not written here, so it keeps whatever the view last
        // held.
        boolean drawoverlays = (vSimUsingInfo.getOrderType() == 1);

        ViewUtils2.setTextSequence(detailCardProductName,
                vSimUsingInfo.getProductName());
        if (!drawoverlays) {
            ViewUtils2.setTextSequence(cardOperatorCycleTv,
                    ResourceUtils.getString(R.string.number_of_parts_ex_update,
                            orderCount));
        }

        // A new listener is set on every bind. A click only stores the error-status toast string
        // as the feedback status in the shared weak-net cache.
        ViewUtils2.setOnClickListenerSafe(operationFeed, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeakNetInfoMemoryCache.getInstance().setFeedbackStatus(ResourceUtils
                        .getString(R.string.mini_bar_network_error_status_toast));
            }
        });

        if (weakNetInfo != null) {
            int statusCode = weakNetInfo.getWeakNetHintViewStatus();
            Logger2.debug(getLogTag(), "weakStatus: " + statusCode + ";WeakCode\uFF1A " +
                    weakNetInfo.getWeakCode());
            // Status 4 shows the no-service tip. The feedback button appears only once ten minutes
            // (600,000 ms) have passed since the last status-5 bind. For example, with
            // lastFeedTime 1,000,000 a bind at 1,300,000 keeps it hidden, and a bind at 1,600,000
            // shows it.
            if (statusCode == 4) {
                ViewUtils2.setVisibilityValue(cardDetailNetNotificationLayout, View.GONE);
                ViewUtils2.setVisibilityValue(cardDetailWeakNetBottom, View.VISIBLE);
                long currentTime = System.currentTimeMillis();
                ViewUtils2.setTextSequence(operatorNetworkTips,
                        ResourceUtils.getString(R.string.vsim_noservice_tips_update));
                Logger2.info(getLogTag(),
                        "lastFeedTime\uFF1A" + lastFeedTime + ";currentTime: " + currentTime);
                if (currentTime - lastFeedTime >= (10 * 60 * 1000)) {
                    ViewUtils2.setVisibilityValue(operationFeed, View.VISIBLE);
                }
            } else if (statusCode == 5) {
                ViewUtils2.setVisibilityValue(cardDetailNetNotificationLayout, View.GONE);
                ViewUtils2.setVisibilityValue(cardDetailWeakNetBottom, View.VISIBLE);
                ViewUtils2.setVisibilityValue(operationFeed, View.GONE);
                ViewUtils2.setTextSequence(operatorNetworkTips,
                        ResourceUtils.getString(R.string.mini_bar_network_error_feedback_status));
                lastFeedTime = System.currentTimeMillis();
            } else {
                // For any other status, weak code 3 still switches to the weak-net bottom with the
                // no-service tip; every other code keeps the notice layout.
                if (weakNetInfo.getWeakCode() == 3) {
                    ViewUtils2.setVisibilityValue(cardDetailNetNotificationLayout, View.GONE);
                    ViewUtils2.setVisibilityValue(cardDetailWeakNetBottom, View.VISIBLE);
                    ViewUtils2.setTextSequence(operatorNetworkTips,
                            ResourceUtils.getString(R.string.vsim_noservice_tips_update));
                } else {
                    ViewUtils2.setVisibilityValue(cardDetailNetNotificationLayout, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(cardDetailWeakNetBottom, View.GONE);
                }
            }
        }

        ViewStatus status = vSimUsingInfo.getStatus();
        // Runs after the weak-net branches, so these three out-of-service statuses always end on
        // the weak-net bottom with the no-service tip, even when weakNetInfo is null. It does not
        // touch the feedback button, so a button shown by status 4 stays visible.
        if (status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL || status == ViewStatus
                .OUT_OF_SERVICE_SLAVE_PRELOAD || status == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
            ViewUtils2.setVisibilityValue(cardDetailNetNotificationLayout, View.GONE);
            ViewUtils2.setVisibilityValue(cardDetailWeakNetBottom, View.VISIBLE);
            ViewUtils2.setTextSequence(operatorNetworkTips, ResourceUtils
                    .getString(R.string.vsim_noservice_tips_update));
        }

        View ivApTip = ViewUtils2.findViewOfType(view, R.id.layoutApTip, View.class);

        bindWifiApState(ivApTip);
    }

    @Override
    public void bindView(View view, VSimUsingInfo vSimUsingInfo) {
        // Must be set before showNetworkQualityLayout is called further down, which reads it.
        isLargeLayout = BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext());
        View dayPeriodLayout = ViewUtils2.findViewOfType(view, R.id.time_pkg, View.class);
        View fluxPackageLayout = ViewUtils2.findViewOfType(view, R.id.flux_pkg, View.class);
        View networkQualityLayout;
        if (isLargeLayout) {
            networkQualityLayout = ViewUtils2.findViewOfType(view,
                    R.id.network_quality_layout_large, View.class);
        } else {
            networkQualityLayout = ViewUtils2.findViewOfType(view,
                    R.id.network_quality_layout, View.class);
        }

        View cardDetailNetNotificationLayout = ViewUtils2.findViewOfType(view,
                R.id.card_detail_network_notice_layout, View.class);
        View cardDetailWeakNetBottom = ViewUtils2.findViewOfType(view,
                R.id.detail_card_weaknet_bottom, View.class);
        View netSubInfoLayout = ViewUtils2.findViewOfType(view,
                R.id.network_sublayout_country_info, View.class);
        View netSubInfoLayoutLargeScreen = ViewUtils2.findViewOfType(view,
                R.id.network_sublayout_large_country_info, View.class);

        TextView detailCardProductName = ViewUtils2.findViewOfType(cardDetailWeakNetBottom,
                R.id.operator_product_name, TextView.class);
        TextView cardOperatorCycleTv = ViewUtils2.findViewOfType(cardDetailWeakNetBottom,
                R.id.operator_cycle_tv, TextView.class);
        EmuiButton operationFeed = ViewUtils2.findViewOfType(cardDetailWeakNetBottom,
                R.id.operation_feed, EmuiButton.class);

        ViewStatus status = vSimUsingInfo.getStatus();
        // State code 10 selects colour 9 for the feedback button text; every other code selects
        // colour 2.
        if (ViewStatusUtils.getVSimStateCode(status) == 10) {
            ViewUtils2.setTextColorValue(operationFeed, ResourceUtils.getColor(R.color
                    .h_emuiColor9));
        } else {
            ViewUtils2.setTextColorValue(operationFeed, ResourceUtils.getColor(R.color
                    .h_emuiColor2));
        }
        // Resets the notice and weak-net views on each bind; only the out-of-service check at the
        // end switches them.
        ViewUtils2.setVisibilityValue(cardDetailNetNotificationLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(cardDetailWeakNetBottom, View.GONE);

        // Exactly one of the two country-info sublayouts is left visible, matching the screen
        // size.
        if (isLargeLayout) {
            ViewUtils2.setVisibilityValue(netSubInfoLayoutLargeScreen, View.VISIBLE);
            ViewUtils2.setVisibilityValue(netSubInfoLayout, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(netSubInfoLayout, View.VISIBLE);
            ViewUtils2.setVisibilityValue(netSubInfoLayoutLargeScreen, View.GONE);
        }

        // Order type 1 selects the flux (accelerate) presentation below; every other type uses the
        // time-based day-period presentation.
        boolean drawoverlays = (vSimUsingInfo.getOrderType() == 1);

        // Cached in fields so updateAccelerateFlux can later rewrite the today-used texts without
        // a view reference.
        dayNumberView = ViewUtils2.findViewOfType(dayPeriodLayout, R.id.day_number, TextView.class);
        dayNumberTimePeriodView = ViewUtils2.findViewOfType(dayPeriodLayout,
                R.id.day_number_time_period, TextView.class);
        todayUsedView = ViewUtils2.findViewOfType(dayPeriodLayout, R.id.today_used, TextView.class);
        todayUsedDecView = ViewUtils2.findViewOfType(dayPeriodLayout, R.id.today_used_dec,
                TextView.class);

        TextView operatorName = ViewUtils2.findViewOfType(view, R.id.operator_name, TextView.class);
        TextView operatorNameForLargeLayout =
                ViewUtils2.findViewOfType(view, R.id.operator_name_large, TextView.class);
        TextView networkStandard = ViewUtils2.findViewOfType(view, R.id.network_standard,
                TextView.class);
        TextView networkStandardForLargeLayout =
                ViewUtils2.findViewOfType(view, R.id.network_standard_large, TextView.class);

        TextView currentRemainTime = ViewUtils2.findViewOfType(dayPeriodLayout, R.id
                .current_remain_time, TextView.class);
        View ivTipsIcon = ViewUtils2.findViewOfType(dayPeriodLayout, R.id.iv_tips_icon,
                View.class);
        TextView currentRemain = ViewUtils2.findViewOfType(dayPeriodLayout, R.id.current_remain,
                TextView.class);
        TextView currentRemainFlux = ViewUtils2.findViewOfType(fluxPackageLayout, R.id
                .current_remain_flux, TextView.class);
        TextView termOfValidity = ViewUtils2.findViewOfType(fluxPackageLayout, R.id
                .term_of_validity, TextView.class);

        String operatorNameText = vSimUsingInfo.getOperatorName();
        // The mobile type from weakNetInfo wins; when it is missing or empty, the network mode
        // from the using info is used instead.
        String networkStandardText = null;
        long dayTime = vSimUsingInfo.getOrderLeftTime();
        long allUsedText = vSimUsingInfo.getCurrentCycleTotalTraffic();

        WeakNetInfo weakNetInfo = vSimUsingInfo.getWeakNetInfo();

        if (weakNetInfo != null) {
            showNetworkQualityLayout(networkQualityLayout, weakNetInfo.getNetworkQuality(),
                    weakNetInfo, vSimUsingInfo.getStatus());
            networkStandardText = weakNetInfo.getMobileType();
        } else {
            ViewUtils2.setVisibilityValue(networkQualityLayout, View.GONE);
        }

        if (StringUtils3.isEmpty(networkStandardText)) {
            networkStandardText = vSimUsingInfo.getNetworkMode();
        }

        Logger2.info(getLogTag(), "operatorName is: " + operatorNameText + ", netMode is:" +
                networkStandardText);

        // Both the normal and the large operator views are always filled, and layout visibility
        // decides which one is seen. With no operator name, the default status text is shown and
        // the standard is hidden whatever its value; with a name but no standard, only the name is
        // shown.
        if (StringUtils3.isEmpty(operatorNameText)) {
            String signalText = ResourceUtils.getString(R.string.net_default_status);
            ViewUtils2.setTextSequence(operatorName, signalText);
            ViewUtils2.setTextSequence(operatorNameForLargeLayout, signalText);
            ViewUtils2.setVisibilityValue(networkStandard, View.GONE);
            ViewUtils2.setVisibilityValue(networkStandardForLargeLayout, View.GONE);
        } else {
            if (StringUtils3.isEmpty(networkStandardText)) {
                ViewUtils2.setTextSequence(operatorName, operatorNameText);
                ViewUtils2.setTextSequence(operatorNameForLargeLayout, operatorNameText);
                ViewUtils2.setVisibilityValue(networkStandard, View.GONE);
                ViewUtils2.setVisibilityValue(networkStandardForLargeLayout, View.GONE);
            } else {
                ViewUtils2.setTextSequence(operatorName, operatorNameText);
                ViewUtils2.setTextSequence(operatorNameForLargeLayout, operatorNameText);
                ViewUtils2.setVisibilityValue(networkStandard, View.VISIBLE);
                ViewUtils2.setVisibilityValue(networkStandardForLargeLayout, View.VISIBLE);

                ViewUtils2.setTextSequence(networkStandard, networkStandardText);
                ViewUtils2.setTextSequence(networkStandardForLargeLayout, networkStandardText);
            }
        }

        // For order type 1 these hold the accelerate order's left and total traffic. Otherwise
        // they hold the order's left and total time, so the same variables feed either flux or
        // time formatting below.
        long leftTraffic;
        if (drawoverlays) {
            leftTraffic = vSimUsingInfo.getAccelerateOrderLeftTraffic();
        } else {
            leftTraffic = vSimUsingInfo.getOrderLeftTime();
        }

        long totalTime;
        if (drawoverlays) {
            totalTime = vSimUsingInfo.getAccelerateOrderTotalTraffic();
        } else {
            totalTime = vSimUsingInfo.getOrderTotalTime();
        }

        // Only the remaining flux is written here. The day-number views are hidden, and the
        // day-period layout is itself hidden further down.
        if (drawoverlays) {
            // Accelerate order presentation.
            ViewUtils2.setTextSequence(currentRemainFlux, VSimViewHelper.formatFlux(leftTraffic));
            ViewUtils2.setVisibilityValue(dayNumberView, View.GONE);
            ViewUtils2.setVisibilityValue(dayNumberTimePeriodView, View.GONE);
        } else {
            int productType = vSimUsingInfo.getProductType();
            // Product type 14 shows used time against total time, plus a free-time title built
            // from the total. It leaves the tips icon and the period view's visibility unchanged.
            if (productType == 14) {
                ViewUtils2.setVisibilityValue(dayNumberView, View.GONE);
                ViewUtils2.setTextSequence(currentRemain,
                        ResourceUtils.getString(R.string.pay_after_use_today_used_time));
                String timePeriodText = VSimViewHelper.getUsedTimeText(totalTime, leftTraffic);
                ViewUtils2.setTextSequence(currentRemainTime, timePeriodText);
                String freeTime = VSimViewHelper.formatMinutesTime(totalTime);
                ViewUtils2.setTextSequence(dayNumberTimePeriodView,
                        ResourceUtils.getString(R.string.pay_after_use_free_title, freeTime));
            } else if (productType == 12) {
                ViewUtils2.setVisibilityValue(dayNumberView, View.GONE);
                ViewUtils2.setVisibilityValue(dayNumberTimePeriodView, View.VISIBLE);
                ViewUtils2.setVisibilityValue(ivTipsIcon, View.GONE);
                ViewUtils2.setTextSequence(currentRemain,
                        ResourceUtils.getString(R.string.pay_after_use_today_used_time));
                String usedAndTotalTime = VSimViewHelper.getUsedTimeText(totalTime, leftTraffic);
                ViewUtils2.setTextSequence(currentRemainTime, usedAndTotalTime);
                String startTimeText = ProductInfoUtils.formatDateTime(vSimUsingInfo.getCycleBegin
                        ());
                String endTimeText = ProductInfoUtils.formatDateTime(vSimUsingInfo.getCycleEnd());
                if (VSimProperties.getInstance().getPayAfterUseSubscribed()) {
                    ViewUtils2.setTextSequence(dayNumberTimePeriodView,
                            ResourceUtils.getString(R.string.enable_start_time, startTimeText));
                } else {
                    ViewUtils2.setTextSequence(dayNumberTimePeriodView,
                            startTimeText + " - " + endTimeText);
                }
                if (VSimViewHelper.isMoreThan24H(totalTime, leftTraffic)) {
                    ViewUtils2.setVisibilityValue(ivTipsIcon, View.VISIBLE);
                    ViewUtils2.setOnClickListenerSafe(ivTipsIcon,
                            SlaveNormalDetailBaseAdapter::hideTipsView);
                }
            } else {
                // Every other product type shows the remaining time, the cycle index as the day
                // number, and the order's start-to-end range.
                ViewUtils2.setVisibilityValue(dayNumberView, View.VISIBLE);
                ViewUtils2.setVisibilityValue(dayNumberTimePeriodView, View.VISIBLE);
                ViewUtils2.setTextSequence(currentRemain,
                        ResourceUtils.getString(R.string.mini_connect_bar_left_new));
                String remainTimeTxt = VSimViewHelper.formatMinutesTime(leftTraffic);
                ViewUtils2.setTextSequence(currentRemainTime, remainTimeTxt);

                int orderCount = vSimUsingInfo.getOrderCycleIndex();
                ViewUtils2.setTextSequence(dayNumberView,
                        ResourceUtils.getString(R.string.number_of_parts_ex_update, orderCount));
                String startTimeText = ProductInfoUtils.formatDateTime(vSimUsingInfo.getStartTime
                        ());
                String endTimeText = ProductInfoUtils.formatDateTime(vSimUsingInfo.getEndTime());
                ViewUtils2.setTextSequence(dayNumberTimePeriodView,
                        startTimeText + " - " + endTimeText);
            }
        }

        // Exactly one of the flux and day-period layouts is shown. The validity text formats the
        // order's left time, read into dayTime earlier, and today-used shows the current cycle's
        // total traffic.
        if (drawoverlays) {
            ViewUtils2.setVisibilityValue(fluxPackageLayout, View.VISIBLE);
            ViewUtils2.setVisibilityValue(dayPeriodLayout, View.GONE);
            ViewUtils2.setTextSequence(termOfValidity,
                    VSimViewHelper.formatMinutesTime(dayTime));
        } else {
            ViewUtils2.setVisibilityValue(fluxPackageLayout, View.GONE);
            ViewUtils2.setVisibilityValue(dayPeriodLayout, View.VISIBLE);
            ViewUtils2.setTextSequence(todayUsedView, VSimViewHelper.formatFlux(allUsedText));
            ViewUtils2.setTextSequence(todayUsedDecView, ResourceUtils.getString(R.string
                    .used_flux_txt_today));
        }

        // Unlike bindWeakNetBottom, only these two statuses apply (preload is not included). They
        // switch to the weak-net bottom with its feedback button hidden and fill in the product
        // name, plus the cycle text when the order type is not 1.
        if (status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL || status == ViewStatus
                .OUT_OF_SERVICE_SLAVE_LIMIT) {
            ViewUtils2.setVisibilityValue(cardDetailNetNotificationLayout, View.GONE);
            ViewUtils2.setVisibilityValue(cardDetailWeakNetBottom, View.VISIBLE);
            ViewUtils2.setVisibilityValue(operationFeed, View.GONE);

            int orderCount = vSimUsingInfo.getOrderCycleIndex();
            Logger2.info(getLogTag(), "slave normal orderCount " + orderCount);

            ViewUtils2.setTextSequence(detailCardProductName, vSimUsingInfo.getProductName());
            if (!drawoverlays) {
                ViewUtils2.setTextSequence(cardOperatorCycleTv, ResourceUtils.getString(R.string
                        .number_of_parts_ex_update, orderCount));
            }
        }
    }

    /**
     * Stores the callback in the protected field for subclasses.
     */
    public void setCallback(RecordCouponDetail callback) {
        this.callback = callback;
    }

    /**
     * Update accelerate flux data.
     *
     * @param allUsedText Accelerate left flux
     */
    protected void updateAccelerateFlux(int allUsedText) {
        // Depends on the views cached by the last bindView call. It only changes their text, not
        // the visibility of the day-period layout.
        ViewUtils2.setTextSequence(todayUsedDecView, ResourceUtils.getString(R.string
                .acc_left_flux_tip));
        // The int argument goes to bytesToMb, so it is limited to Integer.MAX_VALUE. The first two
        // entries of the formatted result are joined with a single space.
        long accLeftFluxInMb = VsimUtils.bytesToMb(allUsedText);
        Logger2.info(getLogTag(), "updateAccelerate, accLeftMb: " + accLeftFluxInMb);
        String[] fluxTrafficUnit = VsimUtils.formatFluxData(accLeftFluxInMb);
        String fluxTrafficData = fluxTrafficUnit[0] + " " + fluxTrafficUnit[1];
        ViewUtils2.setTextSequence(todayUsedView, fluxTrafficData);
    }
}
