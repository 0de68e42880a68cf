package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.PreLoadStateInfo;
import com.huawei.android.vsim.model.SimCardEnableInfo;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.contants.NetworkStatusRecord;
import com.huawei.hiskytone.logic.RefuelMgr;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.ProductDetailActivity;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NumberUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * vsim状态条viewmodel
 */
public class MiniVSimConnectBarViewModel extends BaseVsimConnectViewModel {
    private static final String TAG = "MiniVSimConnectBarViewModel";
    /**
     * Section visibility flags; each is rewritten by its own update method on every applyStatus
     * that reaches updateAllViews, so the view shows only the sections that match the latest
     * status.
     */
    private boolean showInactive;
    private boolean showConnectGuide;
    private boolean showUnKnown;
    private boolean showInCoverage;
    // 启动中
    private boolean showOpening;
    // 正在启动
    private boolean showActivating;
    // 关闭中
    private boolean showClosing;
    private boolean showCheckpayLoading;
    private boolean showHighSpeed;
    private boolean showRetryHint;
    private boolean showTryoutEnded;
    private boolean showSpeedOrder;
    private boolean showRetryLimited;
    private boolean showNormalSpeed;
    private boolean showLoadingSpeed;
    // 状态条文字
    private String statusText;
    private boolean showSlavePreload;
    // 飞行模式
    private boolean showAirplane;
    // 服务异常
    private boolean showServiceError;
    /**
     * Texts shown in the bar; several are shared, for example orderCountText is written both by
     * updateOpeningStatus and by onLoadingSimCount, so whichever runs last wins.
     */
    private String tipText;
    private String bottomText;
    private String couponText;
    private String couponDesc;
    private String preloadText;
    private boolean showInfoTip;
    private boolean showTryout;
    private boolean showTryoutBar;
    private boolean showMiniSpeed;
    private String tryoutNotice;
    private String mainTitle;
    private boolean showMinibarTitle;
    private boolean showSimpleTitle;
    private boolean showCheckpayRetry;
    /**
     * Stored by setAutoCloseTime and treated as milliseconds by formatLeftMinutes, which only uses
     * it for logging.
     */
    private long autoCloseTime;
    private boolean showHelpLink;
    private boolean showLimitTip;
    private boolean showLimit;
    private boolean showPreloadBuy;

    private boolean showRenewalHint;
    private String availableServiceCountText;
    private String orderCountText;
    private String loadingSpeedText;
    private boolean showPreloadStatus;
    private boolean showSimpleBar;
    private boolean simpleMinibar;
    /**
     * Called with the applied status at the end of each applyStatus; when it is null a warning is
     * logged instead.
     */
    private Action1<ViewStatus> viewStatusListener;
    private String titleText;
    private boolean showLoadingStatus;
    // 是否是体验优惠券
    private boolean experienceCoupon;
    private String tryoutTitle;

    private float barAlpha;
    private String bannerText;

    /**
     * 设置自动关闭时间
     *
     * @param autoCloseTime time
     */
    public void setAutoCloseTime(long autoCloseTime) {
        // Besides storing the time, always resets the tip text to the fixed preload description,
        // whatever value is passed.
        this.autoCloseTime = autoCloseTime;
        Logger.i(TAG, "setAutoCloseTime leftMinute:" + formatLeftMinutes(autoCloseTime));
        setTipText(ResUtils.getString(R.string.minibar_slave_preload_tip_desc));
    }

    /**
     * Converts milliseconds to whole minutes, rounding any partial minute up and never returning
     * less than 1. Example: 90500 ms gives 90 s, so 1 min with 30 s left over, and returns 2; 500
     * ms gives 0 s and 0 min, so returns 1; -61000 ms gives -1 min with -1 s left, which bumps it
     * to 0 and so also returns 1.
     */
    private long formatLeftMinutes(long leftTime) {
        long leftMin = (leftTime / 1000) / 60;
        long leftSecond = (leftTime / 1000) % 60;
        if (leftSecond != 0) {
            leftMin++;
        }
        Logger.d(TAG, "leftMin = " + leftMin + " leftSecond = " + leftSecond);
        if (leftMin <= 0) {
            return 1L;
        }
        return leftMin;
    }

