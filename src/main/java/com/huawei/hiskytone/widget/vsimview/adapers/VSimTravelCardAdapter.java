/*
 * Binds the network-status area of a card for a virtual SIM in use: operator name, network mode, a
 * network-quality label, a hotspot icon and an IP-change view. It also owns three tip popup
 * windows anchored to views. bindNetStatus is the entry point. It tracks the order id, decides
 * whether the hotspot icon shows, then either shows the IP-change view or calls showNetStatus,
 * which in turn calls showNetworkQuality. The show…PopWindow methods store a new window in a field
 * each time, and dismissPop2 and bindView close those stored windows when the order or status no
 * longer fits. When a screen reader is active, the show methods toast the tip text instead of
 * opening a popup.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hicloud.databinding.action.NormalClickActionWrapper;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.WeakNetInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.RecordListLinearLayout;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.OrderParams2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.support.data.model.network.NetWorkQuality;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VSimTravelCardAdapter extends VSimUsingViewAdapter {
    private static final String TAG = "VSimTravelCardAdapter";

    /**
     * Public, and also assigned through setAvailableServiceData.
     */
    public AvailableServiceData availableServiceData;
    /**
     * Created lazily by getClickActionWrapper and then kept for the adapter's lifetime.
     * clickViewData is overwritten on every bind, so the same wrapper always launches with the
     * newest data.
     */
    private NormalClickActionWrapper clickActionWrapper;
    private VSimUsingInfo clickViewData;
    /**
     * Each popup field stays null until its show method runs, and each show call replaces it with
     * a new window. Dismiss paths therefore check both non-null and isShown.
     */
    private SimplePopWindow slavePopWindow = null;
    private SimplePopWindow hotPotPopWindow = null;
    private SimplePopWindow experiencePopWindow = null;
    /**
     * 当前显示的订单号，订单变化时关闭已显示的弹窗。
     */
    private String currentOrderId = null;

    /**
     * Forwards the view statuses to the superclass unchanged.
     */
    public VSimTravelCardAdapter(ViewStatus... viewStatus) {
        super(viewStatus);
    }

    /**
     * 创建热点提示.
     *
     * @param anchor 需要基于它显示的view.
     * @return 提示弹窗
     */
    private SimplePopWindow createHotPotTipPopWindow(View anchor) {
        // Builds the hotspot bubble. It caps the text width from the screen width, places the
        // bubble below the anchor with an 8dp gap, and sets a horizontal offset that depends on
        // layout direction.
        View popView = ViewUtils2.inflateView(R.layout.popwindow_travels_hotpot_tip);
        // 热点气泡控件最大宽度
        TextView hotPotPopWindowText =
                ViewUtils2.findViewOfType(popView, R.id.hotpot_pop_window_text, TextView.class);
        if (hotPotPopWindowText != null) {
            // Worked example: with a screen 1080 px wide and a dimension of 200 px, the text wraps
            // at 880 px.
            int width = ScreenUtils.getScreenWidth(true)
                    - ResourceUtils.getDimensionPixelSize(R.dimen.hotpot_pop_width_minus_value);
            hotPotPopWindowText.setMaxWidth(width);
        }

        int offset = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
        SimplePopWindow popWindow = new SimplePopWindow()
                .setAnchor(SimplePopWindow.Anchor.BELOW)
                .setContentView(popView)
                .setFocusable(true)
                .setTouchable(true)
                .setBelowOffset(offset)
                .setOutsideTouchable(true);

        // 热点气泡弹窗适配逻辑
        int[] h = new int[2];
        // getLocationInWindow writes x into h[0] and y into h[1]. Only x is used below.
        anchor.getLocationInWindow(h);
        int locX = h[0];
        int screenWidth = ScreenUtils.getScreenWidth(true);

        // In RTL the window gets direction 1 and a fixed left offset from a dimension. Otherwise
        // it gets direction 2 and a right offset computed from the anchor's x position.
        if (FrameworkUtils.isRtlLayout()) {
            popWindow.setLayoutDirection(1);
            popWindow.setLtrOffsetX(
                    ResourceUtils.getDimensionPixelSize(R.dimen.hotpot_pop_margin_edge_rtl));
        } else {
            popWindow.setLayoutDirection(2);
            // 偏移量为(屏幕宽度-视图左上角坐标x-边距)
            popWindow.setRtlOffsetX(screenWidth - locX
                    - ResourceUtils.getDimensionPixelSize(R.dimen.hotpot_pop_margin_edge));
        }
        return popWindow;
    }

    /**
     * 创建提示.
     *
     * @param tip 提示文字
     * @return 提示弹窗
     */
    private SimplePopWindow createTipPopWindow(String tip) {
        // Same shape as the hotspot bubble, but it sets the given tip text and caps width at the
        // screen width minus 64dp. The horizontal offset is fixed per direction and does not
        // depend on where the anchor sits.
        View popView = ViewUtils2.inflateView(R.layout.popwindow_travels_tip);

        // 气泡控件最大宽度
        TextView popWindowText =
                ViewUtils2.findViewOfType(popView, R.id.pop_window_text, TextView.class);
        if (popWindowText != null) {
            int width = ScreenUtils.getScreenWidth(true)
                    - ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_64_dp);
            popWindowText.setMaxWidth(width);
        }
        ViewUtils2.setTextSequence(popWindowText, tip);

        int offset = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);

        SimplePopWindow popWindow = new SimplePopWindow()
                .setAnchor(SimplePopWindow.Anchor.BELOW)
                .setContentView(popView)
                .setFocusable(true)
                .setTouchable(true)
                .setBelowOffset(offset)
                .setOutsideTouchable(true);

        // 气泡弹窗适配逻辑
        if (FrameworkUtils.isRtlLayout()) {
            popWindow.setRtlOffsetX(
                    ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp));
        } else {
            popWindow.setLtrOffsetX(
                    ResourceUtils.getDimensionPixelSize(R.dimen.travel_card_pop_margin));
        }

        return popWindow;
    }

    /**
     * 获取点击行为代理.
     *
     * @return 代理
     */
    private NormalClickActionWrapper getClickActionWrapper(VSimUsingInfo viewData) {
        // The wrapper is built once and reused; its lambda reads the viewData of the latest bind.
        this.clickViewData = viewData;
        // clickViewData is assigned before this check, so a returning caller still updates the
        // data the existing lambda will read.
        if (this.clickActionWrapper != null) {
            return this.clickActionWrapper;
        }
        this.clickActionWrapper = new NormalClickActionWrapper<Object>(
                roamReport -> launchVSimTarget(clickViewData, roamReport));
        return clickActionWrapper;
    }

    /**
     * 启动目标页面.
     */
    private static void launchVSimTarget(final VSimUsingInfo viewData, final Object roamReport) {
        // Uses the base activity of the activity stack. It sets from-where to 2 and flags a tryout
        // order when the product type is 8. viewData is non-null here because bindNetStatus has
        // already called viewData.getStatus() before storing it.
        Launcher.of(ActivityStack.getBaseActivity())
                .target(new OrderParams2()
                        .setFromWhere(2)
                        .setTryoutOrder(viewData.getProductType() == 8))
                .launch();
    }

    /**
     * 显示网络质量.
     */
    private void showNetworkQuality(View qualityLayout, View contentLayout, OperatorNetworkQuality networkQuality,
            WeakNetInfo weakNetInfo, ViewStatus viewStatus) {
        // Decision order: hide the layout if either quality object is null. Otherwise show it and
        // pick the text. Speed-test-like statuses show the limit text. A 2G mobile type shows
        // unstable and returns early. Any other case maps the quality value to great, normal or
        // unstable.
        String text;
        /*
         * 网络质量返回后，展示网络质量状态，否则不显示
         */
        //网络质量无返回值，不显示
        if (networkQuality == null) {
            Logger2.warn(TAG, "showNetworkQualityLayout quality is  null");
            ViewUtils2.setVisibilityValue(qualityLayout, View.GONE);
            return;
        }

        if (networkQuality.getNetWorkQuality() == null) {
            Logger2.warn(TAG, "NetWorkQuality quality is null");
            ViewUtils2.setVisibilityValue(qualityLayout, View.GONE);
            return;
        }

        ViewUtils2.setVisibilityValue(qualityLayout, View.VISIBLE);
        TextView qualityTextView =
                ViewUtils2.findViewOfType(contentLayout, R.id.network_quality_text, TextView.class);
        ImageView noticeIcon =
                ViewUtils2.findViewOfType(contentLayout, R.id.ic_card_signal_notice_icon, ImageView.class);

        // The notice icon is hidden first so that only the unstable branches turn it back on, and
        // a stale icon from a previous bind never remains.
        ViewUtils2.setVisibilityValue(noticeIcon, View.GONE);
        boolean speedTestState = (viewStatus == ViewStatus.SLAVE_LIMIT)
            || (viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT)
            || (viewStatus == ViewStatus.SHOW_SPEED_ORDER_LOADING)
            || (viewStatus == ViewStatus.CHECKPAY_RETRY_LIMITED)
            || (viewStatus == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY)
            || (viewStatus == ViewStatus.CHECKPAY_LOADING_LIMIT)
            || (viewStatus == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
        //压测态下，不展示无网络提示，只显示压测中
        if (speedTestState) {
            text = ResourceUtils.getString(R.string.vsim_network_tips_limit);
            ViewUtils2.setTextSequence(qualityTextView, text);
        } else {
            // weakNetInfo is the object networkQuality came from, so it is non-null here. The
            // constant-first equals also treats a null mobile type as not 2G.
            if ("2G".equals(weakNetInfo.getMobileType())) {
                text = ResourceUtils.getString(R.string.notify_product_network_instable);
                ViewUtils2.setVisibilityValue(noticeIcon, View.VISIBLE);
                ViewUtils2.setTextSequence(qualityTextView, text);
                return;
            }
            Logger2.debug(TAG, "quality.getNetWorkQuality：" + networkQuality.getNetWorkQuality());
            // The null check above guarantees getNetWorkQuality() is non-null for these equals
            // calls. EXCELLENT and NORMAL both map to the great text. Any value other than those
            // and GENERAL falls through to unstable with the icon.
            if (networkQuality.getNetWorkQuality().equals(NetWorkQuality.EXCELLENT_NETWORK)
                || networkQuality.getNetWorkQuality().equals(NetWorkQuality.NORMAL_NETWORK)) {
                text = ResourceUtils.getString(R.string.notify_product_network_great);
            } else if (networkQuality.getNetWorkQuality().equals(NetWorkQuality.GENERAL_NETWORK)) {
                text = ResourceUtils.getString(R.string.notify_product_network_normal);
            } else {
                text = ResourceUtils.getString(R.string.notify_product_network_instable);
                ViewUtils2.setVisibilityValue(noticeIcon, View.VISIBLE);
            }
            ViewUtils2.setTextSequence(qualityTextView, text);
        }
    }

    /**
     * 展示网络状态.
     *
     * @param netInfoLayout  需要设置的view.
     * @param ipChg          需要设置的view.
     * @param qualityLayout  网络质量布局
     * @param hotspotImage   热点图标
     * @param isShowHotspot  是否显示热点
     * @param mobileType     网络制式
     * @param operatorName   运营商名称
     * @param viewData 需要设置的view.
     */
    private void showNetStatus(View netInfoLayout, View ipChg, View qualityLayout,
                               ImageView hotspotImage, boolean isShowHotspot, String mobileType, String operatorName,
                               VSimUsingInfo viewData) {
        // Starts from the in-service layout (net info shown, IP-change hidden). The out-of-service
        // check at the end may reverse both.
        ViewUtils2.setVisibilityValue(netInfoLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(ipChg, View.GONE);

        /*
         * 热点显示与否及操作逻辑
         */
        Logger2.debug(TAG, "isShowHotspot: " + isShowHotspot);
        ViewUtils2.setVisibilityValue(hotspotImage, isShowHotspot ? View.VISIBLE : View.GONE);

        // When the icon is hidden, a bubble still showing for it is closed so it does not point at
        // an invisible view.
        if (hotspotImage != null && hotspotImage.getVisibility() == View.GONE) {
            if (hotPotPopWindow != null && hotPotPopWindow.isShown()) {
                hotPotPopWindow.dismiss();
            }
        }

        Logger2.info(TAG, "operatorName is: " + operatorName + ", netMode is:" + mobileType);
        /*
         *  展示运营商名称及网络制式 or 默认运营商名称
         */
        TextView operatorNameTextView =
                ViewUtils2.findViewOfType(netInfoLayout, R.id.operator_name_ids, TextView.class);
        TextView mobileTypeTextView =
                ViewUtils2.findViewOfType(netInfoLayout, R.id.network_standard_ids, TextView.class);

        // Three cases. Empty operator shows the default status text and hides the mode. Operator
        // without mode shows the operator only. With both, e.g. operator "X" and mode "4G", both
        // views show text.
        if (StringUtils3.isEmpty(operatorName)) {
            ViewUtils2.setTextSequence(operatorNameTextView,
                ResourceUtils.getString(R.string.net_default_status));
            ViewUtils2.setTextSequence(mobileTypeTextView, "");
            ViewUtils2.setVisibilityValue(mobileTypeTextView, View.GONE);
        } else if (StringUtils3.isEmpty(mobileType)) {
            ViewUtils2.setTextSequence(operatorNameTextView, operatorName);
            ViewUtils2.setTextSequence(mobileTypeTextView, "");
            ViewUtils2.setVisibilityValue(mobileTypeTextView, View.GONE);
        } else {
            ViewUtils2.setTextSequence(operatorNameTextView, operatorName);
            ViewUtils2.setVisibilityValue(mobileTypeTextView, View.VISIBLE);
            ViewUtils2.setTextSequence(mobileTypeTextView, mobileType);
        }

        ViewStatus viewStatus = viewData.getStatus();
        /*
         * 展示网络质量
         */
        WeakNetInfo weakNetInfo = viewData.getWeakNetInfo();
        // Without weak-net info there is no quality to show, so the layout is hidden outright.
        if (weakNetInfo != null) {
            showNetworkQuality(qualityLayout, netInfoLayout,
                weakNetInfo.getNetworkQuality(), weakNetInfo, viewStatus);
        } else {
            // 无网络质量时候直接隐藏
            ViewUtils2.setVisibilityValue(qualityLayout, View.GONE);
        }

        // 该产品类型不显示网络质量
        if (viewData.getProductType() == 7) {
            ViewUtils2.setVisibilityValue(qualityLayout, View.GONE);
        }

        // 预载状态不显示网络质量
        if (viewStatus == ViewStatus.SLAVE_PRELOAD
            || viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD) {
            ViewUtils2.setVisibilityValue(qualityLayout, View.GONE);
        }
        // Out-of-service slave statuses swap the net info for the IP-change view. This comes last
        // so it overrides the visibility set at the top.
        if (viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL
            || viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD
            || viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
            ViewUtils2.setVisibilityValue(netInfoLayout, View.GONE);
            ViewUtils2.setVisibilityValue(ipChg, View.VISIBLE);
        }
    }

    protected void bindNetStatus(View headerView, View netStatusLayout, View ipChg,
            View qualityLayout, VSimUsingInfo viewData) {
        ViewStatus viewStatus = viewData.getStatus();
        Logger2.info(TAG, "bindNetStatusView current status " + viewStatus);

        // The quality view is looked up inside netStatusLayout, and that looked-up view is what
        // showNetStatus and the click listener use.
        View qualityLayoutView =
                ViewUtils2.findViewOfType(netStatusLayout, R.id.network_quality_layout, View.class);
        ImageView hotspotIconImage =
                ViewUtils2.findViewOfType(headerView, R.id.cardview_header_right_icon, ImageView.class);

        /*
         * 热点提示语相关设置
         */
        String orderId = viewData.getOrderId();
        Logger2.debug(TAG, "bindNetStatusView() : currentOrderId = "
            + currentOrderId
            + "       orderId = "
            + orderId);
        // Closes all popups when the order changes. On the first bind currentOrderId is null, so
        // nothing is dismissed. A null new order id after a non-empty one counts as a change.
        if (!StringUtils3.isEmpty(currentOrderId) && !currentOrderId.equals(orderId)) {
            Logger2.info(TAG, "bindNetStatusView() : diffrent orderID");
            dismissPop2();
        }
        currentOrderId = orderId;
        boolean isShowHotspot = false;
        // The hotspot icon appears only with hotspot on and status SLAVE_NORMAL or SLAVE_LIMIT,
        // the same two statuses bindView keeps the hotspot bubble open for.
        if (viewData.isHotspotOn()
                && (viewStatus == ViewStatus.SLAVE_NORMAL || viewStatus == ViewStatus.SLAVE_LIMIT)) {
            isShowHotspot = true;
        }
        Logger2.debug(TAG, "isHotspotOn: " + viewData.isHotspotOn());

        /*
         * 获取服务中的状态与文本信息
         */
        String operatorName = viewData.getOperatorName();
        WeakNetInfo weakNetInfo = viewData.getWeakNetInfo();
        if (weakNetInfo != null) {
            int weakStatus = weakNetInfo.getWeakNetHintViewStatus();
            int weakCode = weakNetInfo.getWeakCode();
            String weakStatusTxt = weakNetInfo.getWeakNetContent();
            String mobileType = weakNetInfo.getMobileType();

            // Falls back to the network mode stored on viewData when weak-net info carries no
            // mobile type.
            if (StringUtils3.isEmpty(mobileType)) {
                mobileType = viewData.getNetworkMode();
            }

            Logger2.info(TAG, "weakStatus " + weakStatus + " weakStatusTxt "
                    + weakStatusTxt + " weakCode " + weakCode);

            // Weak status 4 or weak code 3 switches to the IP-change view. This path skips
            // showNetStatus, so the quality layout and the operator texts keep their previous
            // state.
            if (weakStatus == 4 || weakCode == 3) {
                ViewUtils2.setVisibilityValue(ipChg, View.VISIBLE);
                ViewUtils2.setVisibilityValue(netStatusLayout, View.GONE);
                ViewUtils2.setVisibilityValue(hotspotIconImage, isShowHotspot ? View.VISIBLE : View.GONE);
            } else {
                showNetStatus(netStatusLayout, ipChg, qualityLayoutView, hotspotIconImage,
                        isShowHotspot, mobileType, operatorName, viewData);
            }
        } else {
            showNetStatus(netStatusLayout, ipChg, qualityLayoutView, hotspotIconImage,
                          isShowHotspot, viewData.getNetworkMode(), operatorName, viewData);
        }

        // 网络质量与热点图标的点击事件
        ViewUtils2.setOnClickListenerSafe(qualityLayoutView, getClickActionWrapper(viewData));
        // A new listener is set on every bind. Tapping the icon opens the hotspot bubble anchored
        // to the tapped view.
        ViewUtils2.setOnClickListenerSafe(hotspotIconImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHotPotPopWindow(v);
            }
        });
    }

    /**
     * Closes whichever of the three stored popups is currently showing. Popups never created or
     * already closed are skipped.
     */
    public void dismissPop2() {
        Logger2.info(TAG, "dismissPop()");

        if (experiencePopWindow != null && experiencePopWindow.isShown()) {
            experiencePopWindow.dismiss();
        }
        if (slavePopWindow != null && slavePopWindow.isShown()) {
            slavePopWindow.dismiss();
        }
        if (hotPotPopWindow != null && hotPotPopWindow.isShown()) {
            hotPotPopWindow.dismiss();
        }
    }

    @Override
    public void bindView(View holder, VSimUsingInfo viewData) {
        // Each popup stays open only in the status it belongs to. The experience tip survives
        // SLAVE_PRELOAD only, the hotspot bubble survives SLAVE_NORMAL or SLAVE_LIMIT, and the
        // free-internet tip survives SLAVE_NORMAL only.
        final ViewStatus viewStatus = viewData.getStatus();
        Logger2.info(TAG, "onBindViewData: status = " + viewStatus);
        if (viewStatus != ViewStatus.SLAVE_PRELOAD) {
            if (experiencePopWindow != null && experiencePopWindow.isShown()) {
                Logger2.info(TAG, "mExperiencePopupWindow run() : dismiss");
                experiencePopWindow.dismiss();
            }
        }
        if (viewStatus != ViewStatus.SLAVE_NORMAL
                && viewStatus != ViewStatus.SLAVE_LIMIT) {
            if (hotPotPopWindow != null && hotPotPopWindow.isShown()) {
                Logger2.info(TAG, "HotPotPopWindow run() : dismiss");
                hotPotPopWindow.dismiss();
            }
        }
        if (viewStatus != ViewStatus.SLAVE_NORMAL) {
            if (slavePopWindow != null && slavePopWindow.isShown()) {
                Logger2.info(TAG, "SlavePopupWindow run() : dismiss");
                slavePopWindow.dismiss();
            }
        }

        RecordListLinearLayout networkQualityLayout = ViewUtils2.findViewOfType(holder, R.id.network_quality_layout, RecordListLinearLayout.class);
        if (networkQualityLayout != null) {
            // Caps the quality layout at half the holder's measured width, e.g. 1000 px gives 500
            // px. Before the holder has been measured, getMeasuredWidth returns 0 and 0 is passed.
            networkQualityLayout.setMaxWidth(holder.getMeasuredWidth() / 2);
        }
    }

    /**
     * 设置可用的应用列表数据.
     *
     * @param availableServiceData 可用的应用列表数据
     */
    public void setAvailableServiceData(AvailableServiceData availableServiceData) {
        this.availableServiceData = availableServiceData;
    }

    /**
     * 高亮数字.
     *
     * @param originalText 普通文字
     * @param textSize 文字大小
     * @return 高亮文字
     */
    public Spannable highlightNumbers(String originalText, int textSize) {
        // Every maximal run of digits gets its own absolute-size span in pixels. "30 GB for 7
        // days" gets spans on "30" and "7", and the other text keeps its size.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originalText);
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // INCLUSIVE_EXCLUSIVE means text later inserted at a span's start takes the size,
            // while text inserted at its end does not.
            spannableString.setSpan(
                    new AbsoluteSizeSpan(textSize),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 展示无网络提示弹窗.
     *
     * @param v 需要基于它显示的view.
     */
    protected void showDirectionPopWindow(View v) {
        // A null anchor only logs and returns. With a screen reader on, the tip is toasted and no
        // popup is created, so the experience field keeps its previous value.
        if (v == null) {
            Logger2.error(TAG, "showPopWindow failed, v is null");
            return;
        }
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "showDirectionPopWindow, in talk back ignore this pop");
            AccessibilityUtils.toastUnlessIgnored(ResourceUtils.getString(R.string.no_network_tip_hint_new_2));
            return;
        }

        // A new window replaces the field, and bindView and dismissPop2 close only the window the
        // field holds at that moment.
        experiencePopWindow = createTipPopWindow(
                ResourceUtils.getString(R.string.no_network_tip_hint_new_2));
        experiencePopWindow.show3(v);
        Logger2.error(TAG, "showDirectionPopWindow");
    }

    /**
     * 展示免费上网弹窗.
     *
     * @param v 需要基于它显示的view.
     */
    protected void showFreeInternetPopWindow(View v) {
        // Same flow as showDirectionPopWindow, but with the buy tip text and storing into
        // slavePopWindow, which bindView closes outside SLAVE_NORMAL.
        if (v == null) {
            Logger2.error(TAG, "showPopWindow failed, v is null");
            return;
        }
        Logger2.debug(TAG, "showFreeInternetPopWindow");
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "showFreeInternetPopWindow, in talk back ignore this pop");
            AccessibilityUtils.toastUnlessIgnored(ResourceUtils.getString(R.string.mini_bar_use_to_buy_tip_new));
            return;
        }

        slavePopWindow = createTipPopWindow(
                ResourceUtils.getString(R.string.mini_bar_use_to_buy_tip_new));
        slavePopWindow.show3(v);
    }

    /**
     * 展示热点弹窗.
     *
     * @param v 需要基于它显示的view.
     */
    protected void showHotPotPopWindow(View v) {
        // Uses createHotPotTipPopWindow, so the bubble's offset is computed from this view's
        // on-screen position at the moment of the tap.
        if (v == null) {
            Logger2.error(TAG, "showPopWindow failed, v is null");
            return;
        }
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "showHotPotPopWindow, in talk back ignore this pop");
            AccessibilityUtils.toastUnlessIgnored(ResourceUtils.getString(R.string.wifi_ap_warning_popup_window));
            return;
        }

        hotPotPopWindow = createHotPotTipPopWindow(v);
        hotPotPopWindow.show3(v);
        Logger2.debug(TAG, "showHotPotPopWindow");
    }

}
