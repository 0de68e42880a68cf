/*
 * Builds the China-region pay success page state: initOrderInfo parses coupon info from the
 * navigator, decides whether a share coupon may be shown, fills the coupon views, then sets the
 * roaming and arrival-execute visibility flags. couponTypeInfo is the shared state; every coupon
 * step returns early or hides when it is null, so it must be loaded first. The share click sends
 * an analytics report and posts a supplier on the share event. The share entity is built only when
 * that supplier runs, on the global executor, from the coupon share URL plus campaign, channel,
 * coupon and encoded order-id parameters. Destroy clears ShareManager.
 */
package com.huawei.hiskytone.ui.pay;

import android.net.Uri;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.controller.utils.PresentCouponUrlUtils;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.pay.viewmodel.PaySuccessViewModel;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FeatureSwitch;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.PaySuccessTarget;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReport;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.CouponTypeInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.ByteCodec;
import com.huawei.hms.network.networkkit.api.ResultSupplier;
import com.huawei.hms.network.networkkit.api.ShareManager;
import com.huawei.hms.network.networkkit.api.SafeUri;

/**
 * The {@link PaySuccessViewModel} for chinaVersion.
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@ViewModel(api = DetailViewModel.class)
public class PaySuccessViewModelChina extends PaySuccessViewModel {
    private static final String TAG = "PaySuccessViewModelImplChina";

    // 分享券事件ID
    private static final String SHOW_EVENT_ID = "hiskytone_coupon_share_show";
    /**
     * Page types for reportCouponShareEvent: the show id for coupon display, the click id for
     * share button taps.
     */
    private static final String CLICK_EVENT_ID = "hiskytone_coupon_share_click";

    /**
     * Set only by loadCouponTypeInfo; stays null when the navigator is null, and is read by the
     * view, share and report methods.
     */
    private CouponTypeInfo couponTypeInfo;

    /**
     * 初始化支付成功页viewmodel
     */
    public PaySuccessViewModelChina() {
        // The share action must exist before binding uses it; onDestroy registers the static
        // cleanup that clears ShareManager when the view model ends.
        initClickAction();
        onDestroy(PaySuccessViewModelChina::releaseResources);
    }

    /**
     * Returns a supplier, not an entity, so URL building waits until the consumer asks; each call
     * of the supplier submits a new task.
     */
    private ResultSupplier<AsyncTasks<ShareEntity>> createShareEntitySupplier() {
        return this::createShareTask;
    }

    private void initClickAction() {
        // Share button taps go to onShareCouponClicked; the wrapper's Void argument is unused.
        shareAction = new ClickActionWrapper<>(this::onShareCouponClicked);
    }

    /**
     * 获取券信息
     */
    private void loadCouponTypeInfo() {
        // Without a navigator the field is left as it was, which is null on first load, so the
        // coupon stays hidden.
        if (navigator != null) {
            String brief = navigator.getCouponTypeInfo();
            Logger2.debug(TAG, "getCouponTypeInfo couponTypeInfo " + couponTypeInfo);
            // Whatever fromJson returns replaces any earlier value.
            couponTypeInfo = JsonUtils.fromJson(brief, CouponTypeInfo.class);
        }
    }

    /**
     * 展示券信息
     */
    private void initCouponView() {
        Logger2.info(TAG, "init coupon view enter: ");
        // Guard: with no coupon info nothing is filled and no show report is sent.
        if (couponTypeInfo == null) {
            Logger2.error(TAG, "couponTypeInfo is null");
            return;
        }

        // 获取币种
        String currencyText = couponTypeInfo.getCurrency();

        // 获取券名称
        String couponName = couponTypeInfo.getCouponName();

        // 获取币种显示文本
        currencyText = CurrencyUtil.getCurrencySymbol(currencyText);

        // 获取券金额
        int price = couponTypeInfo.getFee();
        // The total text is the symbol joined directly to this formatted price, with no separator.
        String priceText = CurrencyUtil.formatPrice(price);
        // 显示券
        this.currencyText.setText(currencyText);
        feeText.setText(CurrencyUtil.formatPrice(price));
        couponNameText.setText(couponName);

        // 券展示上报
        reportCouponShareEvent(true);

        // 显示实际金额
        totalPriceText.setText(currencyText + priceText);
    }

    /**
     * Returns true only when every check passes, in this order: navigator present, product type
     * parses to 1 (missing or non-numeric defaults to 0, so false), coupon info present, the
     * abnormal VSim state is not combined with no Wi-Fi, and a network is connected with a valid
     * coupon.
     */
    private boolean shouldShowCoupon() {
        PaySuccessTarget orderBundle = this.navigator;
        if (orderBundle == null) {
            return false;
        }

        // 判断是否为套餐类型商品
        int productType = StringUtils3.toIntOrDefault(orderBundle.getProductType(), 0);
        if (1 != productType) {
            return false;
        }

        // 判断券信息是否为null
        if (couponTypeInfo == null) {
            Logger2.error(TAG, "coupon info is null, not show. ");
            return false;
        }

        // 预下载状态下按网络情况决定是否显示券
        State state = VSimStateManager.getInstance().getState();
        // In the abnormal VSim state only Wi-Fi lets the coupon through; in other states any
        // connection reaches the next check.
        if (VSimStateManager.abnormalState == state
            && !NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            Logger2.error(TAG, "state: SLAVE_PRELOAD, not show. ");
            return false;
        }

        // 有网下显示券
        boolean valid = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
            && couponTypeInfo.isValid();
        if (valid) {
            Logger2.info(TAG, "show coupon. ");
            return true;
        }

        // 断网或券非可用状态不显示券
        Logger2.error(TAG, "no network or coupon info is invalid, not show. ");
        return false;
    }

    /**
     * Used through Optional.map, so a null order id gives an empty Optional and a null result
     * below.
     */
    private String resolveOrderId(PaySuccessTarget orderBundle) {
        return orderBundle.getOrderId();
    }

    /**
     * Runs on the executor via createShareTask and returns null at the first missing piece: link,
     * coupon info, campaign id, channel list, then channel, coupon type and order id.
     */
    private ShareEntity buildShareEntity() throws Exception {
        Logger2.info(TAG, "get share entity enter. ");
        String link = PresentCouponUrlUtils.getCouponShareUrl();
        if (link == null) {
            Logger2.error(TAG, "url is null. ");
            return null;
        }
        if (couponTypeInfo == null) {
            Logger2.error(TAG, "couponTypeInfo is null. ");
            return null;
        }

        // 获取分享券的campaignID
        String campaignID = couponTypeInfo.getCampaignId();
        if (campaignID == null) {
            Logger2.error(TAG, "campaignID is null. ");
            return null;
        }

        // 获取分享券的channelID
        List<String> channelIDList = couponTypeInfo.getChannelID();
        if (CollectionUtils.isCollectionEmpty(channelIDList)) {
            Logger2.error(TAG, "channelID is null. ");
            return null;
        }
        // Only the first channel is used; a null entry is caught by the combined check below.
        String channelID = channelIDList.get(0);

        // 获取分享券的couponTypeID
        String couponTypeID = couponTypeInfo.getCouponTypeID();

        // 获取订单ID
        String orderIDCode = Optional.ofNullable(navigator)
            .map(this::resolveOrderId)
            .orElse(null);

        // All three parts must be non-null to build the URL.
        if (channelID != null && couponTypeID != null && orderIDCode != null) {
            // The order id goes through the library helper and is turned into bytes, then Base64
            // encoded; an empty result aborts.
            String base64Text = SafeBase64.encodeToString(
                ByteCodec.decodeToBytes(com.huawei.secure.android.common.encrypt.hash.d.b(orderIDCode)), 2);
            if (StringUtils3.isEmpty(base64Text)) {
                Logger2.error(TAG, "orderIDCode is null. ");
                return null;
            }

            // 转为url_safe格式：= 去除；+转为-；/转为_
            if (base64Text.contains("=")) {
                base64Text = base64Text.replaceAll("=", "");
            }
            // Worked example: "ab+/c==" becomes "ab-_c". The contains checks only skip needless
            // work.
            if (base64Text.contains("+")) {
                // replaceAll takes a regex, and "+" is a quantifier there, so it is escaped; "="
                // and "/" need no escape.
                base64Text = base64Text.replaceAll("\\+", "-");
            }
            if (base64Text.contains("/")) {
                base64Text = base64Text.replaceAll("/", "_");
            }

            // Only the length is logged, not the encoded value.
            Logger2.debug(TAG, "orderIDCode length: " + base64Text.length());
            // 创建拼接的url
            Uri shareUri = SafeUri.parse(link)
                .getBuilder()
                .appendQueryParameter("campaignID", campaignID)
                .appendQueryParameter("channelID", channelID)
                .appendQueryParameter("couponID", couponTypeID)
                .appendQueryParameter("ext", base64Text)
                .build();

            String title = ResourceUtils.getString(R.string.share_coupon_title_new);
            String content = ResourceUtils.getString(R.string.share_coupon_content);
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(title);
            shareEntity.setContent(content);
            // The URL holds the four query parameters appended above, in order after any
            // parameters already in the link.
            shareEntity.setUrl(shareUri.toString());
            shareEntity.setDrawableId(R.drawable.share_img_bg);
            Logger2.debug(TAG, "share entity: " + shareEntity);
            return shareEntity;
        }
        Logger2.error(TAG, "campaignChannelID or couponID or orderID is null. ");
        return null;
    }

    /**
     * A null from buildShareEntity becomes the task's result.
     */
    private AsyncTasks<ShareEntity> createShareTask() {
        // 获取分享卡片信息
        return AsyncTasks.submit(this::buildShareEntity, GlobalExecutor.getInstance());
    }

    /**
     * The click is reported before the share supplier is posted.
     */
    private void onShareCouponClicked(Void ignored) {
        Logger2.info(TAG, "btn_share_coupon");

        // 券点击上报
        reportCouponShareEvent(false);

        // 开启分享页面
        getShareEvent().setValue(this.createShareEntitySupplier());
    }

    /**
     * Static, so it can be passed to onDestroy without capturing this instance.
     */
    private static void releaseResources() {
        ShareManager.get().clear();
    }

    /**
     * Unlike buildShareEntity, an empty channel list does not abort: the report goes out with a
     * null channel.
     */
    private void reportCouponShareEvent(boolean isShowEvent) {
        if (couponTypeInfo == null) {
            Logger2.error(TAG, "couponTypeInfo is null. ");
            return;
        }

        // 获取分享券的channelID
        List<String> channelIDList = couponTypeInfo.getChannelID();
        String channelID = (!CollectionUtils.isCollectionEmpty(channelIDList)) ? channelIDList.get(0) : null;

        HiAnalyticsReport select = new HiAnalyticsReport()
            .setPageType(isShowEvent ? SHOW_EVENT_ID : CLICK_EVENT_ID)
            .setChannel(channelID)
            .setPromotionId(couponTypeInfo.getCampaignId());
        // The campaign id is passed as is and may be null.
        HiAnalyticsReporter.getInstance().setCommonParams(select);
    }

    /**
     * 更新信息
     * @param couponVisible 是否显示券
     */
    private void refreshRoamingState(boolean couponVisible) {
        // When hideAll is set, only fixed visibilities apply and updateButtons is skipped.
        // Otherwise, orders that support arrival execute take the departure path or the
        // order-update path, and all other orders take the roaming-check path. showEisu later
        // tells updateButtons whether the departure path ran.
        boolean showEisu = hideAllLiveData.getValue(false);
        if (showEisu) {
            arrivalTipVisible.setTrue();
            roamingTipVisible.setTrue();
            arrivalExecVisible.setFalse();
            normalExecVisible.setTrue();
            couponGroupVisible.setFalse();
            footerVisible.setFalse();
        } else {
            // This switch's value chooses between the turn-off-roaming and normal layouts in each
            // branch below.
            boolean isTurnOffRoaming = FeatureSwitch.get().isVisible();
            ArrivalExecuteStatus arrivalExecuteStatus = Optional.ofNullable(navigator)
                .map(PaySuccessTarget::getArrivalExecuteStatus)
                .orElse(null);
            ArrayList productCoverages = Optional.ofNullable(navigator)
                .map(PaySuccessTarget::getProductCoverages)
                .orElse(null);
            // Both the status and the coverage list may be null when the navigator is absent; the
            // decision is left to isSupportByStatus.
            if (ArrivalOrderAutoExec.isSupportByStatus(arrivalExecuteStatus, productCoverages)) {
                // 支持自动执行
                boolean greyTurnOn = ArrivalOrderAutoExec.isGreySwitchTurnOn();
                boolean switchTurnOn = FeatureSwitch.get().isEnabled();

                Logger2.debug(TAG, "order is support arrival execute! "
                    + greyTurnOn + "  " + switchTurnOn);
                Logger2.debug(TAG, "isTurnOffRoaming: " + isTurnOffRoaming);
                boolean fromDepartureBefore = Optional.ofNullable(navigator)
                    .map(PaySuccessTarget::isFromDepartureBefore).orElse(false);
                // Both switches must be on and the order must come from before departure;
                // otherwise the activity is asked to refresh the order's bottom layout instead.
                if (fromDepartureBefore && greyTurnOn && switchTurnOn) {
                    Logger2.debug(TAG, "isFromDepartureBefore isTurnOn isSwitcherOn");
                    arrivalExecVisible.setFalse();
                    normalExecVisible.setTrue();
                    // With roaming turned off, the coupon sits in the coupon group; otherwise it
                    // replaces the sub-package view.
                    if (isTurnOffRoaming) {
                        subPackageVisible.setFalse();
                        subCouponVisible.setFalse();
                        couponGroupVisible.setTrue();
                        if (couponVisible) {
                            Logger2.info(TAG, "init coupon(isTurnOffRoaming) ");
                            turnOffCouponVisible.setTrue();
                            initCouponView();
                        } else {
                            turnOffCouponVisible.setFalse();
                        }
                    } else {
                        couponGroupVisible.setFalse();
                        if (couponVisible) {
                            Logger2.info(TAG, "init coupon(show_coupon_sub) ");

                            // 添加展示券信息
                            subPackageVisible.setFalse();
                            subCouponVisible.setTrue();
                            initCouponView();
                        } else {
                            subCouponVisible.setFalse();
                            subPackageVisible.setTrue();
                        }
                    }
                    updateDepartureTip();
                    // Marks the departure path for updateButtons.
                    showEisu = true;
                } else {
                    // The update-order event is observed by the activity, which rebuilds the
                    // bottom layout from the navigator.
                    roamingDialogShown.setTrue();
                    // 更新订单
                    getUpdateOrderEvent().call();
                    roamingFlagLive.setValue(isTurnOffRoaming);
                }
            } else {
                // Unsupported orders with roaming turned off show arrival execute; the coupon
                // views are not touched in this sub-branch.
                if (isTurnOffRoaming) {
                    normalExecVisible.setFalse();
                    arrivalExecVisible.setTrue();
                    roamingFlagLive.setTrue();
                } else {
                    Logger2.debug(TAG, "order is not support arrival execute");
                    arrivalExecVisible.setFalse();
                    normalExecVisible.setTrue();
                    // When the coupon is hidden the sub views keep their current visibility.
                    if (couponVisible) {
                        Logger2.info(TAG, "init coupon(show_coupon_sub) ");

                        // 添加展示券信息
                        subCouponVisible.setTrue();
                        initCouponView();
                        subPackageVisible.setFalse();
                    }
                }
                // 检查漫游
                getRoamingCheckEvent().call();
                // The roaming check event runs in both sub-branches above; the activity answers it
                // with a roaming query and an auth check.
                Logger2.info(TAG, "CheckRoaming call");
            }
            // Reached on every path except hideAll, with showEisu true only after the departure
            // path.
            updateButtons(productCoverages, showEisu, arrivalExecuteStatus);
        }
    }

    public CouponTypeInfo getCouponTypeInfo() {
        return couponTypeInfo;
    }

    /**
     * 初始化订单信息
     */
    @Override
    protected void initOrderInfo() {
        // The base initialization runs before the coupon steps.
        super.initOrderInfo();

        // 展示温馨提示
        warmPromptText.setText(ResourceUtils.getString(R.string.paysuccess_warm_prompt_new));
        // Must come before shouldShowCoupon, which returns false while couponTypeInfo is null.
        loadCouponTypeInfo();

        boolean couponVisible = shouldShowCoupon();
        if (couponVisible) {
            Logger2.info(TAG, "product type is product, show coupon");
            couponContainerVisible.setTrue();

            // 展示券信息
            initCouponView();
        } else {
            couponContainerVisible.setFalse();
            Logger2.info(TAG, "product type is not product,  hide coupon");
        }
        // The same decision is reused so the roaming branches can show the sub coupon views;
        // initCouponView may run again there.
        refreshRoamingState(couponVisible);
    }
}
