/*
 * Binds a virtual-SIM detail card: it fills in operator and network-mode text, remaining time or
 * traffic, a network-quality row and a weak-network notice block. The size of the screen decides
 * which of two parallel layouts (large or normal) is shown and searched for views. bindCardView
 * picks one of two branches from the order type, time or traffic. bindWeakNetNotice switches
 * between the normal detail notice and the weak-network block, and limits the feedback button by a
 * timestamp kept in this instance. bindCardView stores two used-text views and the large-screen
 * flag, and updateAccelerateFlux and showNetworkQualityLayout later read them, so bindCardView has
 * to run first.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.android.vsim.interfaces.message.WifiApState;
import com.huawei.android.vsim.memory.WeakNetInfoMemoryCache;
import com.huawei.android.vsim.memory.WifiApBarControllerCache;
import com.huawei.android.vsim.model.WeakNetInfo;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.OperatorNetworkQualityActivity;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.hiskytone.widget.vsimview.ListCardHelper;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.network.NetWorkQuality;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * VSIM详情卡片View
 */
public abstract class VSimDetailCardAdapter extends VSimUsingViewAdapter {
    // 上次提交反馈的时间戳
    private long lastFeedTime;
    // 当前订购信息
    protected RecordCouponDetailData couponDetail;

    // 保存已用流量文本，便于修改
    private TextView todayUsedText;

    // 保存已用时长/流量displaymode修改时使用
    private TextView todayUsedDescText;

    // 当前是否按大屏显示
    private boolean isLargeScreen;

    /**
     * Subclasses supply the tag that every log line in this adapter is written under.
     */
    protected abstract String getLogTag();

    /**
     * 构造函数
     *
     * @param statuses 该组件绑定哪种状态的卡片, {@link ViewStatus}
     */
    public VSimDetailCardAdapter(ViewStatus... statuses) {
        // The statuses are passed up unchanged, so the parent decides which card states this
        // adapter binds.
        super(statuses);
    }

    @Override
    public View createView() {
        // Returns no view, so the layout passed to bindCardView as root has to come from somewhere
        // else.
        return null;
    }

