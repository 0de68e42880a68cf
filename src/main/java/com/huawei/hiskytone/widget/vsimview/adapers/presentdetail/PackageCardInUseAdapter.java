/*
 * Binds the detail page of a present card that is in use, for the slave, limited and
 * out-of-service statuses passed to the base class. bindView fills in the card picture and total
 * flux, then works out the network area. getNetworkTips picks the quality text and tips icon, and
 * bindLeftValueViews fills remaining traffic, time and operator only for state codes 9 and 10.
 * bindWeakNetView runs last, so its weak-network choices override the visibilities set earlier.
 * Tapping the network row goes through a click wrapper that is created once and cached in a field.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.presentdetail;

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
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.OrderParams2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.network.NetWorkQuality;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * 使用中的套餐礼品卡详情页的展示Adapter
 *
 */
public class PackageCardInUseAdapter extends PresentCardBaseAdapter {
    private static final String TAG = "PackageCardInUseAdapter";
    /**
     * Created lazily by getClickAction on first need and then reused for every later bind, so the
     * same wrapper instance is attached each time.
     */
    private NormalClickActionWrapper clickAction;

    /**
     * 构造函数，设置本展示Adapter可以适用的View的状态
     */
    public PackageCardInUseAdapter() {
         super(ViewStatus.SLAVE_LIMIT, ViewStatus.SHOW_SPEED_ORDER_LOADING, ViewStatus.CHECKPAY_LOADING_LIMIT,
             ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT, ViewStatus.CHECKPAY_RETRY_LIMITED,
             ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY, ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT,
             ViewStatus.SLAVE_NORMAL, ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
    }

    /**
     * Returns the cached wrapper and builds it on the first call; the wrapper forwards its
     * argument to the static onNetworkLayoutClick.
     */
    private NormalClickActionWrapper getClickAction() {
        if (clickAction != null) {
            return clickAction;
        }
        clickAction = new NormalClickActionWrapper<>(obj -> onNetworkLayoutClick(obj));
        return clickAction;
    }

    /**
     * Returns the text for the network quality row and, as a side effect, sets the tips icon
     * inside parentView, which is shown only for 2G or for a quality outside the excellent, normal
     * and general levels. Limit statuses are checked first, so they get the limit text even when
     * no weak-net data exists. Returns null when the weak-net info, its quality holder or the
     * quality value is missing. Example: status SLAVE_NORMAL, mobile type 4G and quality
     * GENERAL_NETWORK give the normal text with the icon hidden.
     */
    private String getNetworkTips(View parentView, VSimUsingInfo usingInfo) {
        ImageView networkTipsView = ViewUtils2.findViewOfType(parentView, R.id.network_tips_view, ImageView.class);
        // Reset first so that a view reused from an earlier bind does not keep showing the icon.
        ViewUtils2.setVisibilityValue(networkTipsView, View.GONE);
        ViewStatus status = usingInfo.getStatus();
        // These seven statuses are the limit-type ones among the nine accepted by the constructor;
        // only SLAVE_NORMAL and OUT_OF_SERVICE_SLAVE_NORMAL fall through to the quality checks.
        boolean isNeedUpgrade = status == ViewStatus.SLAVE_LIMIT || status == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT
                || status == ViewStatus.SHOW_SPEED_ORDER_LOADING
                || status == ViewStatus.CHECKPAY_RETRY_LIMITED || status == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY
                || status == ViewStatus.CHECKPAY_LOADING_LIMIT || status == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT;
        if (isNeedUpgrade) {
            return ResourceUtils.getString(R.string.vsim_network_tips_limit);
        }
        WeakNetInfo weakNetInfo = usingInfo.getWeakNetInfo();
        if (weakNetInfo == null) {
            return null;
        }

        String mobileType = weakNetInfo.getMobileType();
        // A 2G connection is reported as unstable whatever quality value it carries.
        if ("2G".equals(mobileType)) {
            String netWorkStatus = ResourceUtils.getString(R.string.notify_product_network_instable);
            ViewUtils2.setVisibilityValue(networkTipsView, View.VISIBLE);
            return netWorkStatus;
        }

        OperatorNetworkQuality operatorNetworkQuality = weakNetInfo.getNetworkQuality();
        if (operatorNetworkQuality == null) {
            return null;
        }

        NetWorkQuality netWorkQuality = operatorNetworkQuality.getNetWorkQuality();
        if (netWorkQuality == null) {
            return null;
        }
        String netWorkStatus;
        if (netWorkQuality.equals(NetWorkQuality.EXCELLENT_NETWORK)
                || netWorkQuality.equals(NetWorkQuality.NORMAL_NETWORK)) {
            netWorkStatus = ResourceUtils.getString(R.string.notify_product_network_great);
        } else if (netWorkQuality.equals(NetWorkQuality.GENERAL_NETWORK)) {
            netWorkStatus = ResourceUtils.getString(R.string.notify_product_network_normal);
        } else {
            ViewUtils2.setVisibilityValue(networkTipsView, View.VISIBLE);
            netWorkStatus = ResourceUtils.getString(R.string.notify_product_network_instable);
        }
        return netWorkStatus;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View createView(Context context) {
        return inflateLayout(context, R.layout.vsim_detail_presentcard_inused);
    }

    /**
     * Does nothing when the card record, the using info or the card inside the record is null,
     * which leaves the view as it was. The call order matters: the quality row is first forced
     * visible, the out-of-service statuses then swap it for the weak-net area, and bindWeakNetView
     * runs last and may change both again.
     */
    @Override
    public void bindView(View currentView, VSimUsingInfo vSimData) {
        if (presentCardRecord == null) {
            Logger.error(TAG, "onBindViewData presentCardRecord is null.");
            return;
        }

        if (vSimData == null) {
            Logger.error(TAG, "onBindViewData vSimData is null.");
            return;
        }

        PresentCard presentCard = presentCardRecord.getCardInfo();
        if (presentCard == null) {
            Logger.error(TAG, "onBindViewData presentCard is null.");
            return;
        }

        ImageView presentCardImg = ViewUtils2.findViewOfType(currentView, R.id.detail_present_card_img,
            ImageView.class);
        GlideImageLoader2.loadDefault2(presentCard.getDescPic(), presentCardImg);

        TextView cardTotalFlux = ViewUtils2.findViewOfType(currentView, R.id.card_total_flux, TextView.class);

        View cashCardInfoLayout = ViewUtils2.findViewOfType(currentView, R.id.cash_card_info_layout, View.class);

        TextView presentCardLeaveFlux = ViewUtils2.findViewOfType(cashCardInfoLayout, R.id.present_card_leave_flux,
            TextView.class);
        TextView productValidityDate = ViewUtils2.findViewOfType(cashCardInfoLayout, R.id.product_validity_date,
            TextView.class);
        int floor = presentCard.getThreshold();
        int threshold = floor;
        // floor and threshold hold the same value. The product is computed in long so a large
        // threshold cannot overflow int; for example, 3 becomes 3072 before formatting.
        ViewUtils2.setTextSequence(cardTotalFlux, VSimViewHelper.formatFlux(threshold * 1024L));
        View netStatus = ViewUtils2.findViewOfType(currentView, R.id.detail_present_net_status, View.class);
        View netStatusLayout = ViewUtils2.findViewOfType(netStatus, R.id.net_status_layout, View.class);
        TextView operatorName = ViewUtils2.findViewOfType(netStatus, R.id.operator_name, TextView.class);
        View networkQualityLayout = ViewUtils2.findViewOfType(netStatus, R.id.network_quality_layout, View.class);
        TextView networkQualityText = ViewUtils2.findViewOfType(netStatus, R.id.network_quality_text, TextView.class);

        // Shown unconditionally here; bindWeakNetView later hides it again when weak-net data or
        // its quality is missing, or when the weak-net hint takes over.
        ViewUtils2.setVisibilityValue(networkQualityLayout, View.VISIBLE);
        ViewUtils2.setTextSequence(networkQualityText, getNetworkTips(networkQualityLayout, vSimData));
        // getNetworkTips is evaluated a second time, which redoes its icon visibility. The handler
        // that opens the network quality page is attached only when that text is non-empty.
        if (!StringUtils3.isEmpty(getNetworkTips(networkQualityLayout, vSimData))) {
            ViewUtils2.setOnClickListenerSafe(netStatusLayout, getClickAction());
        }

        View detail_present_weak_net = ViewUtils2.findViewOfType(currentView, R.id.detail_present_weak_net, View.class);
        EmuiButton operationFeedBtn = ViewUtils2.findViewOfType(detail_present_weak_net, R.id.operation_feed,
            EmuiButton.class);
        // The weak-net area starts hidden on every bind; only the out-of-service branch or
        // bindWeakNetView can show it.
        ViewUtils2.setVisibilityValue(detail_present_weak_net, View.GONE);

        ViewStatus status = vSimData.getStatus();
        Logger.info(TAG, "refresh onBindViewData status" + status);

        // Remaining traffic, validity time and operator text are filled only for state codes 9 and
        // 10. Any other code hides the info block and leaves the operator text as it was.
        int code = ViewStatusUtils.getVSimStateCode(status);
        if (code == 10 || code == 9) {
            ViewUtils2.setVisibilityValue(cashCardInfoLayout, View.VISIBLE);
            bindLeftValueViews(vSimData, presentCardLeaveFlux, productValidityDate, operatorName);
        } else {
            ViewUtils2.setVisibilityValue(cashCardInfoLayout, View.GONE);
        }

        // When out of service, the quality row gives way to the weak-net area, with the feedback
        // button hidden.
        if (status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL
            || status == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
            ViewUtils2.setVisibilityValue(networkQualityLayout, View.GONE);
            ViewUtils2.setVisibilityValue(detail_present_weak_net, View.VISIBLE);
            ViewUtils2.setVisibilityValue(operationFeedBtn, View.GONE);
        }
        bindWeakNetView(networkQualityLayout, detail_present_weak_net, vSimData);
    }

    /**
     * Remaining traffic goes through formatFlux and remaining time through formatMinutesTime. The
     * network mode prefers the weak-net mobile type and falls back to the using info's own mode
     * when that is null or empty. Example: operator OpA with mode 4G shows "OpA 4G"; an empty
     * operator or mode shows the default status text instead.
     */
    private void bindLeftValueViews(VSimUsingInfo vSimUsingInfo, TextView leftFluxView, TextView leftTimeView,
            TextView operatorText) {
        long leftValue = vSimUsingInfo.getOrderLeftTraffic();
        Logger.info(TAG, "onBindViewData leftValue : " + leftValue);
        ViewUtils2.setTextSequence(leftFluxView, VSimViewHelper.formatFlux(leftValue));

        ViewUtils2.setTextSequence(leftTimeView,
                VSimViewHelper.formatMinutesTime(vSimUsingInfo.getOrderLeftTime()));

        String operatorName = vSimUsingInfo.getOperatorName();
        WeakNetInfo weakNetInfo = vSimUsingInfo.getWeakNetInfo();
        String netMode = null;
        if (weakNetInfo != null) {
             netMode = weakNetInfo.getMobileType();
        }
        if (StringUtils3.isEmpty(netMode)) {
            netMode = vSimUsingInfo.getNetworkMode();
        }
        Logger.info(TAG, "operatorName is: " + operatorName + ", netMode is:"
                + netMode);

        if (StringUtils3.isEmpty(operatorName) || StringUtils3.isEmpty(netMode)) {
            ViewUtils2
                    .setTextSequence(operatorText, ResourceUtils.getString(R.string.net_default_status));
        } else {
            ViewUtils2.setTextSequence(operatorText, operatorName + " " + netMode);
        }
    }

    /**
     * Opens the network quality page from the current base activity with source 4 and a non-tryout order.
     */
    private static void onNetworkLayoutClick(Object obj) {
        Logger.debug(TAG, "netWorkLayout onClick.");
        Launcher.of(ActivityStack.getBaseActivity())
                .target(new OrderParams2().setFromWhere(4).setTryoutOrder(false)).launch();
    }

    /**
     * Sets up the weak-net area and chooses between it and the quality row. The feedback button
     * always gets a listener that stores the feedback text in the WeakNetInfoMemoryCache
     * singleton. Missing weak-net info or quality hides the quality row and leaves the weak-net
     * area as bindView set it.
     */
    private void bindWeakNetView(View networkQualityLayOut, View weakNetWorLayOut, VSimUsingInfo vSimUsingInfo) {
        EmuiButton operationFeedBtn = ViewUtils2.findViewOfType(weakNetWorLayOut, R.id.operation_feed,
                EmuiButton.class);
        TextView operatorNetworkTipTv = ViewUtils2.findViewOfType(weakNetWorLayOut, R.id.operator_network_tips,
                TextView.class);
        EmuiProgressBar skytoneTipProgress = ViewUtils2.findViewOfType(weakNetWorLayOut, R.id.skytone_tip_progress,
                EmuiProgressBar.class);
        ImageView networkImg = ViewUtils2.findViewOfType(weakNetWorLayOut, R.id.network_img, ImageView.class);

        ViewUtils2.setOnClickListenerSafe(operationFeedBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 WeakNetInfoMemoryCache.getInstance().setFeedbackStatus(
                         ResourceUtils.getString(R.string.mini_bar_network_error_status_toast));
            }
        });

        WeakNetInfo weakNetInfo = vSimUsingInfo.getWeakNetInfo();
        if (weakNetInfo == null) {
            Logger.warn(TAG, "onBindweakNetViewData weakNetInfo is null");
            ViewUtils2.setVisibilityValue(networkQualityLayOut, View.GONE);
            return;
        }

        OperatorNetworkQuality operatorNetworkQuality = weakNetInfo.getNetworkQuality();
        if (operatorNetworkQuality == null) {
            Logger.warn(TAG, "onBindweakNetViewData quality is null");
            ViewUtils2.setVisibilityValue(networkQualityLayOut, View.GONE);
            return;
        }
        if (operatorNetworkQuality.getNetWorkQuality() == null) {
            Logger.warn(TAG, "onBindweakNetViewData quality is null");
            ViewUtils2.setVisibilityValue(networkQualityLayOut, View.GONE);
            return;
        }

        int weakNetHintStatus = weakNetInfo.getWeakNetHintViewStatus();
        // Hint status 4 needs non-empty content. The weak-net area then replaces the quality row
        // and shows the button, the image and the content text, with the progress bar hidden.
        if (weakNetHintStatus == 4 && !StringUtils3.isEmpty(weakNetInfo.getWeakNetContent())) {
            ViewUtils2.setVisibilityValue(networkQualityLayOut, View.GONE);
            ViewUtils2.setVisibilityValue(weakNetWorLayOut, View.VISIBLE);
            ViewUtils2.setVisibilityValue(operationFeedBtn, View.VISIBLE);
            ViewUtils2.setVisibilityValue(networkImg, View.VISIBLE);
            ViewUtils2.setVisibilityValue(skytoneTipProgress, View.GONE);
            ViewUtils2.setTextSequence(operatorNetworkTipTv, weakNetInfo.getWeakNetContent());
        } else if (weakNetHintStatus == 5) {
            ViewUtils2.setVisibilityValue(operationFeedBtn, View.GONE);
            ViewUtils2.setVisibilityValue(networkImg, View.GONE);
            ViewUtils2.setVisibilityValue(skytoneTipProgress, View.VISIBLE);
            ViewUtils2.setTextSequence(operatorNetworkTipTv,
                    ResourceUtils.getString(R.string.mini_bar_network_error_feedback_status));
        } else {
            // With weak code 3, both areas keep their earlier visibility, so an out-of-service
            // bind still shows the weak-net area; any other code restores the quality row and
            // hides the weak-net area.
            if (weakNetInfo.getWeakCode() != 3) {
                ViewUtils2.setVisibilityValue(networkQualityLayOut, View.VISIBLE);
                ViewUtils2.setVisibilityValue(weakNetWorLayOut, View.GONE);
            }
        }
    }
}