    @Bindable
    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
        notifyPropertyChanged(85);
    }

    @Bindable
    public boolean getShowInactive() {
        return showInactive;
    }

    /**
     * Only INACTIVE, ROOT and LOW_VERSION show the inactive section, each with its own title; only
     * INACTIVE also shows the preload status. For any other status the title text and preload
     * status are left as the last matching status set them.
     */
    public void updateInactiveDisplay(ViewStatus status) {
        boolean inActiveVisible = true;
        switch (status) {
            case INACTIVE:
                showInactive = true;
                setShowPreloadStatus(true);
                setTitleText(ResUtils.getString(R.string.mini_connect_bar_inactive_title_new));
                break;
            case ROOT:
                showInactive = true;
                setShowPreloadStatus(false);
                setTitleText(ResUtils.getString(R.string.vsim_root_tip));
                break;
            case LOW_VERSION:
                showInactive = true;
                setShowPreloadStatus(false);
                setTitleText(ResUtils.getString(R.string.vsim_version_low_dgcontent));
                break;
            default:
                inActiveVisible = false;
                break;
        }
        // The flag is settled from visible here, so every status that is not one of the three
        // cases clears it.
        showInactive = inActiveVisible;
        notifyPropertyChanged(32);
    }

    @Bindable
    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        notifyPropertyChanged(135);
    }

    @Bindable
    public boolean getShowActivating() {
        return showActivating;
    }

    /**
     * ACTIVATING and UNKNOWN both show the section with the limit flag on and the preload-buy and
     * limit-tip flags off. They differ only in the loading indicator and the status text. Through
     * those setters showTryoutEnded also ends up true.
     */
    public void updateActivatingDisplay(ViewStatus status) {
        boolean visible = true;
        switch (status) {
            case ACTIVATING:
                showActivating = true;
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                setShowLoadingStatus(true);
                setStatusText(ResUtils.getString(R.string.mini_connect_bar_active_loading_new));
                break;
            case UNKNOWN:
                showActivating = true;
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                setShowLoadingStatus(false);
                setStatusText(ResUtils.getString(R.string.vsim_loading_text));
                break;
            default:
                visible = false;
                break;
        }
        showActivating = visible;
        notifyPropertyChanged(103);
    }

    @Bindable
    public boolean getShowLoadingStatus() {
        return showLoadingStatus;
    }

    public void setShowLoadingStatus(boolean showLoadingStatus) {
        this.showLoadingStatus = showLoadingStatus;
        notifyPropertyChanged(178);
    }

    @Bindable
    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
        notifyPropertyChanged(39);
    }

    @Bindable
    public boolean getShowConnectGuide() {
        return showConnectGuide;
    }

    /**
     * Shown only for CLOSED_OUT_OF_SERVICE. Its result also selects which format
     * updateServiceCount uses, so it must be set before an order count arrives for the same
     * status.
     */
    public void updateConnectGuide(ViewStatus status) {
        showConnectGuide = ViewStatus.CLOSED_OUT_OF_SERVICE == status;
        if (showConnectGuide) {
            setShowTryoutEnded(false);
        }
        notifyPropertyChanged(8);
    }

    @Bindable
    public boolean getShowUnKnown() {
        return showUnKnown;
    }

    /**
     * The two matching statuses differ only in the tryout bar, which is hidden for
     * CLOSED_UNKNOWN_SERVICE and shown for SLAVE_PRELOAD_UNKNOWN. Other statuses leave the tryout
     * bar as it was.
     */
    public void updateUnknownStatus(ViewStatus status) {
        boolean visible = true;
        switch (status) {
            case CLOSED_UNKNOWN_SERVICE:
                showUnKnown = true;
                setShowTryoutEnded(false);
                setShowTryoutBar(false);
                break;
            case SLAVE_PRELOAD_UNKNOWN:
                showUnKnown = true;
                setShowTryoutEnded(false);
                setShowTryoutBar(true);
                break;
            default:
                visible = false;
                break;
        }
        showUnKnown = visible;
        notifyPropertyChanged(4);
    }

    @Bindable
    public boolean getShowInCoverage() {
        return showInCoverage;
    }

    /**
     * Shown only for CLOSED_IN_SERVICE, which also hides the tryout-ended view.
     */
    public void updateInCoverage(ViewStatus status) {
        showInCoverage = ViewStatus.CLOSED_IN_SERVICE == status;
        if (showInCoverage) {
            setShowTryoutEnded(false);
        }
        notifyPropertyChanged(50);
    }

    @Bindable
    public boolean getShowOpening() {
        return showOpening;
    }

    /**
     * Picks the loading message for each opening stage and writes it to orderCountText. Statuses
     * outside the listed cases leave str empty, so the opening text is cleared when the section
     * hides.
     */
    public void updateOpeningStatus(ViewStatus status) {
        String str = "";
        boolean visible = true;
        switch (status) {
            case OPENING:
                showOpening = true;
                str = ResUtils.getString(R.string.vsim_opening_new);
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                break;
            case MASTER_REGISTERING:
                showOpening = true;
                str = ResUtils.getString(R.string.vsim_searchnet_search_master_registering);
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                break;
            case LOADING_SLAVE:
            case LOADING_MASTER:
                showOpening = true;
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                // Both loading stages show a count-based message built from the number of enabled
                // cards; see formatSimLoadingText for the arithmetic.
                str = formatSimLoadingText(SimCardEnableInfo.getEnabledCount());
                break;
            case MASTER_NORMAL:
                showOpening = true;
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                str = ResUtils.getString(R.string.vsim_searchnet_search_slave_loading);
                break;
            case SLAVE_REGISTERING:
                showOpening = true;
                // netPoor comes from setNetPoor and is read only here. When it is poor, the limit
                // is hidden and the limit tip shown. The explicit setShowTryoutEnded call must
                // come after the three setters above, because each of them forces showTryoutEnded
                // to true.
                boolean poorNetwork = isNetPoor();
                // 非网络差
                setShowLimit(!poorNetwork);
                setShowPreloadBuy(false);
                setShowLimitTip(poorNetwork);
                setShowTryoutEnded(!poorNetwork);
                str = poorNetwork ? ResUtils.getString(R.string.net_poor_tip_text_short)
                    : ResUtils.getString(R.string.vsim_searchnet_search_slave_registering);
                break;
            case CHECKPAY_LOADING_PAY_CHECK_LIMIT:
                showOpening = true;
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                str = ResUtils.getString(R.string.vsim_paying_pay_tip);
                break;
            case AVAILABLE_SERVICE_QUERYING:
                showOpening = true;
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                str = ResUtils.getString(R.string.product_availservice_loading);
                break;
            default:
                visible = false;
                break;
        }
        // Settled from visible so any non-matching status hides the section, then the chosen text,
        // which is empty in that case, is published.
        showOpening = visible;
        setOrderCountText(str);
        notifyPropertyChanged(35);
    }

    /**
     * 格式化loading文案
     *
     * @param simCount 主副卡数
     * @return 加载文案
     */
    private String formatSimLoadingText(int simCount) {
        // With more than one card, the count minus one is passed into the format, so 3 enabled
        // cards give a message with 2. A count of 1, 0 or a negative count falls back to the text
        // with no number.
        String loadingText = ResUtils.getString(R.string.loading_sim_card_no_number);
        if (simCount > 1) {
            loadingText = ResUtils.getFormatString(R.string.loading_sim_card, simCount - 1);
            return loadingText;
        }
        return loadingText;
    }

    @Bindable
    public boolean getShowClosing() {
        return showClosing;
    }

    /**
     * Shown only for CLOSING, which sets the same limit button flags as the other loading states.
     */
    public void updateClosingStatus(ViewStatus status) {
        showClosing = ViewStatus.CLOSING == status;
        if (showClosing) {
            setShowLimit(true);
            setShowPreloadBuy(false);
            setShowLimitTip(false);
        }
        notifyPropertyChanged(26);
    }

    @Bindable
    public boolean getShowCheckpayLoading() {
        return showCheckpayLoading;
    }

    /**
     * Shown only for CHECKPAY_LOADING_NORMAL.
     */
    public void updateCheckpayLoading(ViewStatus status) {
        showCheckpayLoading = ViewStatus.CHECKPAY_LOADING_NORMAL == status;
        if (showCheckpayLoading) {
            setShowLimit(true);
            setShowPreloadBuy(false);
            setShowLimitTip(false);
        }
        notifyPropertyChanged(40);
    }

    @Bindable
    public boolean getShowHighSpeed() {
        return showHighSpeed;
    }

    @Bindable
    public boolean getShowRetryHint() {
        return showRetryHint;
    }

    public void setShowRetryHint(boolean showRetryHint) {
        this.showRetryHint = showRetryHint;
        notifyPropertyChanged(164);
    }

    @Bindable
    public boolean getShowTryout() {
        return showTryout;
    }

    /**
     * Runs last in updateAllViews, so when the previous status was SLAVE_TRYOUT this reset
     * overrides whatever limit, preload-buy and limit-tip values the earlier updates just chose
     * for the new status. Only after that is the flag recomputed for the new status.
     */
    public void updateTryoutStatus(ViewStatus status) {
        // 上一次处于智能分流状态时先恢复按钮
        if (showTryout) {
            setShowLimit(false);
            setShowPreloadBuy(false);
            setShowLimitTip(true);
        }
        showTryout = ViewStatus.SLAVE_TRYOUT == status;
        notifyPropertyChanged(143);
    }

    @Bindable
    public String getTryoutTitle() {
        return tryoutTitle;
    }

    /**
     * The caller's prefix is joined to one of two titles, chosen by the service info's
     * tryout-renewal flag; a null prefix is joined as the text "null" by Java string
     * concatenation.
     */
    public void updateTryoutTitle(String preFix) {
        boolean isTryoutRenewal = VSim.getInstance().getServiceInfo().isTryoutRenewal();
        Logger.d(TAG, "setTryoutTitleStr, isTryoutRenewal: " + isTryoutRenewal);
        if (isTryoutRenewal) {
            this.tryoutTitle = preFix + ResUtils.getString(R.string.mini_bar_tryout_renewal_title);
        } else {
            this.tryoutTitle = preFix + ResUtils.getString(R.string.mini_bar_tryout_title);
        }
        notifyPropertyChanged(54);
    }

    @Bindable
    public boolean getShowCheckpayRetry() {
        return showCheckpayRetry;
    }

    /**
     * Shown only for CHECKPAY_RETRY_PRELOAD.
     */
    public void updateCheckpayRetry(ViewStatus status) {
        this.showCheckpayRetry = ViewStatus.CHECKPAY_RETRY_PRELOAD == status;
        if (showCheckpayRetry) {
            setShowLimit(true);
            setShowPreloadBuy(false);
            setShowLimitTip(false);
        }
        notifyPropertyChanged(181);
    }

    @Bindable
    public boolean getShowNormalSpeed() {
        return showNormalSpeed;
    }

    /**
     * The two limit statuses set the same buttons and differ only in the help link, which is shown
     * only when out of service. refreshNetStatus afterwards may hide the normal-speed view again.
     */
    public void updateSpeedLimitStatus(ViewStatus status) {
        switch (status) {
            case SLAVE_LIMIT:
                showNormalSpeed = true;
                setShowPreloadBuy(true);
                setShowLimit(false);
                setShowLimitTip(true);
                setShowHelpLink(false);
                break;
            case OUT_OF_SERVICE_SLAVE_LIMIT:
                showNormalSpeed = true;
                setShowPreloadBuy(true);
                setShowLimit(false);
                setShowLimitTip(true);
                setShowHelpLink(true);
                break;
            default:
                showNormalSpeed = false;
                break;
        }
        notifyPropertyChanged(146);
        refreshNetStatus(status);
    }

    /**
     * Only SLAVE_LIMIT and SLAVE_NORMAL go through the network check, with the simpleMinibar field
     * passed as the feedback flag. The second notification is needed because refreshSlaveNetView
     * writes showHighSpeed and showNormalSpeed directly without notifying. Both speed update
     * methods call this, so these statuses pass through it twice per applyStatus.
     */
    private void refreshNetStatus(ViewStatus viewStatus) {
        Logger.i(TAG, "getNetStatus current status is " + viewStatus);
        if (viewStatus == ViewStatus.SLAVE_LIMIT || viewStatus == ViewStatus.SLAVE_NORMAL) {
            refreshSlaveNetView(viewStatus, isSimpleMinibar());
        }
        if (viewStatus == ViewStatus.SLAVE_NORMAL) {
            notifyPropertyChanged(61);
        } else if (viewStatus == ViewStatus.SLAVE_LIMIT) {
            notifyPropertyChanged(146);
        }
    }

    /**
     * experienceCoupon must already be set by updateNetworkState for this status. With an
     * experience coupon, the retry hint replaces the high-speed view; without one, high speed is
     * shown and the help link is shown only for the out-of-service variant.
     */
    public void updateSpeedStatus(ViewStatus status) {
        showHighSpeed = ViewStatus.SLAVE_NORMAL == status;
        Logger.i(TAG, "setShowHighSpeed isExperienceCoupon:" + experienceCoupon);
        switch (status) {
            case SLAVE_NORMAL:
                setShowLimit(false);
                setShowPreloadBuy(false);
                setShowLimitTip(true);
                if (experienceCoupon) {
                    setShowRetryHint(true);
                    showHighSpeed = false;
                } else {
                    setShowRetryHint(false);
                    showHighSpeed = true;
                    setShowHelpLink(false);
                }
                break;
            case OUT_OF_SERVICE_SLAVE_NORMAL:
                setShowLimit(false);
                setShowPreloadBuy(false);
                setShowLimitTip(true);
                if (experienceCoupon) {
                    setShowRetryHint(true);
                    showHighSpeed = false;
                } else {
                    setShowRetryHint(false);
                    showHighSpeed = true;
                    setShowHelpLink(true);
                }
                break;
            default:
                showHighSpeed = false;
                setShowRetryHint(false);
                break;
        }
        notifyPropertyChanged(61);
        refreshNetStatus(status);
    }

    /**
     * When isNetworkError reports an error, the speed view for the current status is hidden and
     * the renewal hint shown, and for an experience coupon the retry hint is hidden too. Otherwise
     * the renewal hint is cleared, and in feedback mode the bar switches to its simple form,
     * hiding the speed views, retry hint, help link and preload-buy button.
     */
    private void refreshSlaveNetView(ViewStatus viewStatus, boolean isFeedBacked) {
        if (isNetworkError()) {
            Logger.i(TAG, "slaveNetView network status is error");
            if (viewStatus == ViewStatus.SLAVE_NORMAL) {
                showHighSpeed = false;
                if (experienceCoupon) {
                    setShowRetryHint(false);
                }
            }
            if (viewStatus == ViewStatus.SLAVE_LIMIT) {
                showNormalSpeed = false;
            }
            setShowRenewalHint(true);
        } else {
            setShowRenewalHint(false);
            Logger.i(TAG, "slaveNetView network status is normal");
            if (isFeedBacked) {
                Logger.i(TAG, "slaveNetView network is feedback");
                setShowRenewalHint(false);
                setShowSimpleBar(true);
                setShowRetryHint(false);
                setShowHelpLink(false);
                setShowLimit(true);
                // Called here because the renewal hint just changed; updateAllViews refreshes it
                // again after all updates.
                refreshTitleVisibility();
                if (viewStatus == ViewStatus.SLAVE_NORMAL) {
                    showHighSpeed = false;
                }
                if (viewStatus == ViewStatus.SLAVE_LIMIT) {
                    showNormalSpeed = false;
                    setShowPreloadBuy(false);
                }
            }
        }
    }

    @Bindable
    public boolean getShowLoadingSpeed() {
        return showLoadingSpeed;
    }

    /**
     * For SHOW_SPEED_ORDER_LOADING the text is the generic loading string. For
     * CHECKPAY_LOADING_LIMIT it is the refueling text while RefuelMgr reports refueling, otherwise
     * the speed-loading text. All other statuses hide the section and clear the text.
     */
    public void updateSpeedLoading(ViewStatus status) {
        String str = "";
        boolean visible = true;
        switch (status) {
            case CHECKPAY_LOADING_LIMIT:
            case SHOW_SPEED_ORDER_LOADING:
                showLoadingSpeed = true;
                setShowLimit(true);
                setShowPreloadBuy(false);
                setShowLimitTip(false);
                str = (status == ViewStatus.SHOW_SPEED_ORDER_LOADING) ? ResUtils.getString(R.string.vsim_loading_text)
                    : (RefuelMgr.isRefueling() ? ResUtils.getString(R.string.refueling_product_loading)
                    : ResUtils.getString(R.string.vsim_load_speed));
                break;
            default:
                visible = false;
                break;
        }
        showLoadingSpeed = visible;
        setLoadingSpeedText(str);
        notifyPropertyChanged(155);
    }

    @Bindable
    public String getLoadingSpeedText() {
        return loadingSpeedText;
    }

    public void setLoadingSpeedText(String loadingSpeedText) {
        this.loadingSpeedText = loadingSpeedText;
        notifyPropertyChanged(175);
    }

    @Bindable
    public boolean getShowRetryLimited() {
        return showRetryLimited;
    }

    /**
     * Either limited-retry status shows the preload-buy button and limit tip and hides the limit.
     */
    public void updateRetryLimited(ViewStatus status) {
        this.showRetryLimited = ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY == status
            || ViewStatus.CHECKPAY_RETRY_LIMITED == status;
        if (this.showRetryLimited) {
            setShowPreloadBuy(true);
            setShowLimit(false);
            setShowLimitTip(true);
        }
        notifyPropertyChanged(148);
    }

    @Bindable
    public boolean getShowSlavePreload() {
        return showSlavePreload;
    }

    /**
     * The banner text is rewritten on every call, even when the status is not SLAVE_PRELOAD. It
     * uses the buy tip when PreLoadStateInfo reports renewal, otherwise the preload description.
     */
    public void updateSlavePreload(ViewStatus status) {
        showSlavePreload = ViewStatus.SLAVE_PRELOAD == status;
        boolean renewal = PreLoadStateInfo.isRenewal();
        Logger.i(TAG, "renewal is " + renewal);
        setBannerText(renewal ? ResUtils.getString(R.string.minibar_slave_preload_buy_tip) :
            ResUtils.getString(R.string.minibar_slave_preload_tip_desc));
        notifyPropertyChanged(163);
    }

    @Bindable
    public boolean getShowAirplane() {
        return showAirplane;
    }

    /**
     * Shown only for AIRMODE.
     */
    public void updateAirplane(ViewStatus status) {
        showAirplane = ViewStatus.AIRMODE == status;
        notifyPropertyChanged(179);
    }

    @Bindable
    public boolean getShowServiceError() {
        return showServiceError;
    }

    /**
     * The error message goes into couponDesc, which is empty for non-error statuses. A second
     * line, preLoadText, is set only for OUT_OF_SERVICE_SLAVE_PRELOAD when slaveNetPoor is true,
     * and always for QUERY_AVAILABLE_SERVICE_ERROR. Every error case also hides the tryout-ended
     * view.
     */
    public void updateServiceError(ViewStatus status) {
        String str = "";
        String preLoadText = "";
        boolean visible = true;
        switch (status) {
            case VSIM_REGISTER_LIMIT:
                showServiceError = true;
                setShowTryoutEnded(false);
                str = ResUtils.getString(R.string.vsim_searchnet_search_master_slave_limiting);
                break;
            case NOT_SUPPORT:
                showServiceError = true;
                setShowTryoutEnded(false);
                str = ResUtils.getString(R.string.vsim_searchnet_not_support);
                break;
            case SLAVE_LOW_STOCK:
                showServiceError = true;
                setShowTryoutEnded(false);
                str = ResUtils.getString(R.string.vsim_searchnet_slave_low_stock);
                break;
            case WIFI_NETWORK_ERROR:
                showServiceError = true;
                setShowTryoutEnded(false);
                str = ResUtils.getString(R.string.vsim_searchnet_wifi_network_error);
                break;
            case OUT_OF_SERVICE_SLAVE_PRELOAD:
                showServiceError = true;
                setShowTryoutEnded(false);
                str = ResUtils.getString(R.string.Skytone_no_service_no_product);
                if (isSlaveNetPoor()) {
                    preLoadText = ResUtils.getString(R.string.net_poor_tip_text_short);
                }
                break;
            case SLAVE_LOAD_ERROR:
                showServiceError = true;
                setShowTryoutEnded(false);
                str = ResUtils.getString(R.string.vsim_searchnet_slave_load_error);
                break;
            case QUERY_AVAILABLE_SERVICE_ERROR:
                showServiceError = true;
                setShowTryoutEnded(false);
                str = ResUtils.getString(R.string.world_vsim_service_text);
                preLoadText = ResUtils.getString(R.string.vsim_unconnect_net);
                break;
            default:
                visible = false;
                break;
        }
        showServiceError = visible;
        // When there is no second line the info tip is hidden but preloadText keeps its previous
        // value, so the old text stays stored while it is hidden.
        if (StringUtils.isEmpty(preLoadText)) {
            setShowInfoTip(false);
        } else {
            setShowInfoTip(true);
            setPreloadText(preLoadText);
        }
        setCouponDesc(str);
        notifyPropertyChanged(15);
    }

    @Bindable
    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
        notifyPropertyChanged(191);
    }

    @Bindable
    public String getPreloadText() {
        return preloadText;
    }

    public void setPreloadText(String preloadText) {
        this.preloadText = preloadText;
        notifyPropertyChanged(92);
    }

    @Bindable
    public boolean getShowInfoTip() {
        return showInfoTip;
    }

    public void setShowInfoTip(boolean showInfoTip) {
        this.showInfoTip = showInfoTip;
        notifyPropertyChanged(195);
    }

    @Bindable
    public boolean getShowHelpLink() {
        return showHelpLink;
    }

    public void setShowHelpLink(boolean showHelpLink) {
        this.showHelpLink = showHelpLink;
        notifyPropertyChanged(170);
    }

    @Bindable
    public boolean getShowPreloadStatus() {
        return showPreloadStatus;
    }

    public void setShowPreloadStatus(boolean showPreloadStatus) {
        this.showPreloadStatus = showPreloadStatus;
        notifyPropertyChanged(122);
    }

    @Bindable
    public String getAvailableServiceCountText() {
        return availableServiceCountText;
    }

    /**
     * 查询套餐数量文案
     *
     * @param orderCount orderCount
     */
    public void updateServiceCount(int orderCount) {
        // The format depends on showConnectGuide for the current status, so with a count of 3 the
        // same number goes into the connect-guide wording or into the plain wording.
        if (this.showConnectGuide) {
            this.availableServiceCountText =
                ResUtils.getFormatString(R.string.mini_connect_bar_content_new, orderCount);
        } else {
            this.availableServiceCountText =
                ResUtils.getFormatString(R.string.mini_connect_bar_content, orderCount);
        }
        Logger.i(TAG, "setAvailableServiceCountStr availableServiceCountStr:"
            + availableServiceCountText);
        notifyPropertyChanged(111);
    }

    @Bindable
    public boolean getShowTryoutBar() {
        return showTryoutBar;
    }

    public void setShowTryoutBar(boolean showTryoutBar) {
        this.showTryoutBar = showTryoutBar;
        notifyPropertyChanged(186);
    }

    @Override
    @Bindable
    public String getMainTitle() {
        return mainTitle;
    }

    @Override
    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
        notifyPropertyChanged(81);
    }

    @Bindable
    public String getTryoutNotice() {
        return tryoutNotice;
    }

    public void setTryoutNotice(String tryoutNotice) {
        this.tryoutNotice = tryoutNotice;
        notifyPropertyChanged(184);
    }

    /**
     * 设置tips
     *
     * @param tipText tipText
     */
    public void setTipText(String tipText) {
        this.tipText = tipText;
        notifyPropertyChanged(51);
    }

    @Bindable
    public String getOrderCountText() {
        return orderCountText;
    }

    /**
     * 查询主副卡数量文案
     *
     * @param loadingSimCount loadingSimCount
     */
    public void updateOrderCountText(int loadingSimCount) {
        // Shares orderCountText with updateOpeningStatus, so a card-count callback replaces an
        // opening-stage message until the next applyStatus.
        this.orderCountText = formatSimLoadingText(loadingSimCount);
        notifyPropertyChanged(33);
    }

    public void setOrderCountText(String orderCountText) {
        this.orderCountText = orderCountText;
        notifyPropertyChanged(33);
    }

    /**
     * 设置显示状态
     *
     * @param status status
     */
    @Override
    public void applyStatus(ViewStatus status) {
        // Order matters: updateNetworkState sets experienceCoupon before updateAllViews reads it
        // in updateSpeedStatus, and the listener is called last so it sees the settled flags.
        super.applyStatus(status);
        Logger.i(TAG, "setStatus status:" + status);
        updateNetworkState(status);
        updateAllViews(status);
        notifyStatusListener(status);
    }

    /**
     * Only the two normal slave statuses can turn experienceCoupon on, by reading the service
     * info; every other status clears it. That also switches where onRemainingTimeChanged and
     * onCouponTextChanged send their text.
     */
    private void updateNetworkState(ViewStatus status) {
        if (ViewStatus.SLAVE_NORMAL == status || ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL == status) {
            if (VSim.getInstance().getServiceInfo().isExperienceCoupon()) {
                experienceCoupon = true;
            } else {
                experienceCoupon = false;
            }
            setExperienceCoupon(experienceCoupon);
        } else {
            Logger.i(TAG, "status is not SLAVE_NORMAL");
            experienceCoupon = false;
            setExperienceCoupon(experienceCoupon);
        }
    }

    private void updateAllViews(ViewStatus status) {
        // For the two checkpay result statuses all view flags keep their values, although
        // experienceCoupon was already recomputed and the listener is still notified.
        if (ViewStatus.CHECKPAY_SUCCESS == status || ViewStatus.CHECKPAY_FAILED == status) {
            Logger.i(TAG, "do nothing");
        } else {
            boolean isSimpleMinibar;
            // On the product list, product detail or order confirm screens, the minibar title is
            // turned off in shared preferences and hidden. This class never sets that preference
            // back to true, so later updateMinibarTitle calls skip. The local result is separate
            // from the simpleMinibar field that refreshNetStatus uses.
            isSimpleMinibar = BaseActivity.getTopActivity() instanceof ProductDisplayListActivity
                || BaseActivity.getTopActivity() instanceof ProductDetailActivity
                || BaseActivity.getTopActivity() instanceof OrderConfirmActivity;
            Logger.i(TAG, "show isSimpleMinibar " + isSimpleMinibar);
            if (isSimpleMinibar) {
                SkytoneSpManager.setShowMinibarTitle(false);
                hideMinibarTitle();
                setShowMiniSpeed(true);
                setShowSpeedOrder(true);
            } else {
                setShowMiniSpeed(false);
            }
            // Cleared before the updates so that only refreshSlaveNetView in this same pass can
            // turn them back on.
            setShowRenewalHint(false);
            setShowSimpleBar(false);
            updateInactiveDisplay(status);
            updateActivatingDisplay(status);
            updateConnectGuide(status);
            updateUnknownStatus(status);
            updateInCoverage(status);
            updateOpeningStatus(status);
            updateClosingStatus(status);
            updateCheckpayLoading(status);
            updateSpeedStatus(status);
            updateSpeedLimitStatus(status);
            updateSpeedLoading(status);
            updateRetryLimited(status);
            updateSlavePreload(status);
            updateAirplane(status);
            updateServiceError(status);
            updateCheckpayRetry(status);
            // Runs after every section update because it reads showInactive, showSlavePreload,
            // showAirplane and showRenewalHint; updateMinibarTitle then reads showOpening, and
            // updateTryoutStatus must stay last.
            refreshTitleVisibility();
            updateMinibarTitle(status);
            updateTryoutStatus(status);
        }
    }

    /**
     * 加载中的卡数量回调
     *
     * @param loadingSimCount loadingSimCount
     */
    @Override
    public void onLoadingSimCount(int loadingSimCount) {
        // Overwrites orderCountText with the card-count message, replacing any opening-stage text.
        super.onLoadingSimCount(loadingSimCount);
        updateOrderCountText(loadingSimCount);
    }

    /**
     * 通知
     *
     * @param orderCount 显示套餐个数
     */
    @Override
    public void onOrderCountChanged(int orderCount) {
        super.onOrderCountChanged(orderCount);
        Logger.i(TAG, "setOrderCount orderCount:" + orderCount);
        // 展示套餐个数文案
        updateServiceCount(orderCount);
    }

    /**
     * 剩余时间回调
     *
     * @param minutes minutes
     */
    @Override
    public void onRemainingTimeChanged(long minutes) {
        // Minutes go to the coupon text while an experience coupon is active, otherwise to the
        // tryout notice.
        super.onRemainingTimeChanged(minutes);
        if (experienceCoupon) {
            updateCouponText(formatMinutesTime(minutes));
        } else {
            setTryoutNotice(formatMinutesTime(minutes));
        }
    }

    /**
     * 智能分流时间文字格式化
     *
     * @param totalMinutes 分钟
     * @return 格式化时间文字
     */
    public static String formatMinutesTime(long totalMinutes) {
        // Under 60 minutes the result is the plain number and a unit word, so 45 gives "45" plus
        // the minute unit. From 60 minutes on, hours and minutes are each padded to two digits, so
        // 125 gives hour 2 and minute 5, shown as "02" and "05", each followed by its unit. Unit
        // words come from plural resources picked by each count and are trimmed. The two branches
        // cover every value, so the result is never left empty.
        Logger.d(TAG, "formatMinutesTimeData minutes:" + totalMinutes);
        long minutes = totalMinutes % 60;
        long hour = totalMinutes / 60;
        Logger.d(TAG, "formatMinutesTimeData minute:" + minutes
            + " hour:" + hour);
        String tryoutStr = "";
        if (totalMinutes < 60) {
            String minuteFlag = ResUtils.getQuantityString(R.plurals.skytone_vsim_min,
                NumberUtils.toInt(minutes), "");
            tryoutStr = totalMinutes + " " + minuteFlag.trim();
        } else if (totalMinutes >= 60) {
            String hourFlag = ResUtils.getQuantityString(R.plurals.skytone_vsim_h,
                NumberUtils.toInt(hour), "");
            String minuteFlag = ResUtils.getQuantityString(R.plurals.skytone_vsim_min,
                NumberUtils.toInt(minutes), "");
            tryoutStr = twoDigits(hour) + " " + hourFlag.trim() + " " + twoDigits(minutes) + " "
                + minuteFlag.trim();
        }
        return tryoutStr;
    }

    // 前面补零，时间保留两个有效位数
    private static String twoDigits(long time) {
        // DecimalFormat with pattern "00" pads to at least two digits without truncating: 5
        // becomes "05" and 123 stays "123". If formatting throws IllegalArgumentException, the
        // plain decimal string is used.
        String tempStr;
        try {
            DecimalFormat df = new DecimalFormat("00");
            tempStr = df.format(time);
        } catch (IllegalArgumentException e) {
            tempStr = String.valueOf(time);
        }
        return tempStr;
    }

    /**
     * 优惠券回调
     *
     * @param couponText couponText
     */
    @Override
    public void onCouponTextChanged(String couponText) {
        // Routed like onRemainingTimeChanged: the coupon text when experienceCoupon is set,
        // otherwise the tryout notice.
        super.onCouponTextChanged(couponText);
        if (experienceCoupon) {
            updateCouponText(couponText);
        } else {
            setTryoutNotice(couponText);
        }
    }

    public void updateCouponText(String couponText) {
        // getOrderCount comes from the base class; a positive count selects the switch wording,
        // while zero or less selects the no-order wording, with the coupon text inserted either
        // way.
        if (getOrderCount() > 0) {
            this.couponText =
                ResUtils.getFormatString(R.string.notify_common_trail_coupon_conent_switch_text, couponText);
        } else {
            this.couponText =
                ResUtils.getFormatString(R.string.mini_bar_use_experience_no_order_coupon_desc, couponText);
        }
        notifyPropertyChanged(199);
    }

    @Bindable
    public String getCouponText() {
        return couponText;
    }

    @Bindable
    public boolean getShowLimit() {
        return showLimit;
    }

    /**
     * Each of setShowLimit, setShowPreloadBuy and setShowLimitTip first forces showTryoutEnded to
     * true, so a caller that needs it false must call setShowTryoutEnded after them, as the
     * SLAVE_REGISTERING case does.
     */
    public void setShowLimit(boolean showLimit) {
        setShowTryoutEnded(true);
        this.showLimit = showLimit;
        notifyPropertyChanged(142);
    }

    @Bindable
    public boolean getShowMiniSpeed() {
        return showMiniSpeed;
    }

    public void setShowMiniSpeed(boolean showMiniSpeed) {
        this.showMiniSpeed = showMiniSpeed;
        notifyPropertyChanged(2);
    }

    @Bindable
    public boolean getShowPreloadBuy() {
        return showPreloadBuy;
    }

    public void setShowPreloadBuy(boolean showPreloadBuy) {
        setShowTryoutEnded(true);
        this.showPreloadBuy = showPreloadBuy;
        notifyPropertyChanged(129);
    }

    @Bindable
    public boolean getShowTryoutEnded() {
        return showTryoutEnded;
    }

    public void setShowTryoutEnded(boolean showTryoutEnded) {
        this.showTryoutEnded = showTryoutEnded;
        notifyPropertyChanged(123);
    }

    @Bindable
    public boolean getShowSpeedOrder() {
        return showSpeedOrder;
    }

    public void setShowSpeedOrder(boolean showSpeedOrder) {
        this.showSpeedOrder = showSpeedOrder;
        notifyPropertyChanged(83);
    }

    @Bindable
    public boolean getShowLimitTip() {
        return showLimitTip;
    }

    public void setShowLimitTip(boolean showLimitTip) {
        setShowTryoutEnded(true);
        this.showLimitTip = showLimitTip;
        notifyPropertyChanged(23);
    }

    @Bindable
    public boolean getShowSimpleTitle() {
        return showSimpleTitle;
    }

    public void refreshTitleVisibility() {
        // The simple title shows only when none of the inactive, slave preload, airplane and
        // renewal hint sections is visible.
        this.showSimpleTitle = !showInactive
            && !showSlavePreload
            && !showAirplane
            && !showRenewalHint;
        notifyPropertyChanged(150);
    }

    @Bindable
    public boolean getShowMinibarTitle() {
        return showMinibarTitle;
    }

    public void updateMinibarTitle(ViewStatus status) {
        // When the preference is off, the current showMinibarTitle value is kept and no
        // notification is sent.
        if (!SkytoneSpManager.isShowMinibarTitle()) {
            Logger.i(TAG, "do not show minibar title");
        } else {
            // Reads showOpening, so updateOpeningStatus must have run for this status first;
            // OPENING passes shouldShowTitle but is still hidden here.
            this.showMinibarTitle = shouldShowTitle(status) && !getShowOpening();
            notifyPropertyChanged(68);
        }
    }

    public void hideMinibarTitle() {
        Logger.i(TAG, "hideMinibarTitle");
        this.showMinibarTitle = false;
        notifyPropertyChanged(68);
    }

    /**
     * Excludes 14 statuses that carry their own title or speed view; every other status, including
     * the closed and error ones, allows the minibar title.
     */
    private boolean shouldShowTitle(ViewStatus status) {
        return (ViewStatus.INACTIVE != status)
            && (ViewStatus.SLAVE_NORMAL != status)
            && (ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL != status)
            && (ViewStatus.SLAVE_LIMIT != status)
            && (ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT != status)
            && (ViewStatus.SHOW_SPEED_ORDER_LOADING != status)
            && (ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT != status)
            && (ViewStatus.CHECKPAY_LOADING_LIMIT != status)
            && (ViewStatus.CHECKPAY_RETRY_LIMITED != status)
            && (ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY != status)
            && (ViewStatus.ACTIVATING != status)
            && (ViewStatus.SLAVE_PRELOAD != status)
            && (ViewStatus.AIRMODE != status)
            && (ViewStatus.SLAVE_TRYOUT != status);
    }

    @Bindable
    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        notifyPropertyChanged(11);
    }

    @Bindable
    public float getBarAlpha() {
        return barAlpha;
    }

    public void setBarAlpha(float barAlpha) {
        this.barAlpha = barAlpha;
        notifyPropertyChanged(176);
    }

    @Override
    public String toString() {
        // Lists only nine of the visibility flags, enough to trace section changes in logs.
        final StringBuilder sb = new StringBuilder("MiniVSimConnectBarViewModel{");
        sb.append("showInactive=").append(showInactive);
        sb.append(", showConnectGuide=").append(showConnectGuide);
        sb.append(", showUnKnown=").append(showUnKnown);
        sb.append(", showInCoverage=").append(showInCoverage);
        sb.append(", showOpening=").append(showOpening);
        sb.append(", showHighSpeed=").append(showHighSpeed);
        sb.append(", showNormalSpeed=").append(showNormalSpeed);
        sb.append(", showSlavePreload=").append(showSlavePreload);
        sb.append(", showAirplane=").append(showAirplane);
        sb.append('}');
        return sb.toString();
    }

    private void notifyStatusListener(ViewStatus status) {
        if (viewStatusListener == null) {
            Logger.w(TAG, (Object) "setStatusResult viewStatusListener is null");
        } else {
            viewStatusListener.call(status);
        }
    }

    /**
     * 状态条内容返回
     *
     * @param viewStatusListener viewStatusListener
     */
    public void setViewStatusListener(Action1<ViewStatus> viewStatusListener) {
        // The listener receives every status passed to applyStatus, including the two checkpay
        // result statuses that skip the view updates.
        this.viewStatusListener = viewStatusListener;
    }

    @Bindable
    public boolean getShowRenewalHint() {
        return showRenewalHint;
    }

    public void setShowRenewalHint(boolean showRenewalHint) {
        this.showRenewalHint = showRenewalHint;
        notifyPropertyChanged(27);
    }

    @Bindable
    public boolean getShowSimpleBar() {
        return showSimpleBar;
    }

    public void setShowSimpleBar(boolean showSimpleBar) {
        this.showSimpleBar = showSimpleBar;
        notifyPropertyChanged(192);
    }

    /**
     * Set only through setSimpleMinibar, not by the top-activity check in updateAllViews;
     * refreshNetStatus passes it to refreshSlaveNetView as the feedback flag.
     */
    public boolean isSimpleMinibar() {
        return simpleMinibar;
    }

    public void setSimpleMinibar(boolean simpleMinibar) {
        this.simpleMinibar = simpleMinibar;
    }

    @Bindable
    public boolean getExperienceCoupon() {
        return experienceCoupon;
    }

    /**
     * 设置是否体验优惠券
     *
     * @param experienceCoupon experienceCoupon
     */
    public void setExperienceCoupon(boolean experienceCoupon) {
        // updateNetworkState calls this with the value it has already assigned to the field, so
        // the real effect of that call is the binding notification.
        this.experienceCoupon = experienceCoupon;
        notifyPropertyChanged(86);
    }

    /**
     * If NetworkStatusRecord is connected, there is no error. Otherwise the service error code
     * decides. Code 3 counts as an error only when more than one hour, 60 * 60 * 1000 ms, has
     * passed since the stored feedback time: 30 minutes gives false and 2 hours gives true. Code 1
     * marks the record disconnected and returns false. Every other code also returns false.
     */
    private boolean isNetworkError() {
        int errorCondition = -1;
        if (NetworkStatusRecord.getInstance().isConnected()) {
            Logger.i(TAG, "already to feedback,do not again ");
            return false;
        }
        if (!NetworkStatusRecord.getInstance().isConnected()) {
            errorCondition = VSim.getInstance().getServiceInfo().getErrorCode();
        }
        Logger.i(TAG, "not feedback,get errorCode is == " + errorCondition);
        if (errorCondition == 3) {
            Logger.i(TAG, "current system time is " + System.currentTimeMillis());
            return (System.currentTimeMillis() - SkytoneSpManager.getFeedbackTime()) > (60 * 60 * 1000);
        } else if (errorCondition == 1) {
            NetworkStatusRecord.getInstance().setConnected(false);
            return false;
        }
        return false;
    }

    /**
     * These later properties notify with notifyChange, which refreshes every binding on this
     * object rather than a single property.
     */
    private String orderCountTitle;

    @Bindable
    public String getOrderCountTitle() {
        return orderCountTitle;
    }

    public void setOrderCountTitle(String orderCountTitle) {
        this.orderCountTitle = orderCountTitle;
        notifyChange();
    }
    private String provinceProductName;

    @Bindable
    public String getProvinceProductName() {
        return provinceProductName;
    }

    public void setProvinceProductName(String provinceProductName) {
        this.provinceProductName = provinceProductName;
        notifyChange();
    }
    private boolean feedbackNetworkStatus;

    @Bindable
    public boolean isFeedbackNetworkStatus() {
        return feedbackNetworkStatus;
    }

    public void setFeedbackNetworkStatus(boolean feedbackNetworkStatus) {
        this.feedbackNetworkStatus = feedbackNetworkStatus;
        notifyChange();
    }

    /**
     * Set from outside and read only by updateOpeningStatus for SLAVE_REGISTERING; changing it
     * does not reapply the status, so the view changes at the next applyStatus.
     */
    private boolean netPoor;

    @Bindable
    public boolean isNetPoor() {
        return netPoor;
    }

    public void setNetPoor(boolean netPoor) {
        this.netPoor = netPoor;
        notifyChange();
    }

    /**
     * Read only by updateServiceError for OUT_OF_SERVICE_SLAVE_PRELOAD, where true adds the
     * poor-network line and shows the info tip on the next applyStatus.
     */
    private boolean slaveNetPoor;

    @Bindable
    public boolean isSlaveNetPoor() {
        return slaveNetPoor;
    }

    public void setSlaveNetPoor(boolean slaveNetPoor) {
        this.slaveNetPoor = slaveNetPoor;
        notifyChange();
    }
}