    @Override
    public void bindCardView(View root, VSimData data) {
        // Stored in a field because showNetworkQualityLayout reads it later to choose between the
        // large and the normal view ids.
        isLargeScreen = DensityUtils.isLargeDensity(ContextUtils.getApplicationContext2());
        View timePkg = ViewUtils.findViewOfType(root, R.id.time_pkg, View.class);
        View fluxPkg = ViewUtils.findViewOfType(root, R.id.flux_pkg, View.class);
        View networkNote;
        if (isLargeScreen) {
            // Only the layout that matches the screen is looked up here; the other one is hidden a
            // few lines further down.
            networkNote = ViewUtils.findViewOfType(root, R.id.network_quality_layout_large, View.class);
        } else {
            networkNote = ViewUtils.findViewOfType(root, R.id.network_quality_layout, View.class);
        }
        View detailNetworkNoticeNote = ViewUtils.findViewOfType(root, R.id.card_detail_network_notice_layout, View.class);
        View slaveLimitNote = ViewUtils.findViewOfType(root, R.id.detail_card_weaknet_bottom, View.class);
        View networkQualityNote = ViewUtils.findViewOfType(root, R.id.network_sublayout_country_info, View.class);
        View networkQualityNoteLarge = ViewUtils.findViewOfType(root, R.id.network_sublayout_large_country_info, View.class);
        // 运营商名称/产品名称
        TextView operatorProdNameTv = ViewUtils.findViewOfType(slaveLimitNote, R.id.operator_product_name, TextView.class);
        // 运营商计费周期(流量包无计费周期，不显示)
        TextView operatorCycle = ViewUtils.findViewOfType(slaveLimitNote, R.id.operator_cycle_tv, TextView.class);
        // Feedback emui 按钮
        EmuiButton feedbackBtn = ViewUtils.findViewOfType(slaveLimitNote, R.id.operation_feed, EmuiButton.class);

        ViewStatus vSimStatus = data.getStatus();
        // State value 10 gives the feedback button a different text color (h_emuiColor9) from
        // every other state (h_emuiColor2).
        if (vSimStatus.getVSimState() == 10) {
            ViewUtils.setTextColor2(feedbackBtn, ResUtils.getColor2(R.color.h_emuiColor9));
        } else {
            ViewUtils.setTextColor2(feedbackBtn, ResUtils.getColor2(R.color.h_emuiColor2));
        }
        // 默认显示详情卡片
        ViewUtils.setViewVisibility2(detailNetworkNoticeNote, View.VISIBLE);
        // 默认不显示弱网卡片
        ViewUtils.setViewVisibility2(slaveLimitNote, View.GONE);
        // Exactly one of the two country-info sublayouts stays visible, so leftovers from a bind
        // with the other screen size can't show through.
        if(isLargeScreen){
            ViewUtils.setViewVisibility2(networkQualityNoteLarge, View.VISIBLE);
            ViewUtils.setViewVisibility2(networkQualityNote, View.GONE);
        }else{
            ViewUtils.setViewVisibility2(networkQualityNote, View.VISIBLE);
            ViewUtils.setViewVisibility2(networkQualityNoteLarge, View.GONE);
        }
        // 是否流量订购场景
        boolean isOrderFlux = data.getOrderType() == 1;

        // 已用流量/时长
        todayUsedText = ViewUtils.findViewOfType(timePkg, R.id.today_used, TextView.class);
        // 着重显示加速订购状态
        todayUsedDescText = ViewUtils.findViewOfType(timePkg, R.id.today_used_dec, TextView.class);
        // 运营商名称
        TextView operatorName = ViewUtils.findViewOfType(root, R.id.operator_name, TextView.class);
        // 大屏下详情运营商名称展示
        TextView operatorNameLarge = ViewUtils.findViewOfType(root, R.id.operator_name_large, TextView.class);
        // 剩余时长
        TextView remianTimeText = ViewUtils.findViewOfType(timePkg, R.id.current_remain_time, TextView.class);
        // 剩余流量
        TextView remainFluxText = ViewUtils.findViewOfType(fluxPkg, R.id.current_remain_flux, TextView.class);
        // 剩余可用时长
        TextView termOfValidityTx = ViewUtils.findViewOfType(fluxPkg, R.id.term_of_validity, TextView.class);

        String operatorNameString = data.getOperatorName();
        long originRemianTime = data.getOrderLeftTime();
        long originUsedTrafic = data.getCurrentCycleTotalTraffic();
        String networkModeStr = null;
        WeakNetInfo weakNetInfo = data.getWeakNetInfo();
        // Without weak-net info the quality row is hidden completely, and the network mode then
        // comes only from the VSimData.
        if (weakNetInfo != null) {
            showNetworkQualityLayout(networkNote, weakNetInfo.getNetworkQuality(), weakNetInfo, data.getStatus());
            networkModeStr = weakNetInfo.getWeakNetDescription();
        } else {
            ViewUtils.setViewVisibility2(networkNote, View.GONE);
        }
        // The description from the weak-net info wins when it is non-empty. Example: description
        // "4G" with data mode "3G" shows "4G"; null or empty description falls back to "3G".
        String netMode = StringUtils.isEmpty7(networkModeStr) ? data.getNetworkMode() : networkModeStr; // 网络制式
        Logger.info(getLogTag(), "operatorName is: " + operatorNameString + ", netMode is:" + netMode);
        // 运营商名称和网络制式
        if (StringUtils.isEmpty7(operatorNameString) || StringUtils.isEmpty7(netMode)) {
            // If either part is missing, both the normal and the large operator labels show the
            // default status string instead of a half-built "name mode" text.
            ViewUtils.setTextValue(operatorName, ResUtils.getString5(R.string.net_default_status));
            ViewUtils.setTextValue(operatorNameLarge,ResUtils.getString5(R.string.net_default_status));
        } else {
            // 格式化运营商名称和网络制式
            ViewUtils.setTextValue(operatorName, operatorNameString + " " + netMode);
            ViewUtils.setTextValue(operatorNameLarge,operatorNameString + " " + netMode);
        }

        // 时长/流量
        long remainTime = isOrderFlux ? data.getOrderLeftTraffic() : data.getOrderLeftTime();

        // 剩余流量
        if (isOrderFlux) {
            ViewUtils.setTextValue(remainFluxText, ListCardHelper.formatFluxData(remainTime));
        } else {
            // 剩余时长
            ViewUtils.setTextValue(remianTimeText, ListCardHelper.formatMinutesTime(remainTime));
        }
        if (isOrderFlux) {
            ViewUtils.setViewVisibility2(fluxPkg, View.VISIBLE);
            ViewUtils.setViewVisibility2(timePkg, View.GONE);
            // In the traffic branch the order's remaining time is still shown, as the term of
            // validity under the flux package.
            ViewUtils.setTextValue(termOfValidityTx, ListCardHelper.formatMinutesTime(originRemianTime));
        } else {
            ViewUtils.setViewVisibility2(fluxPkg, View.GONE);
            ViewUtils.setViewVisibility2(timePkg, View.VISIBLE);
            // In the time branch the current cycle's total traffic is shown as today's usage, and
            // the label is reset to the default "used today" text, undoing any accelerate label
            // set by updateAccelerateFlux.
            ViewUtils.setTextValue(todayUsedText, ListCardHelper.formatFluxData(originUsedTrafic));
            ViewUtils.setTextValue(todayUsedDescText, ResUtils.getString5(R.string.used_flux_txt_today));
        }

        // 弱网状态下才进行相关绑定操作
        if (vSimStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL || vSimStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
            ViewUtils.setViewVisibility2(detailNetworkNoticeNote, View.GONE);
            ViewUtils.setViewVisibility2(slaveLimitNote, View.VISIBLE);
            ViewUtils.setViewVisibility2(feedbackBtn, View.GONE);
            int cycleCount = data.getOrderCycleIndex();
            Logger.info(getLogTag(), "slave normal orderCount " + cycleCount);
            ViewUtils.setTextValue(operatorProdNameTv, data.getProductName());
            if (!isOrderFlux) {
                // The cycle line is written only for time orders. Traffic orders leave whatever
                // text the view already had.
                ViewUtils.setTextValue(operatorCycle, ResUtils.getStringFormatted(R.string.number_of_parts_ex_update, cycleCount));
            }
        }
    }

