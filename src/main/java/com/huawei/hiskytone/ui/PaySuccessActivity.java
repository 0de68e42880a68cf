/*
 * Shows the screen that follows a paid order and builds its layout from Intent extras: order type,
 * pay result, coverage list, arrival-execution status, coupon JSON and several flags. onCreate
 * reads the extras, decides whether to show the share-coupon row, and picks normal or big-font
 * button sets. It then hands off to initOrderView, which chooses between a plain success tip, a
 * departure confirm layout, an arrival auto-execute view and immediate-execute buttons;
 * updateArrivalUi wires the final buttons. Most exit paths (OK, execute later, accelerate, back,
 * confirm) end in OrderPayLogic.handlePayCheck with the stored payResult and isBuy. Coupon sharing
 * builds a share URL on a background executor, carrying campaign, channel, coupon ID and an
 * encoded form of the order ID.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.AvailableServiceCache;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.message.SetArrivalExecuteRsp;
import com.huawei.android.vsim.interfaces.message.SystemParameters;
import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.PaySuccessReportBean;
import com.huawei.hiskytone.components.hianalytics.bean.ProductReportBean;
import com.huawei.hiskytone.components.hianalytics.bean.ShareBean;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.logic.ADMgr;
import com.huawei.hiskytone.logic.ArrivalOrderAutoExec;
import com.huawei.hiskytone.logic.SwitchNotifyMgr;
import com.huawei.hiskytone.logic.helper.ActiveOrderCouponHelper;
import com.huawei.hiskytone.logic.helper.EnableVSimErrorHelper;
import com.huawei.hiskytone.logic.pay.OrderPayLogic;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.utils.FoldingScreenUtils;
import com.huawei.hiskytone.utils.PresentCouponUrlUtils;
import com.huawei.hiskytone.utils.ShareUtils;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.secure.android.common.util.HexUtil;
import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function0;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.secure.SafeUri;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.share.SkytoneShare;
import com.huawei.skytone.share.model.ShareEntity;
import com.huawei.skytone.support.data.model.CouponTypeInfo;
import com.huawei.skytone.widget.column.AccessibilityUtils;
import com.huawei.skytone.widget.dialog.NoTextProgressDialog;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PaySuccessActivity extends UiBaseActivity implements View.OnClickListener {
    private static final String TAG = "PaySuccessActivity";
    /**
     * The button and layout fields are assigned by initBtnViews and initExecButtons from either
     * the normal or the big-font layout, so onClick has to accept both IDs of each pair.
     */
    private EmuiButton okButton;
    private EmuiButton ckcOrderButton;
    private EmuiButton execImmediateButton;
    private EmuiButton execLaterButton;
    /**
     * Holds the execute-later and execute-immediate buttons. It is hidden in the buy flow and is
     * shown only when updateArrivalUi takes its immediate-execute branch.
     */
    private LinearLayout orderExecLayout;
    /**
     * coupon
     **/
    private SkytoneShare skytoneShare;
    /**
     * Filled by initCouponView and reassigned on each call, so after several calls these fields
     * point into the last coupon container that was initialised.
     */
    private TextView couponNameText;
    private TextView couponNumText;
    private TextView currencyText;
    private EmuiButton shareCouponButton;
    /**
     * layout
     */
    private LinearLayout btnLayout;
    /**
     * Static, so the value survives across instances of this activity. Only loadOrderTip sets it,
     * in the non-buy flow, and the static execute-immediate listener reads it through
     * isOrderTipShown because it cannot reach instance fields.
     */
    private static boolean hasOrderTip;

    /**
     * True when the "ordertype" extra equals OrderType.BUY's id, and that id is also the default
     * when the extra is missing. It is passed to every handlePayCheck call and splits the layout
     * into the buy flow and the order flow.
     */
    private boolean isBuy;
    /**
     * Raw "payResult" extra, never parsed here, forwarded unchanged to
     * OrderPayLogic.handlePayCheck.
     */
    private String payResult;
    private boolean isHwIdOrder;
    /**
     * When this is set and both arrival switches are on, initOrderView selects the departure
     * confirm layout. It also gates showDepartureTip.
     */
    private boolean fromDepartureBefore;
    /**
     * Inserted into the departure-before tip text by showDepartureTip.
     */
    private String country;
    //是否是平板，针对两个不同的布局使用文字大小使用表示是否是平板
    private boolean foldingScreen = ScreenUtils.isFlatScreen();

    static {
        // Runs once when the class loads, so the tag is registered with the "vsimproduct" module
        // before any instance logs.
        Logger.registerModule(TAG, "vsimproduct");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setImmersiveMode(true);
        // The layout must be set before any findView or findViewById call below, because every
        // lookup reads this content view.
        setContentView(R.layout.product_paysuccess_layout);
        setAppTitle(ResUtils.getString(R.string.checkpaytype_title));
        setTitleBarColor(ResUtils.getColor(R.color.h_colorAppbarBg));
        ADMgr.INSTANCE.recordPage(this.getClass());
        // These defaults apply when there is no Intent: ordertypeID stays 0 and the other values
        // stay null, false or 0, so isBuy then depends on whether BUY's id is 0.
        int ordertypeID = 0;
        Intent intent = getIntent();
        String productID = null;
        String orderID = null;
        String mccId = null;
        ArrayList<Coverage> coveragesList = null;
        ArrivalExecuteStatus arrivalExecuteStatus = null;
        boolean isFreeOrder = false;
        int productType = 0;
        if (intent != null) {
            ordertypeID = intent.getIntExtra("ordertype", OrderType.BUY.getTypeId());
            payResult = intent.getStringExtra("payResult");
            // Both serializable extras go through ClassCastUtils.cast. For the coverage list, a
            // ClassCastException is caught and logged, which leaves coveragesList null.
            arrivalExecuteStatus = ClassCastUtils.cast(intent.getSerializableExtra("arrivalExeStatus"),
                    ArrivalExecuteStatus.class);
            try {
                coveragesList = ClassCastUtils.cast(intent.getSerializableExtra("ProductCoverage"),
                        ArrayList.class);
            } catch (ClassCastException e) {
                Logger.error(TAG, "cast error: " + e.getMessage());
            }
            orderID = intent.getStringExtra("orderId");
            productID = intent.getStringExtra("productId");
            // Parsed from a string extra. A missing or non-numeric value becomes 0, and only the
            // value 1 ever allows a coupon to be shown.
            productType = StringUtils.toIntOrDefault(intent.getStringExtra("productType"), 0);
            isHwIdOrder = intent.getBooleanExtra("isHwIDOrder", false);
            fromDepartureBefore = intent.getBooleanExtra("fromDepartureBefore", false);
            country = intent.getStringExtra("country");
            mccId = intent.getStringExtra("mcc");
            isFreeOrder = intent.getBooleanExtra("isFreeOrder", false);
            Logger.info(TAG, "isFromDepartureBefore: "
                    + fromDepartureBefore + " country: " + country + " isFreeOrder: " + isFreeOrder);
            // For a free order, both the upper and the centre success labels are switched to the
            // free-success string.
            if (isFreeOrder) {
                ViewUtils.setTextRes(findViewById(R.id.tv_pay_success_up), R.string.orderconfirm_free_success);
                ViewUtils.setTextRes(findViewById(R.id.tv_pay_success_center), R.string.orderconfirm_free_success);
            }

            //获取分享优惠券的信息
            CouponTypeInfo couponInfo = getCouponInfo();

            //展示优惠券的前提：套餐 && 网络有效 && 优惠券内容有效
            if (1 == productType && shouldShowCoupon(couponInfo)) {
                Logger.info(TAG, "product type is product, show coupon");
                // Fills the default share_coupon container. initOrderView may later initialise
                // another container with the same info, and that call overwrites the coupon
                // text-view fields.
                initCouponView(findViewById(R.id.share_coupon), couponInfo);
            } else {
                Logger.info(TAG, "product type is not product,  hide coupon");

                //无Wi-Fi || 闪连未启用(闪连未释放资源) 时，需要将页面的优惠券item设置为gone
                ViewUtils.setViewVisibility2(findView(R.id.share_coupon, View.class), View.GONE);
                ViewUtils.setViewVisibility2(findView(R.id.line_above_coupon, View.class), View.GONE);

            }
        }
        Logger.info(TAG, "ordertypeID:" + ordertypeID);
        // Computed after the extras are read so that a missing Intent still produces a defined
        // value for the layout branches below.
        isBuy = ordertypeID == OrderType.BUY.getTypeId();
        // Clicking the usage description opens the guide page through createLaterListener and
        // openGuide.
        ViewUtils.setClickListener(findView(R.id.use_describe, TextView.class), createLaterListener());
        // Both button sets must be resolved before initOrderView and updateArrivalUi run, because
        // those methods hide or show btnLayout and orderExecLayout and attach listeners to
        // execImmediateButton.
        initBtnViews();
        initExecButtons();
        // The buy flow hides the bottom button row and confirms through accelerate_confirm_btn
        // instead. The order flow loads the new-order flag, sends the local "order_success_action"
        // broadcast and dispatches event 12 with no payload.
        if (isBuy) {
            ViewUtils.setViewVisibility2(btnLayout, View.GONE);
            EmuiButton accelerateButton = findView(R.id.accelerate_confirm_btn, EmuiButton.class);
            ViewUtils.setClickListener(accelerateButton, this);
        } else {
            loadOrderTip();
            BroadcastUtils.sendLocalBroadcastAction("order_success_action");
            Dispatcher.getInstance().notifyEvent(12, null);
        }
        // Receives the values read above, any of which may still be null or 0 when an extra was
        // missing.
        initOrderView(arrivalExecuteStatus, coveragesList, orderID, productID, mccId, productType);
    }

    /**
     * 是否显示优惠券
     *
     * @param info 优惠券信息
     * @return true/false
     */
    private boolean shouldShowCoupon(CouponTypeInfo info) {
        // There are three gates, checked in order. For example, in slavePreloadState on mobile
        // data the method returns false even though a network is connected. On Wi-Fi in that state
        // it goes on to the connectivity and info.isValid check.
        if (null == info) {
            Logger.error(TAG, "coupon info is null, not show. ");
            return false;
        }
        State state = VSimStateManager.getInstance().getCurrentState();
        if (VSimStateManager.slavePreloadState == state
                && !NetworkUtils.isWifiConnected2(ContextUtils.getApplicationContext2())) {
            Logger.error(TAG, "state: SLAVE_PRELOAD, not show. ");
            return false;
        }

        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2()) || !info.isValid()) {
            Logger.error(TAG, "no network or coupon info is invalid, not show. ");
            return false;

        }
        Logger.info(TAG, "show coupon. ");

        return true;
    }

    private void initCouponView(View couponView, CouponTypeInfo info) {

        // couponView is the container in which the text views are looked up. The top-level
        // share_coupon row and its divider are made visible by global ID, whichever container is
        // passed.
        Logger.info(TAG, "init coupon view enter: ");
        if (info == null) {
            Logger.error(TAG, "couponTypeInfo is null");
            return;
        }

        //设置分割线可见
        View shareCouponView = findView(R.id.share_coupon, View.class);
        ViewUtils.setViewVisibility2(shareCouponView, View.VISIBLE);
        View shareCouponLineView = findView(R.id.line_above_coupon, View.class);
        ViewUtils.setViewVisibility2(shareCouponLineView, View.VISIBLE);

        shareCouponButton = ViewUtils.findViewOfType(couponView, R.id.btn_share_coupon, EmuiButton.class);
        ViewUtils.setClickListener(shareCouponButton, this);

        currencyText = ViewUtils.findViewOfType(couponView, R.id.currency, TextView.class);
        couponNumText = ViewUtils.findViewOfType(couponView, R.id.num, TextView.class);
        couponNameText = ViewUtils.findViewOfType(couponView, R.id.coupon_name, TextView.class);
        View valueL = ViewUtils.findViewOfType(couponView, R.id.value_l, View.class);

        String currency = info.getCurrency();
        String couponName = info.getCouponName();
        String currencySymbol = CurrencyUtil.getCurrencySymbol(currency);
        int number = 0;
        int fee = info.getFee();
        // The fee is divided by 100 with integer division, so 1500 shows 15, 1550 also shows 15
        // because the remainder is dropped, and 0 shows 0.
        if (fee != 0) {
            number = fee / 100;
        }

        ViewUtils.setTextValue(currencyText, currencySymbol);
        ViewUtils.setTextValue(couponNumText, String.valueOf(number));
        ViewUtils.setTextValue(couponNameText, couponName);
        // A "show" analytics event is reported every time a coupon view is initialised, so
        // initialising two containers reports twice.
        reportCouponShare(true);

        // Symbol and amount are joined, for example "€15", so accessibility services read value_l
        // as one value.
        AccessibilityUtils.setContentDescription(valueL, currencySymbol + number);
    }

    /**
     * Returns true only when system parameters exist, switchOffRoamingFun is set, and the stored
     * pay-page default switch equals 1. When the parameters are missing it returns false without
     * reading preferences.
     */
    private boolean isTurnOffRoaming() {
        SystemParameters systemParameters = VSim.getInstance().getSystemParameters();
        if (systemParameters == null) {
            Logger.info(TAG, "isTurnOffRoaming systemParameters is null.");
            return false;
        }
        boolean isSwitchOffRoamingFun = systemParameters.isSwitchOffRoamingFun();
        boolean isAcceptAgreement = SkytoneSpManager.getPayPageDefaultEnableSwitcher() == 1;
        Logger.info(TAG, "isTurnOffRoaming systemParameters switchOffRoamingFun "
                + isSwitchOffRoamingFun + " isAcceptAgreement:" + isAcceptAgreement);
        return isAcceptAgreement && isSwitchOffRoamingFun;
    }

    private void initExecButtons() {
        // In big-font mode the alternate container is used and the normal one is hidden, and the
        // reverse otherwise. Only execLaterButton gets a listener here; execImmediateButton gets
        // one only in updateArrivalUi's immediate branch.
        if (DensityUtils.isBigFont(this)) {
            Logger.debug(TAG, "currently is big font mode");
            ViewUtils.setViewVisibility2(findView(R.id.v_order_exec, LinearLayout.class), View.GONE);
            orderExecLayout = findView(R.id.v_order_exec_big_font, LinearLayout.class);
            execLaterButton = findView(R.id.btn_exec_later_big_font, EmuiButton.class);
            execImmediateButton = findView(R.id.btn_exec_immediate_big_font, EmuiButton.class);
        } else {
            ViewUtils.setViewVisibility2(findView(R.id.v_order_exec_big_font, LinearLayout.class), View.GONE);
            orderExecLayout = findView(R.id.v_order_exec, LinearLayout.class);
            execLaterButton = findView(R.id.btn_exec_later, EmuiButton.class);
            execImmediateButton = findView(R.id.btn_exec_immediate, EmuiButton.class);
        }
        ViewUtils.setClickListener(execLaterButton, this);
    }

    private void initBtnViews() {
        // Mirrors initExecButtons for the check-order and OK buttons. Both chosen buttons get this
        // activity as their listener.
        if (DensityUtils.isBigFont(this)) {
            Logger.debug(TAG, "currently is big font mode");
            ViewUtils.setViewVisibility2(findView(R.id.btn_layout, LinearLayout.class), View.GONE);
            btnLayout = findView(R.id.btn_layout_big_font, LinearLayout.class);
            ckcOrderButton = findView(R.id.btn_ckc_order_big_font, EmuiButton.class);
            okButton = findView(R.id.btn_ok_big_font, EmuiButton.class);
        } else {
            ViewUtils.setViewVisibility2(findView(R.id.btn_layout_big_font, LinearLayout.class), View.GONE);
            btnLayout = findView(R.id.btn_layout, LinearLayout.class);
            ckcOrderButton = findView(R.id.btn_ckc_order, EmuiButton.class);
            okButton = findView(R.id.btn_ok, EmuiButton.class);
        }
        ViewUtils.setClickListener(ckcOrderButton, this);
        ViewUtils.setClickListener(okButton, this);
    }

    @Override
    public void onClick(View view) {
        // Each case lists both layout variants because only one of each pair is resolved and
        // visible at a time.
        switch (view.getId()) {
            case R.id.btn_ckc_order:
            case R.id.btn_ckc_order_big_font:

                Logger.info(TAG, "btn_ckc_order click");
                Intent intent = new Intent(PaySuccessActivity.this, OrderRecordActivity.class);
                // The available-service cache is updated with 3 before the order record opens.
                // Request code 1 is the value that handleActivityResult later matches.
                AvailableServiceCache.updateAvailableService(3);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_ok:
            case R.id.btn_ok_big_font:
                Logger.info(TAG, "btn_ok click");
                // OK and execute-later both run handlePayCheck and differ only in the analytics
                // page name they report.
                OrderPayLogic.getInstance().handlePayCheck(this, payResult, isBuy);
                HiAnalyticsReport.getInstance().onEvent(new PaySuccessReportBean()
                        .withPageName("hiskytone_action_paysuccess_confirm"));
                break;
            case R.id.btn_exec_later:
            case R.id.btn_exec_later_big_font:

                Logger.info(TAG, "btn_exec_later click");
                OrderPayLogic.getInstance().handlePayCheck(this, payResult, isBuy);
                HiAnalyticsReport.getInstance().onEvent(new PaySuccessReportBean()
                        .withPageName("hiskytone_action_paysuccess_enable_later"));
                break;
            // This is the buy-flow confirm button and reports no analytics event.
            case R.id.accelerate_confirm_btn:
                OrderPayLogic.getInstance().handlePayCheck(this, payResult, isBuy);
                break;
            case R.id.btn_share_coupon:
                Logger.info(TAG, "btn_share_coupon");
                // The click event is reported before sharing starts. The returned share handle is
                // kept so that onDestroy can unregister it.
                reportCouponShare(false);
                skytoneShare = ShareUtils.share(this, createShareFunction(), null, 1, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if a share was started, because skytoneShare is assigned only by the
        // share-button click.
        if (null != skytoneShare) {
            Logger.info(TAG, "share unregister");
            skytoneShare.unregister();
        }
        super.onDestroy();
    }

    private void reportCouponShare(boolean isShow) {

        //拿到优惠券信息
        CouponTypeInfo couponTypeInfo = getCouponInfo();
        if (null == couponTypeInfo) {
            Logger.error(TAG, "couponTypeInfo is null. ");
            return;
        }

        // Only the first channel ID is reported. An empty or null list leaves the channel null
        // while the event is still sent.
        List<String> campaignChannelID = couponTypeInfo.getChannelID();
        String campaignChannel = null;
        if (!ArrayUtils.isEmpty4(campaignChannelID)) {
            campaignChannel = campaignChannelID.get(0);
        }

        ShareBean shareBean = new ShareBean()
                .withEventName(isShow ? "hiskytone_coupon_share_show" : "hiskytone_coupon_share_click")
                .setChannel(campaignChannel)
                .setPromotionId(couponTypeInfo.getCampaignId());

        HiAnalyticsReport.getInstance().onEvent(shareBean);
    }


    private CouponTypeInfo getCouponInfo() {
        Intent intent = getIntent();
        // Re-reads and re-parses the "couponTypeInfo" JSON extra on each call and returns null
        // when there is no Intent.
        return null != intent
                ? JsonUtils.fromJson(intent.getStringExtra("couponTypeInfo"), CouponTypeInfo.class)
                : null;
    }

    private String getOrderId() {
        Intent intent = getIntent();
        return null != intent ? intent.getStringExtra("orderId") : null;
    }

    /**
     * ShareUtils calls get to obtain the entity. The Callable runs on GlobalExecutor, so the URL
     * lookup, the Intent reads and the resource lookups run on that executor rather than the UI
     * thread.
     */
    private Function0<Promise<ShareEntity>> createShareFunction() {
        return new Function0<Promise<ShareEntity>>() {
            @Override
            public Promise<ShareEntity> get() {
                return Promise.supply(new Callable<ShareEntity>() {
                    @Override
                    public ShareEntity call() throws Exception {
                        Logger.info(TAG, "get share entity enter. ");

                        //获取share url
                        String shareUrl = PresentCouponUrlUtils.getCouponShareUrl();
                        // Each required piece is checked in turn, and the callable returns null
                        // instead of an entity as soon as one is missing.
                        if (null == shareUrl) {
                            Logger.error(TAG, "url is null. ");
                            return null;
                        }

                        //拿到优惠券信息
                        CouponTypeInfo couponTypeInfo = getCouponInfo();
                        if (null == couponTypeInfo) {
                            Logger.error(TAG, "couponTypeInfo is null. ");
                            return null;
                        }

                        String campaignID = couponTypeInfo.getCampaignId();
                        if (null == campaignID) {
                            Logger.error(TAG, "campaignID is null. ");
                            return null;
                        }

                        List<String> channelID = couponTypeInfo.getChannelID();
                        if (ArrayUtils.isEmpty4(channelID)) {
                            Logger.error(TAG, "channelID is null. ");
                            return null;
                        }
                        // Uses the first channel ID, the same element that reportCouponShare
                        // reports.
                        String campaignChannelID = channelID.get(0);

                        String couponID = couponTypeInfo.getCouponTypeID();

                        String orderID = getOrderId();

                        if (null == campaignChannelID || null == couponID || null == orderID) {
                            Logger.error(TAG, "campaignChannelID or couponID or orderID is null. ");
                            return null;
                        }

                        // The result of SHA.ˏ on the order ID is read as a hex string, converted
                        // to bytes and Base64-encoded with NO_WRAP so that no line breaks enter
                        // the URL.
                        String orderIDCode = SafeBase64.encodeToString(
                                HexUtil.hexStr2ByteArray(SHA.ˏ(orderID)), Base64.NO_WRAP);
                        if (null == orderIDCode) {
                            Logger.error(TAG, "orderIDCode is null. ");
                            return null;
                        }

                        // These three replacements produce a URL-safe form: padding is stripped,
                        // '+' becomes '-' and '/' becomes '_'. For example, "ab+/cd==" becomes
                        // "ab-_cd". The '+' is escaped because replaceAll takes a regular
                        // expression.
                        if (orderIDCode.contains("=")) {
                            orderIDCode = orderIDCode.replaceAll("=", "");
                        }
                        if (orderIDCode.contains("+")) {
                            orderIDCode = orderIDCode.replaceAll("\\+", "-");
                        }
                        if (orderIDCode.contains("/")) {
                            orderIDCode = orderIDCode.replaceAll("/", "_");
                        }
                        Logger.debug(TAG, "orderIDCode length: " + orderIDCode.length());

                        //设置url参数
                        Uri uri = SafeUri.parse2(shareUrl).buildUpon2().appendQueryParameter("campaignID", campaignID)
                                .appendQueryParameter("channelID", campaignChannelID)
                                .appendQueryParameter("couponID", couponID)
                                .appendQueryParameter("ext", orderIDCode)
                                .build();

                        //获取text内容
                        String title = ResUtils.getString(R.string.share_coupon_title_new);
                        String content = ResUtils.getString(R.string.share_coupon_content);

                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setTitle4(title);
                        shareEntity.setContent2(content);
                        shareEntity.setUrl2(uri.toString());
                        shareEntity.setDrawableId2(R.drawable.share_img_bg);
                        Logger.debug(TAG, "share entity: " + shareEntity.toString());
                        return shareEntity;
                    }
                }, GlobalExecutor.getInstance4());
            }
        };
    }

    @Override
    protected void setAppTitle(final String title) {
        // The overridden title setter also wires the top-bar back area to onBackPressed, so it
        // reports the same analytics and runs the same handlePayCheck as the navigation back
        // action.
        ViewUtils.setTextValue(findView(R.id.app_title, TextView.class), title);
        View leftBackLayout = findView(R.id.navigation_back_l, View.class);
        ViewUtils.setClickListener(leftBackLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initOrderView(ArrivalExecuteStatus arrivalExecuteStatus, ArrayList<Coverage> coveragesList,
                               String orderID, String productID, String mccID, int productType) {
        boolean showConfirmLayout = false;
        View singleOrderView = findViewById(R.id.v_order_pay_success);
        // The buy flow shows the single-order view, the accelerate button and the tip, hides
        // everything else, and returns early, so updateArrivalUi never runs for buy orders.
        if (isBuy) {
            ViewUtils.setViewVisibility2(singleOrderView, View.VISIBLE);
            ViewUtils.setViewVisibility2(findView(R.id.accelerate_confirm_btn, EmuiButton.class), View.VISIBLE);
            ViewUtils.setViewVisibility2(findView(R.id.scroll_layout, View.class), View.GONE);
            ViewUtils.setViewVisibility2(findView(R.id.tip_layout, View.class), View.VISIBLE);
            ViewUtils.setViewVisibility2(findView(R.id.pay_sub_roaming, View.class), View.GONE);
            ViewUtils.setViewVisibility2(orderExecLayout, View.GONE);
            return;
        } else {
            boolean isTurnOffRoaming = isTurnOffRoaming();
            CouponTypeInfo couponTypeInfo = getCouponInfo();
            // Order flow trace for one case: arrival supported, fromDepartureBefore set, both
            // switches on, roaming off, productType 1 and coupon shown. Then ic_des_layout is
            // hidden, show_coupon_sub holds the coupon, automated_tip shows the country, and the
            // confirm layout is built later.
            if (ArrivalOrderAutoExec.isSupportByStatus(arrivalExecuteStatus, coveragesList)) {
                // Two switches are needed for the departure layout: the grey switch from
                // ArrivalOrderAutoExec and the cached pay-page switch read by isArrivalSwitchOn.
                boolean isOpenFullAutoSwitch = ArrivalOrderAutoExec.isGreySwitchTurnOn();
                boolean isOpenAutoSwitch = isArrivalSwitchOn();
                Logger.debug(TAG, "order is support arrival execute! "
                        + isOpenFullAutoSwitch + "  " + isOpenAutoSwitch);
                Logger.debug(TAG, "isTurnOffRoaming: " + isTurnOffRoaming);
                if (fromDepartureBefore && isOpenFullAutoSwitch && isOpenAutoSwitch) {
                    Logger.debug(TAG, "isFromDepartureBefore: " + fromDepartureBefore);
                    ViewUtils.setViewVisibility2(findViewById(R.id.scroll_layout), View.GONE);
                    ViewUtils.setViewVisibility2(findViewById(R.id.tip_layout), View.VISIBLE);
                    // 强制漫游退订，显示漫游约束文案+优惠券
                    if (isTurnOffRoaming) {
                        ViewUtils.setViewVisibility2(findViewById(R.id.ic_des_layout), View.GONE);
                        ViewUtils.setViewVisibility2(findViewById(R.id.show_coupon_sub), View.GONE);

                        View disableRoamingTip = findViewById(R.id.pay_sub_roaming);
                        ViewUtils.setViewVisibility2(disableRoamingTip, View.VISIBLE);

                        //初始化优惠券页面
                        if (1 == productType && shouldShowCoupon(couponTypeInfo)) {
                            Logger.info(TAG, "init coupon(isTurnOffRoaming) ");
                            initCouponView(disableRoamingTip, couponTypeInfo);
                        } else {
                            ViewUtils.setViewVisibility2(findViewById(R.id.line_above_coupon_roam), View.GONE);
                            ViewUtils.setViewVisibility2(findViewById(R.id.share_coupon_roam), View.GONE);
                        }
                    } else {
                        // With no forced roaming unsubscription, the description layout is shown
                        // unless a coupon takes its place in show_coupon_sub.
                        ViewUtils.setViewVisibility2(findViewById(R.id.pay_sub_roaming), View.GONE);

                        if (1 == productType && shouldShowCoupon(couponTypeInfo)) {
                            Logger.info(TAG, "init coupon(show_coupon_sub) ");

                            ViewUtils.setViewVisibility2(findViewById(R.id.ic_des_layout), View.GONE);
                            View showCouponSubTip = findViewById(R.id.show_coupon_sub);
                            initCouponView(showCouponSubTip, couponTypeInfo);
                            ViewUtils.setViewVisibility2(showCouponSubTip, View.VISIBLE);
                        } else {
                            ViewUtils.setViewVisibility2(findViewById(R.id.show_coupon_sub), View.GONE);

                            ViewUtils.setViewVisibility2(findViewById(R.id.ic_des_layout), View.VISIBLE);
                        }
                    }
                    // Sets showConfirmLayout only on this departure path, which makes
                    // updateArrivalUi build the confirm and later buttons.
                    showDepartureTip(R.id.automated_tip);
                    showConfirmLayout = true;
                } else {
                    // When arrival execution is supported but the departure layout is not chosen,
                    // the auto-execute view is initialised with mode 2 and the ID-order flag. The
                    // roaming row then follows isTurnOffRoaming.
                    AutoExecuteOrderFrameLayout autoExecuteOrderFrameLayout =
                            findView(R.id.arrival_exe_view, AutoExecuteOrderFrameLayout.class);
                    autoExecuteOrderFrameLayout.initView(this, orderID, arrivalExecuteStatus,
                            coveragesList, 2, isHwIdOrder);

                    if (isTurnOffRoaming) {
                        ViewUtils.setViewVisibility2(findView(R.id.line_above_roaming_layout, View.class), View.VISIBLE);
                        ViewUtils.setViewVisibility2(findView(R.id.roaming_layout, View.class), View.VISIBLE);
                    } else {
                        ViewUtils.setViewVisibility2(findView(R.id.line_above_roaming_layout, View.class), View.GONE);
                        ViewUtils.setViewVisibility2(findView(R.id.roaming_layout, View.class), View.GONE);
                    }
                }
            } else {
                // When arrival execution is not supported and roaming is turned off, the scroll
                // layout with the roaming row is shown, without the divider above it.
                if (isTurnOffRoaming) {
                    ViewUtils.setViewVisibility2(findViewById(R.id.tip_layout), View.GONE);
                    ViewUtils.setViewVisibility2(findViewById(R.id.scroll_layout), View.VISIBLE);
                    ViewUtils.setViewVisibility2(findViewById(R.id.arrival_exe_view), View.GONE);
                    ViewUtils.setViewVisibility2(findView(R.id.line_above_roaming_layout, View.class), View.GONE);
                    ViewUtils.setViewVisibility2(findView(R.id.roaming_layout, View.class), View.VISIBLE);
                } else {
                    Logger.debug(TAG, "order is not support arrival execute");
                    ViewUtils.setViewVisibility2(findViewById(R.id.arrival_exe_view), View.GONE);
                    ViewUtils.setViewVisibility2(findViewById(R.id.scroll_layout), View.GONE);
                    ViewUtils.setViewVisibility2(findViewById(R.id.tip_layout), View.VISIBLE);
                    // Only this sub-branch can show a coupon. Otherwise ic_des_layout keeps its
                    // layout default.
                    if (1 == productType && shouldShowCoupon(couponTypeInfo)) {
                        Logger.info(TAG, "init coupon(show_coupon_sub) ");

                        View showCouponSubTip = findViewById(R.id.show_coupon_sub);
                        ViewUtils.setViewVisibility2(showCouponSubTip, View.VISIBLE);
                        initCouponView(showCouponSubTip, couponTypeInfo);

                        ViewUtils.setViewVisibility2(findViewById(R.id.ic_des_layout), View.GONE);
                    }
                }
            }
        }
        // Reached only in the order flow. The buy branch has already returned.
        updateArrivalUi(coveragesList, orderID, productID, mccID, showConfirmLayout, arrivalExecuteStatus);
    }

    private boolean isArrivalSwitchOn() {
        // The cache is restored from preferences on each call. The method returns true only when
        // cached params exist and their switcher equals 1.
        ServiceParamsCache cache = ServiceParamsCache.restoreFromPreference();
        ServiceParams params = cache.getCachedParams();
        if (params == null) {
            Logger.info(TAG, "serviceParams is null from cache");
            return false;
        }
        int switcher = params.getPayPageDefaultEnableSwitcher();
        Logger.info(TAG, "switcher: " + switcher);
        return switcher == 1;
    }

    private void showDepartureTip(int to) {
        // Does nothing unless fromDepartureBefore is set. The country extra is formatted into the
        // tip string as given, even when it is null.
        if (fromDepartureBefore) {
            TextView departureTip = findView(to, TextView.class);
            ViewUtils.setViewVisibility2(departureTip, View.VISIBLE);
            String tip = ResUtils.getStringFormatted(R.string.departure_before_pay_success_tip, country);
            ViewUtils.setTextValue(departureTip, tip);
        }
    }

    private void loadOrderTip() {
        // Reads the new-order flag into the static field. It is called only in the order flow, so
        // in the buy flow the field keeps whatever an earlier instance stored.
        hasOrderTip = VSimSpManager.getInstance().getNewOrderFlag();
        Logger.info(TAG, "hasOrderTip value " + hasOrderTip);
    }

    private static boolean isOrderTipShown() {
        return hasOrderTip;
    }

    private CustomizableDialog createProgressDialog(Activity activity) {
        // The dialog is shown as soon as it is created and returned so that the caller can dismiss
        // it when the request completes.
        CustomizableDialog dialog = new NoTextProgressDialog();
        dialog.show2(activity);
        return dialog;
    }

    private void updateArrivalUi(final ArrayList<Coverage> coveragesList, final String orderId,
                                 final String productId, final String mccId, boolean showConfirmLayout,
                                 final ArrivalExecuteStatus arrivalExecuteStatus) {

        // There are three outcomes: the departure confirm layout, the immediate-execute buttons
        // when the coverage list calls for immediate execution, or the plain single-order view.
        if (showConfirmLayout) {
            View singleOrderView = findViewById(R.id.v_order_pay_success);
            ViewUtils.setViewVisibility2(singleOrderView, View.GONE);
            ViewUtils.setViewVisibility2(orderExecLayout, View.GONE);
            ViewUtils.setViewVisibility2(findViewById(R.id.mark_out_layout), View.VISIBLE);

            View resultConfirmButton = findViewById(R.id.result_confirm);
            ViewUtils.setClickListener(resultConfirmButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.info(TAG, "click result confirm.");
                    // Without an Intent, or when the switch-flag check fails, the click falls back
                    // to handlePayCheck without starting arrival execution.
                    if (getIntent() == null) {
                        Logger.debug(TAG, "intent is null");
                        OrderPayLogic.getInstance().handlePayCheck(PaySuccessActivity.this, payResult, isBuy);
                        return;
                    }
                    if (!ArrivalOrderAutoExec.isSupportBySwitchFlag2(arrivalExecuteStatus, coveragesList, true)) {
                        Logger.debug(TAG, "order is not support arrival execute");
                        OrderPayLogic.getInstance().handlePayCheck(PaySuccessActivity.this, payResult, isBuy);
                        return;
                    }
                    String name = getIntent().getStringExtra("productName");
                    // Already inside the auto-execute area: execution starts directly with mccId,
                    // the product name, the order ID, 1 and -1, followed by handlePayCheck.
                    // Outside the area, a server request is made first.
                    if (ArrivalOrderAutoExec.isInAutoExecuteArea(mccId, arrivalExecuteStatus, coveragesList)) {
                        Logger.info(TAG, "is already arrival execute");
                        int foreground = -1;
                        VSim.getInstance().startArrivalExecute(mccId, name,
                                orderId, 1, foreground);
                        OrderPayLogic.getInstance().handlePayCheck(PaySuccessActivity.this, payResult, isBuy);
                    } else {
                        requestArrivalExecute(orderId, mccId, name);
                    }
                }
            });

            View laterConfirmButton = findViewById(R.id.later_perform_btn);
            ViewUtils.setClickListener(laterConfirmButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.info(TAG, "click later_perform_btn.");
                    OrderPayLogic.getInstance().handlePayCheck(PaySuccessActivity.this, payResult, isBuy);
                }
            });
        } else if (ArrivalOrderAutoExec.isImmediateExe(coveragesList)) {
            View singleOrderView = findViewById(R.id.v_order_pay_success);
            ViewUtils.setViewVisibility2(singleOrderView, View.GONE);
            // The immediate-execute buttons replace the single-order view, and the listener is
            // bound to the order and product IDs from the Intent.
            ViewUtils.setViewVisibility2(orderExecLayout, View.VISIBLE);
            ViewUtils.setClickListener(execImmediateButton, createExecImmediateListener(orderId, productId));
        } else {
            View singleOrderView = findViewById(R.id.v_order_pay_success);
            ViewUtils.setViewVisibility2(singleOrderView, View.VISIBLE);
            ViewUtils.setViewVisibility2(orderExecLayout, View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(TAG, "onAttachedToWindow");
        // The guide dialog starts once the window is attached, titled with the pay-success
        // notification string.
        SwitchNotifyMgr.getInstance().startToShowGuideDialog(
                ResUtils.getString(R.string.notification_title_pay_success));
    }

    private void requestArrivalExecute(String orderId, String mccId, String name) {
        // The request is sent with 1, the order ID, true, mccId and the ID-order flag. The
        // consumer stores mccId in its productId field, which later becomes the first argument of
        // startArrivalExecute, just as on the direct path.
        CustomizableDialog progressDialog = createProgressDialog(this);
        progressDialog.show2(this);
        // 获取当前是否为华为账号标识
        ArrivalOrderAutoExec.Request.setArrivalExecute(1, orderId, true,
                mccId, isHwIdOrder).subscribe(new ArrivalOrderAutoConsumer(mccId, name,
                orderId, progressDialog));
    }

    /**
     * 开通按钮实现接口
     *
     * @param orderId   订单号
     * @param productId 产品Id
     * @return 点击监听
     */
    private static View.OnClickListener createExecImmediateListener(final String orderId, final String productId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info(TAG, "btn_exec_immediate click");
                ViewStatus status = ViewStatusTranslator.getInstance().getCurrentStatus();
                Logger.info(TAG, "btn_exec_immediate status is status");
                // This listener is static, so it relies only on the captured IDs and the static
                // order-tip flag. A closed status or AIRMODE routes through startEnableVSim with 3
                // and 132; any other status prepares the coupon activation task and subscribes its
                // consumer. The analytics event is sent in both cases.
                if (ViewStatusUtils.isClosedStatus(status) || status == ViewStatus.AIRMODE) {
                    EnableVSimErrorHelper.getInstance().startEnableVSim(
                            3, orderId, productId, null,
                            132);
                } else {
                    ActiveOrderCouponTask.getInstance().prepare(orderId, null, productId, true).subscribe(
                            ActiveOrderCouponHelper.getRspConsumer(orderId, null, productId));
                }
                if (!isOrderTipShown()) {
                    Logger.info(TAG, "btn_exec_immediate getOrderTip() value " + isOrderTipShown());
                }
                HiAnalyticsReport.getInstance().onEvent(new PaySuccessReportBean().withPageName(
                        "hiskytone_action_paysuccess_enable_now"));
            }
        };
    }

    private View.OnClickListener createLaterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaySuccessActivity.openGuide(PaySuccessActivity.this);
            }
        };
    }

    public static void openGuide(Activity activity) {
        // Starts WebCompanionActivity with the "from_guide" source; no other state of this screen
        // is passed.
        WebCompanionActivity.start(activity, "from_guide");
    }

    /**
     * An inner, non-static class, so it can call runOnUiThread and read payResult and isBuy of the
     * activity that sent the request.
     */
    class ArrivalOrderAutoConsumer implements Consumer<Promise.Result<SetArrivalExecuteRsp>> {
        private String productId;

        private String productName;

        private String orderId;

        private CustomizableDialog progressDialog;

        @Override
        public void accept3(Promise.Result<SetArrivalExecuteRsp> result) {
            // Promise callbacks arrive here and are delegated unchanged to handleResult.
            handleResult(result);
        }

        ArrivalOrderAutoConsumer(String productId, String productName, String orderId, CustomizableDialog progressDialog) {
            this.productId = productId;
            this.productName = productName;
            this.orderId = orderId;
            this.progressDialog = progressDialog;
        }

        /**
         * 处理异步请求结果
         *
         * @param result 请求结果
         */
        public void handleResult(final Promise.Result<SetArrivalExecuteRsp> result) {
            // Posts to the UI thread because the promise may complete on another thread. The
            // dialog is dismissed first, and every branch ends in handlePayCheck.
            runOnUiThread(new Runnable() {
                public void run() {
                    progressDialog.dismiss2();
                    if (result == null) {
                        Logger.error(TAG, "result is null ");
                        ToastUtils.showShortToastRes(R.string.failed_to_turn_arrival_execute);
                        OrderPayLogic.getInstance().handlePayCheck(PaySuccessActivity.this, payResult, isBuy);
                        return;
                    }

                    // A result whose value is null keeps code -1 and therefore shows the failure
                    // toast. Only code 0 starts arrival execution.
                    int code = -1;
                    if (result.getValue() != null) {
                        code = result.getValue().getCode();
                    }

                    Logger.info(TAG, "code = " + code);
                    if (code == 0) {
                        int foreground = -1;
                        VSim.getInstance().startArrivalExecute(productId, productName,
                                orderId, 1, foreground);
                        OrderPayLogic.getInstance().handlePayCheck(PaySuccessActivity.this, payResult, isBuy);
                    } else {
                        ToastUtils.showShortToastRes(R.string.failed_to_turn_arrival_execute);
                        OrderPayLogic.getInstance().handlePayCheck(PaySuccessActivity.this, payResult, isBuy);
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and goes straight to handlePayCheck, without
        // the analytics event that onBackPressed sends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.info(TAG, "onKeyDown.");
            OrderPayLogic.getInstance().handlePayCheck(this, payResult, isBuy);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Logger.info(TAG, "onBackPressed.");
        //该界面下点击系统返回键，即点击导航栏返回键
        HiAnalyticsReport.getInstance().onEvent(new ProductReportBean()
                .withActivityName(PaySuccessActivity.class.getName())
                .withEventName("hiskytone_action_btnback"));
        // The analytics report runs before handlePayCheck, which may leave this screen.
        OrderPayLogic.getInstance().handlePayCheck(this, payResult, isBuy);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        // Request code 1 comes from the order-record launch in onClick. The buy flow rechecks
        // payment, the order flow jumps to the main activity, and other codes are only logged.
        super.handleActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult recevice OrderRecordActivity i. isBuy = " + isBuy);
        if (requestCode == 1) {
            if (isBuy) {
                OrderPayLogic.getInstance().handlePayCheck(this, payResult, isBuy);
            } else {
                OrderPayLogic.getInstance().jumpToMainActivity(this);
            }
        } else {
            Logger.info(TAG, "onActivityResult recevice e,unknown i.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isFlatScreen = ScreenUtils.isFlatScreen();
        // The layout is adjusted only when the flat-screen state changed and big font is active. A
        // change from false to true in big-font mode adjusts the buttons; true to true does
        // nothing.
        if (foldingScreen != isFlatScreen && DensityUtils.isBigFont(this)) {
            // 适配主题字体，折叠屏内外屏切换时，按钮宽度需要随着主题字体大小适配
            FoldingScreenUtils.adjustLayout(execLaterButton, execImmediateButton);
        }
        // Stored on every change, so the next comparison is made against the latest screen state.
        foldingScreen = isFlatScreen;
    }
}