    /**
     * Writes the product name into the second line; time orders get the formatted cycle index
     * appended. Example: product "Asia 7-day" with cycle 3 gives the product name, a space, then
     * the number_of_parts_ex_update string filled in with 3.
     */
    protected void bindLineTwoText(View root, VSimData data){
        // 运营商计费周期(流量包无计费周期，不显示)
        TextView operatorCycle= ViewUtils.findViewOfType(root, R.id.line_two_tv, TextView.class);
        int orderType = data.getOrderType();
        boolean isOrderFlux = orderType == 1;
        int cycle = data.getOrderCycleIndex();
        Logger.info(getLogTag(), "slave normal orderCount " + cycle);
        // 运营商名称/产品名称
        String operatorProdName = data.getProductName();
        ViewUtils.setTextValue(operatorCycle, isOrderFlux? operatorProdName: operatorProdName+ " "+ResUtils.getStringFormatted(R.string.number_of_parts_ex_update, cycle));
    }

    /**
     * 刷新加速流量
     *
     * @param accTime 加速状态
     */
    protected void updateAccelerateFlux(int accTime) {
        // 替换标签
        ViewUtils.setTextValue(todayUsedDescText, ResUtils.getString5(R.string.acc_left_flux_tip));

        // 刷新剩余流量(MB)
        long leftFluxMb = VsimUtils.toAccelerateMb(accTime);
        Logger.info(getLogTag(), "updateAccelerate, accLeftMb: " + leftFluxMb);
        // The first two parts of the split are joined with a space, giving a number followed by
        // its unit.
        String[] fluxPart = VsimUtils.splitFluxParts(leftFluxMb);
        String trafficTxt = fluxPart[0] + " " + fluxPart[1];
        ViewUtils.setTextValue(todayUsedText, trafficTxt);
    }

    protected void bindWeakNetNotice(View itemView, VSimData data) {
        // 详情卡片
        View cardDetailNetworkNoticeLayout = ViewUtils.findViewOfType(itemView, R.id.card_detail_network_notice_layout, View.class);
        // 弱网卡片
        View slaveLimitNote = ViewUtils.findViewOfType(itemView, R.id.detail_card_weaknet_bottom, View.class);
        // 运营商名称/产品名称
        TextView operatorProdNameTv = ViewUtils.findViewOfType(slaveLimitNote, R.id.operator_product_name, TextView.class);
        // 运营商计费周期(流量包无计费周期，不显示)
        TextView operatorCycle = ViewUtils.findViewOfType(slaveLimitNote, R.id.operator_cycle_tv, TextView.class);
        // Feedback emui 按钮
        EmuiButton feedbackBtn = ViewUtils.findViewOfType(slaveLimitNote, R.id.operation_feed, EmuiButton.class);
        // 弱网显示详情
        TextView operatorNetworkTips = ViewUtils.findViewOfType(slaveLimitNote, R.id.operator_network_tips, TextView.class);
        // Resets to the default layout: detail notice shown, weak-net block and feedback button
        // hidden. The branches below then reveal only what the current status needs.
        ViewUtils.setViewVisibility2(cardDetailNetworkNoticeLayout, View.VISIBLE);
        ViewUtils.setViewVisibility2(slaveLimitNote, View.GONE);
        ViewUtils.setViewVisibility2(feedbackBtn, View.GONE);

        WeakNetInfo weakNetInfo = data.getWeakNetInfo();
        int orderCount = data.getOrderCycleIndex();
        int orderType = data.getOrderType();
        boolean isOrderFlux = orderType == 1;
        Logger.info(getLogTag(), "slave normal orderCount " + orderCount);
        ViewUtils.setTextValue(operatorProdNameTv, data.getProductName());
        if (!isOrderFlux) {
            ViewUtils.setTextValue(operatorCycle, ResUtils.getStringFormatted(R.string.number_of_parts_ex_update, orderCount));
        }

        ViewUtils.setClickListener(feedbackBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click records a feedback status string in the shared weak-net cache. The
                // visibility changes come from a later bind that sees the new hint status.
                WeakNetInfoMemoryCache.getInstance().setFeedbackStatus(ResUtils.getString5(R.string.mini_bar_network_error_status_toast));
            }
        });
        if (weakNetInfo != null) {
            int weakStatus = weakNetInfo.getWeakNetHintViewStatus();
            Logger.debug(getLogTag(), "weakStatus: " + weakStatus + ";WeakCode\uff1a " + weakNetInfo.getWeakCode());
            // Hint status 4 shows the weak-net block and offers feedback again only after a
            // 10-minute gap.
            if (weakStatus == 4) {
                ViewUtils.setViewVisibility2(cardDetailNetworkNoticeLayout, View.GONE);
                ViewUtils.setViewVisibility2(slaveLimitNote, View.VISIBLE);
                // 距上次提交反馈满10分钟后才再次显示反馈按钮
                long currentTime = System.currentTimeMillis();
                ViewUtils.setTextValue(operatorNetworkTips, ResUtils.getString5(R.string.vsim_noservice_tips_update));
                Logger.info(getLogTag(), "lastFeedTime\uff1a" + lastFeedTime + ";currentTime: " + currentTime);
                // 10*60*1000 = 600000 ms. lastFeedTime starts at 0, so the first time the button
                // shows. A rebind 5 minutes after a status-5 bind keeps it hidden, and one at 10
                // minutes or later shows it.
                if((currentTime -lastFeedTime) >= (10*60*1000)){
                    ViewUtils.setViewVisibility2(feedbackBtn, View.VISIBLE);
                }
            } else if (weakStatus == 5) {
                ViewUtils.setViewVisibility2(cardDetailNetworkNoticeLayout, View.GONE);
                ViewUtils.setViewVisibility2(slaveLimitNote, View.VISIBLE);
                ViewUtils.setViewVisibility2(feedbackBtn, View.GONE);
                ViewUtils.setTextValue(operatorNetworkTips, ResUtils.getString5(R.string.mini_bar_network_error_feedback_status));
                // 记录此刻点击提交的时间戳
                lastFeedTime = System.currentTimeMillis();
            } else {
                // For any other hint status, weak code 3 alone still forces the weak-net block
                // with the no-service tip.
                if (weakNetInfo.getWeakCode() != 3) {
                    ViewUtils.setViewVisibility2(cardDetailNetworkNoticeLayout, View.VISIBLE);
                    ViewUtils.setViewVisibility2(slaveLimitNote, View.GONE);
                } else {
                    ViewUtils.setViewVisibility2(cardDetailNetworkNoticeLayout, View.GONE);
                    ViewUtils.setViewVisibility2(slaveLimitNote, View.VISIBLE);
                    ViewUtils.setTextValue(operatorNetworkTips, ResUtils.getString5(R.string.vsim_noservice_tips_update));
                }
            }
        }
        ViewStatus vSimStatus = data.getStatus();
        // Applied after the hint-status logic, so these three out-of-service statuses always end
        // with the weak-net block and the no-service tip. The feedback button's visibility is left
        // as the branches above set it.
        if (vSimStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL ||
                vSimStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD ||
                vSimStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
            ViewUtils.setViewVisibility2(cardDetailNetworkNoticeLayout, View.GONE);
            ViewUtils.setViewVisibility2(slaveLimitNote, View.VISIBLE);
            ViewUtils.setTextValue(operatorNetworkTips, ResUtils.getString5(R.string.vsim_noservice_tips_update));
        }

        // 热点提示
        View apTipLayout = ViewUtils.findViewOfType(itemView, R.id.layoutApTip, View.class);
        updateApTip(apTipLayout);
    }

    private void updateApTip(View apTipLayout){
        // With the hotspot on, the tip is made visible only when the cached hotspot state is over
        // its threshold; otherwise its visibility is left unchanged. With the hotspot off it is
        // always hidden.
        if(NetworkUtils.isWifiApEnabled()){
            Logger.info(getLogTag(),"onBindNetSubViewData() : wifi ap enable");
            WifiApState wifiApState = (WifiApState) WifiApBarControllerCache.getInstance().getCachedValue();
            Logger.info(getLogTag(),"checkApLayout() : wifiApState = " + wifiApState.toString());
            if(wifiApState.isOverThreshold()){
                Logger.info(getLogTag(),"onBindNetSubViewData() : showApTip");
                ViewUtils.setViewVisibility2(apTipLayout, View.VISIBLE);
            }
        }else{
            Logger.info(getLogTag(),"onBindNetSubViewData() : wifi ap disable");
            ViewUtils.setViewVisibility2(apTipLayout, View.GONE);
        }
    }

    /**
     * Hides the whole quality row when either quality level is null. Otherwise it shows the row,
     * makes it open the network-quality page and picks one text in this priority: limited status,
     * then a "2G" description, then the quality level.
     */
    private void showNetworkQualityLayout(View networkNote, OperatorNetworkQuality operatorNetworkQuality, WeakNetInfo weakNetInfo, ViewStatus vstatus) {
        if (operatorNetworkQuality == null) {
            Logger.warn(getLogTag(), "showNetworkQualityLayout quality is null");
            ViewUtils.setViewVisibility2(networkNote, View.GONE);
            return;
        }
        if (operatorNetworkQuality.getNetWorkQuality() == null) {
            Logger.warn(getLogTag(), "NetWorkQuality quality is null");
            ViewUtils.setViewVisibility2(networkNote, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility2(networkNote, View.VISIBLE);
        TextView qualityText;
        ImageView qualityIcon, qualityRightIcon;
        // Uses the flag set in bindCardView, so these ids match the layout that was made visible
        // there.
        if(isLargeScreen){
            qualityText = ViewUtils.findViewOfType(networkNote, R.id.network_quality_text_large, TextView.class);
            qualityIcon = ViewUtils.findViewOfType(networkNote, R.id.ic_card_signal_notice_icon_large, ImageView.class);
            qualityRightIcon = ViewUtils.findViewOfType(networkNote, R.id.network_quality_right_icon_large, ImageView.class);
        }else{
            qualityText = ViewUtils.findViewOfType(networkNote, R.id.network_quality_text, TextView.class);
            qualityIcon = ViewUtils.findViewOfType(networkNote, R.id.ic_card_signal_notice_icon, ImageView.class);
            qualityRightIcon = ViewUtils.findViewOfType(networkNote, R.id.network_quality_right_icon, ImageView.class);
        }
        // The warning icon starts hidden and the right-side icon shown; only the unstable outcomes
        // below reveal the warning icon again.
        ViewUtils.setViewVisibility2(qualityIcon, View.GONE);
        ViewUtils.setViewVisibility2(qualityRightIcon, View.VISIBLE);

        ViewUtils.setClickListener(networkNote, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动运营商网络质量页面
                OperatorNetworkQualityActivity.launch(BaseActivity.getCurrentActivity(), 3);
            }
        });

        // Any of these limited or checking-payment statuses shows the limit text and returns, so
        // the quality level is never looked at for them.
        if (vstatus == ViewStatus.SLAVE_LIMIT || vstatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT
                || vstatus == ViewStatus.SHOW_SPEED_ORDER_LOADING|| vstatus == ViewStatus.CHECKPAY_RETRY_LIMITED
                || vstatus == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY
                || vstatus == ViewStatus.CHECKPAY_LOADING_LIMIT || vstatus == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT) {
            ViewUtils.setTextValue(qualityText, ResUtils.getString5(R.string.vsim_network_tips_limit));
            return;
        }

        // A "2G" description counts as unstable whatever the reported quality, and shows the
        // warning icon.
        if("2G".equals(weakNetInfo.getWeakNetDescription())) {
            ViewUtils.setViewVisibility2(qualityIcon, View.VISIBLE);
            ViewUtils.setTextValue(qualityText, ResUtils.getString5(R.string.notify_product_network_instable));
            return;
        }
        Logger.debug(getLogTag(), "quality.getNetWorkQuality\uff1a" + operatorNetworkQuality.getNetWorkQuality());
        NetWorkQuality netWorkQuality = operatorNetworkQuality.getNetWorkQuality();
        String qualityTextContent;
        // EXCELLENT and NORMAL share the "great" text and GENERAL gets "normal". Every other
        // level, including any value added later, falls to "unstable" with the warning icon.
        if (netWorkQuality.equals(NetWorkQuality.EXCELLENT_NETWORK) ||
            netWorkQuality.equals(NetWorkQuality.NORMAL_NETWORK)) {
            qualityTextContent = ResUtils.getString5(R.string.notify_product_network_great);
        } else if (netWorkQuality.equals(NetWorkQuality.GENERAL_NETWORK)) {
            qualityTextContent = ResUtils.getString5(R.string.notify_product_network_normal);
        } else {
            ViewUtils.setViewVisibility2(qualityIcon, View.VISIBLE);
            qualityTextContent = ResUtils.getString5(R.string.notify_product_network_instable);
        }
        ViewUtils.setTextValue(qualityText, qualityTextContent);
    }

    public void getValidityStatusWithTime(RecordCouponDetailData couponDetail) {
        // Only stores the coupon detail for subclasses; it computes nothing and returns nothing,
        // despite its name.
        this.couponDetail = couponDetail;
    }
}
