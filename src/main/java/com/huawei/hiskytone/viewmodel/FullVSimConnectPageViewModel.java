/*
 * Holds the bindable state of the full-page vSIM connect screen: text and flag fields that the
 * layout reads through @Bindable getters, and that callers fill in through setters that each raise
 * a change notification. setStatus is the only method that derives state rather than storing it.
 * It maps one ViewStatus onto vsimReady, showSpeedOn, limitState, description, loading and
 * slaveTryout, and passes the status to an optional callback. Fields declared from netMode onward
 * sit beside their accessors, and their setters call notifyChange with no id instead of
 * notifyPropertyChanged. No setter checks its input, so null strings and any numbers are stored as
 * given.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.RefuelMgr;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 整页的ViewModel
 */
public class FullVSimConnectPageViewModel extends BaseVsimConnectViewModel {

    private static final String TAG = "FullVSimConnectPageViewModel";

    private String message;

    /**
     * 界面主标题
     */
    private String pageTitle;
    private String headline;
    /**
     * 按钮主标题
     */
    private String actionText;
    private String subText;

    private String orderText;

    private String statusText;

    private String speedText;

    /**
     * Recomputed by updateLoadingState on every setStatus call, and its setter is private, so only
     * a status change can alter it.
     */
    private boolean loading;

    /**
     * Overwritten on every setStatus call by updateOutOfService, so a value passed to the public
     * setVsimReady lasts only until the next status arrives.
     */
    private boolean vsimReady;

    /**
     * Derived from the status in updateRetryState on each setStatus call; a direct setShowSpeedOn
     * call is replaced at the next status.
     */
    private boolean showSpeedOn;

    private boolean showRetry;

    private boolean slaveLimit;

    /**
     * Set from limitStatuses membership on every setStatus call, so the public setLimitState only
     * holds until the next status.
     */
    private boolean limitState;

    private boolean limited;

    private boolean beingUsed;

    /**
     * 按钮背景文字
     */
    private String buttonText;

    private String subtitle;

    /**
     * 底部提示
     */
    private String footerText;

    private String usageText;
    private String bannerText;

    private String captionText;

    private int displayMode;

    private int validPeriod;

    private CharSequence spannedText;

    /**
     * cloudSim卡加载中时,第几次加载
     */
    private String simLoadingText;
    private boolean autoClose;

    private int remainCount;
    private long leftTime;
    /**
     * Stored as a boolean computed from a status, not from a boolean argument, and set last in
     * setStatus.
     */
    private boolean slaveTryout;
    private boolean upgradable;
    private boolean buttonEnabled;
    private boolean vsimActive;
    private long remainTime;
    private String hintText;
    private String tipText;

    private int retryCount;
    /**
     * Rewritten on every setStatus call by updateLoadingState, so text given to setDescription is
     * replaced whenever the status changes.
     */
    private String description;

    /**
     * Optional listener for status changes; while null, setStatus skips the call, and
     * setStatusCallback replaces any earlier listener instead of adding one.
     */
    private Action1<ViewStatus> statusCallback;

    /**
     * Statuses that count as speed-limited for limitState; membership is tested with contains, so
     * a status listed twice behaves the same as one listed once.
     */
    private List<ViewStatus> limitStatuses = Arrays.asList(
            ViewStatus.SLAVE_LIMIT, // 从卡限速
            ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT,
            ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
            ViewStatus.CHECKPAY_LOADING_LIMIT,
            ViewStatus.SHOW_SPEED_ORDER_LOADING,
            ViewStatus.CHECKPAY_LOADING_LIMIT);

    /**
     * Runs the super status handling first, then each derived field in a fixed order; the callback
     * fires before setSlaveTryout, so a callback that reads isSlaveTryout still sees the value
     * left by the previous status.
     */
    @Override
    public void setStatus(ViewStatus status) {
        super.setStatus(status);
        Logger.i(TAG, "setStatus status " + status);
        updateOutOfService(status);
        updateRetryState(status);
        updateLimitState(status);
        updateLoadingState(status);
        notifyStatusCallback(status);
        setSlaveTryout(status);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        // Called with a new value from updateLoadingState on every status change as well as by
        // outside callers.
        notifyPropertyChanged(201);
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(182);
    }

    @Bindable
    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
        notifyPropertyChanged(104);
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 标题栏（限速/SpeedOn)
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(141);
    }

    @Bindable
    public boolean isShowRetry() {
        return showRetry;
    }

    /**
     * 是否显示重试按钮
     */
    public void setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
        notifyPropertyChanged(197);
    }

    @Bindable
    public int getValidPeriod() {
        return validPeriod;
    }

    /**
     * 使用天数
     */
    public void setValidPeriod(int validPeriod) {
        this.validPeriod = validPeriod;
        notifyPropertyChanged(18);
    }

    @Bindable
    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * 界面类型
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyPropertyChanged(137);
    }

    @Bindable
    public boolean isSlaveLimit() {
        return slaveLimit;
    }

    public void setSlaveLimit(boolean slaveLimit) {
        this.slaveLimit = slaveLimit;
        notifyPropertyChanged(71);
    }

    @Bindable
    public boolean isBeingUsed() {
        return beingUsed;
    }

    /**
     * 正在使用界面，从卡限速/重试展示
     */
    public void setBeingUsed(boolean beingUsed) {
        // Logged under the name setShowBeingUsed, which differs from the method name, so search
        // logs for that text.
        Logger.d(TAG, "setShowBeingUsed " + beingUsed);
        this.beingUsed = beingUsed;
        notifyPropertyChanged(144);
    }

    @Bindable
    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        notifyPropertyChanged(43);
    }

    /**
     * 首次提示文案
     */
    public void setSubText(String subText) {
        this.subText = subText;
        notifyPropertyChanged(127);
    }

    /**
     * 包月套餐文案
     */
    public void setOrderText(String orderText) {
        this.orderText = orderText;
        notifyPropertyChanged(55);
    }

    @Bindable
    public String getSpeedText() {
        return speedText;
    }

    /**
     * 加速文案
     */
    public void setSpeedText(String speedText) {
        this.speedText = speedText;
        notifyPropertyChanged(64);
    }

    private void updateLoadingState(ViewStatus status) {
        // SHOW_SPEED_ORDER_LOADING gets the short loading text; every other status, including ones
        // that are not loading at all, gets one of two loading texts chosen by whether refuelling
        // is in progress at this moment.
        if (status == ViewStatus.SHOW_SPEED_ORDER_LOADING) {
            // 请稍后...
            setDescription(ResUtils.getString(R.string.vsim_loading_text));
        } else {
            // RefuelMgr.isRefueling is read at each status change, so a change in refuelling alone
            // does not update the text until the next setStatus call.
            setDescription(ResUtils.getString(
                    RefuelMgr.isRefueling()
                            ? R.string.refueling_product_loading
                            : R.string.vsim_load_speed));
        }
        // 正在加载SpeedOn产品包
        setLoading(status == ViewStatus.SHOW_SPEED_ORDER_LOADING
                || status == ViewStatus.CHECKPAY_LOADING_LIMIT
                || status == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
    }

    private void updateOutOfService(ViewStatus status) {
        // True only for OUT_OF_SERVICE_SLAVE_LIMIT and OUT_OF_SERVICE_SLAVE_NORMAL, false for
        // every other status, null included.
        setVsimReady(
                status == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT
                        || status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
    }

    private void updateRetryState(ViewStatus status) {
        // Only the three CHECKPAY_RETRY statuses turn showSpeedOn on; all others turn it off.
        setShowSpeedOn(
                status == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY
                        || status == ViewStatus.CHECKPAY_RETRY_LIMITED
                        || status == ViewStatus.CHECKPAY_RETRY_PRELOAD);
    }

    private void updateLimitState(ViewStatus status) {
        // Example: SHOW_SPEED_ORDER_LOADING is in the list, so that status sets both limitState
        // and loading true.
        setLimitState(limitStatuses.contains(status));
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    /**
     * 是否正在加载SpeedOn
     */
    private void setLoading(boolean loading) {
        // Private, so loading can only be changed by updateLoadingState on a status change.
        this.loading = loading;
        notifyPropertyChanged(107);
    }

    @Bindable
    public boolean isLimitState() {
        return limitState;
    }

    public void setLimitState(boolean limitState) {
        // Logged at info level because setStatus calls it on every status change.
        Logger.i(TAG, "limitState " + limitState);
        this.limitState = limitState;
        notifyPropertyChanged(59);
    }

    @Bindable
    public boolean isVsimReady() {
        return vsimReady;
    }

    public void setVsimReady(boolean vsimReady) {
        this.vsimReady = vsimReady;
        notifyPropertyChanged(124);
    }

    @Bindable
    public boolean isShowSpeedOn() {
        return showSpeedOn;
    }

    public void setShowSpeedOn(boolean showSpeedOn) {
        this.showSpeedOn = showSpeedOn;
        notifyPropertyChanged(172);
    }

    /**
     * 是否显示自动关闭
     */
    @Bindable
    public boolean isAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        notifyPropertyChanged(166);
    }

    @Bindable
    public String getFooterText() {
        return footerText;
    }

    /**
     * 底部提示
     */
    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyPropertyChanged(89);
    }

    @Bindable
    public String getButtonText() {
        return buttonText;
    }

    /**
     * 按钮背景文字
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(174);
    }

    @Bindable
    public boolean isLimited() {
        return limited;
    }

    /**
     * 标题第一行变色
     */
    public void setLimited(boolean limited) {
        this.limited = limited;
        notifyPropertyChanged(74);
    }

    @Bindable
    public boolean isSlaveTryout() {
        return slaveTryout;
    }

    public void setSlaveTryout(ViewStatus status) {
        // Any status other than SLAVE_TRYOUT, including null, clears the flag, so each setStatus
        // call resets it.
        this.slaveTryout = status == ViewStatus.SLAVE_TRYOUT;
        notifyPropertyChanged(143);
    }

    @Bindable
    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
        notifyPropertyChanged(57);
    }

    @Bindable
    public String getActionText() {
        return actionText;
    }

    /**
     * 设置按钮主标题
     */
    public void setActionText(String actionText) {
        this.actionText = actionText;
        notifyPropertyChanged(82);
    }

    @Bindable
    public String getStatusText() {
        return statusText;
    }

    /**
     * 设置按钮副标题
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
        notifyPropertyChanged(75);
    }

    @Bindable
    public String getUsageText() {
        return usageText;
    }

    /**
     * 天/次
     */
    public void setUsageText(String usageText) {
        this.usageText = usageText;
        notifyPropertyChanged(7);
    }

    @Bindable
    public boolean isUpgradable() {
        return upgradable;
    }

    public void setUpgradable(boolean upgradable) {
        this.upgradable = upgradable;
        notifyPropertyChanged(123);
    }

    @Bindable
    public boolean isVsimActive() {
        return vsimActive;
    }

    /**
     * 卡是否是激活状态
     */
    public void setVsimActive(boolean vsimActive) {
        this.vsimActive = vsimActive;
        notifyPropertyChanged(40);
    }

    @Bindable
    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    /**
     * 按钮是否是可点击的
     */
    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
        notifyPropertyChanged(129);
    }

    @Bindable
    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
        notifyPropertyChanged(41);
    }

    /**
     * The count is stored and a change is raised, but the class declares no getter for it.
     */
    public void setRetryCount(int count) {
        this.retryCount = count;
        notifyPropertyChanged(152);
    }

    /**
     * Stores the time as given, with no unit conversion.
     */
    public void setLeftTime(long time) {
        this.leftTime = time;
        notifyPropertyChanged(14);
    }

    @Bindable
    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        notifyPropertyChanged(194);
    }

    @Bindable
    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        notifyPropertyChanged(116);
    }

    /**
     * The auto-close presenter passes the life span in whole minutes here, at least 1.
     */
    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
        notifyPropertyChanged(98);
    }

    /**
     * Stores the time unchanged; no unit conversion happens here.
     */
    public void setRemainTime(long time) {
        this.remainTime = time;
        notifyPropertyChanged(24);
    }

    @Bindable
    public String getSimLoadingText() {
        return simLoadingText;
    }

    /**
     * 提示文字（这是第多少次加载Sim卡）
     */
    @Override
    public void updateSimLoadingText(int count) {
        // count 从1开始计数
        simLoadingText = (count > 1) ?
                ResUtils.formatString(R.string.loading_sim_card, count - 1)
                : ResUtils.getString(R.string.loading_sim_card_no_number);
        // The text is chosen just above. A count of 1 or less gives the text without a number. A
        // count of 3 formats loading_sim_card with 2, because counting starts at 1 and the number
        // shown is count minus one.
        notifyPropertyChanged(33);
    }

    private void notifyStatusCallback(ViewStatus viewStatus) {
        // The callback runs synchronously on whatever thread called setStatus.
        if (statusCallback != null) {
            statusCallback.call(viewStatus);
        }
    }

    @Bindable
    public CharSequence getSpannedText() {
        return spannedText;
    }

    public void setSpannedText(CharSequence spannedText) {
        this.spannedText = spannedText;
        notifyPropertyChanged(151);
    }

    public void setStatusCallback(Action1<ViewStatus> statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * From here on each field is declared next to its accessors, and the setters call
     * notifyChange, which takes no property id.
     */
    private String netMode;

    @Bindable
    public String getNetMode() {
        return netMode;
    }

    public void setNetMode(String netMode) {
        this.netMode = netMode;
        notifyChange();
    }
    /**
     * Stored as a raw long; any formatting into value and unit is kept in separate fields such as
     * leftFluxValue and leftFluxUnit.
     */
    private long totalFlux;

    @Bindable
    public long getTotalFlux() {
        return totalFlux;
    }

    public void setTotalFlux(long totalFlux) {
        this.totalFlux = totalFlux;
        notifyChange();
    }
    private String leftFluxValue;

    @Bindable
    public String getLeftFluxValue() {
        return leftFluxValue;
    }

    public void setLeftFluxValue(String leftFluxValue) {
        this.leftFluxValue = leftFluxValue;
        notifyChange();
    }
    private String leftFluxUnit;

    @Bindable
    public String getLeftFluxUnit() {
        return leftFluxUnit;
    }

    public void setLeftFluxUnit(String leftFluxUnit) {
        this.leftFluxUnit = leftFluxUnit;
        notifyChange();
    }
    /**
     * Kept separately from validPeriod, which is the field the other setters and the auto-close
     * presenter use.
     */
    private int validTime;

    @Bindable
    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
        notifyChange();
    }
    private String termValidity;

    @Bindable
    public String getTermValidity() {
        return termValidity;
    }

    public void setTermValidity(String termValidity) {
        this.termValidity = termValidity;
        notifyChange();
    }
    private int lifeTime;

    @Bindable
    public int getLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
        notifyChange();
    }
    /**
     * A raw count kept apart from usedFluxText; setting one does not update the other.
     */
    private long usedTraffic;

    @Bindable
    public long getUsedTraffic() {
        return usedTraffic;
    }

    public void setUsedTraffic(long usedTraffic) {
        this.usedTraffic = usedTraffic;
        notifyChange();
    }
    private String usedFluxText;

    @Bindable
    public String getUsedFluxText() {
        return usedFluxText;
    }

    public void setUsedFluxText(String usedFluxText) {
        this.usedFluxText = usedFluxText;
        notifyChange();
    }
    /**
     * Not tied to RefuelMgr; only explicit calls to setRefuelVisible change it.
     */
    private boolean refuelVisible;

    @Bindable
    public boolean isRefuelVisible() {
        return refuelVisible;
    }

    public void setRefuelVisible(boolean refuelVisible) {
        this.refuelVisible = refuelVisible;
        notifyChange();
    }
    private int fluxType;

    @Bindable
    public int getFluxType() {
        return fluxType;
    }

    public void setFluxType(int fluxType) {
        this.fluxType = fluxType;
        notifyChange();
    }
    private String refuelLeftText;

    @Bindable
    public String getRefuelLeftText() {
        return refuelLeftText;
    }

    public void setRefuelLeftText(String refuelLeftText) {
        this.refuelLeftText = refuelLeftText;
        notifyChange();
    }
    private String refuelTotalText;

    @Bindable
    public String getRefuelTotalText() {
        return refuelTotalText;
    }

    public void setRefuelTotalText(String refuelTotalText) {
        this.refuelTotalText = refuelTotalText;
        notifyChange();
    }
    /**
     * Stored as given with no clamping, so the caller must pass a value in the range the bound
     * progress view expects.
     */
    private int refuelProgress;

    @Bindable
    public int getRefuelProgress() {
        return refuelProgress;
    }

    public void setRefuelProgress(int refuelProgress) {
        this.refuelProgress = refuelProgress;
        notifyChange();
    }
    private String accelerateLeftText;

    @Bindable
    public String getAccelerateLeftText() {
        return accelerateLeftText;
    }

    public void setAccelerateLeftText(String accelerateLeftText) {
        this.accelerateLeftText = accelerateLeftText;
        notifyChange();
    }
    /**
     * Independent of productName; setting a name does not turn this flag on.
     */
    private boolean showProductName;

    @Bindable
    public boolean isShowProductName() {
        return showProductName;
    }

    public void setShowProductName(boolean showProductName) {
        this.showProductName = showProductName;
        notifyChange();
    }
    private String productName;

    @Bindable
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
        notifyChange();
    }
    private String cycleText;

    @Bindable
    public String getCycleText() {
        return cycleText;
    }

    public void setCycleText(String cycleText) {
        this.cycleText = cycleText;
        notifyChange();
    }
    private String thresholdText;

    @Bindable
    public String getThresholdText() {
        return thresholdText;
    }

    public void setThresholdText(String thresholdText) {
        this.thresholdText = thresholdText;
        notifyChange();
    }
    private String productPicture;

    @Bindable
    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
        notifyChange();
    }
    private boolean experienceCoupon;

    @Bindable
    public boolean isExperienceCoupon() {
        return experienceCoupon;
    }

    public void setExperienceCoupon(boolean experienceCoupon) {
        this.experienceCoupon = experienceCoupon;
        notifyChange();
    }
    /**
     * Stored as given with no format check.
     */
    private String approvedUrl;

    @Bindable
    public String getApprovedUrl() {
        return approvedUrl;
    }

    public void setApprovedUrl(String approvedUrl) {
        this.approvedUrl = approvedUrl;
        notifyChange();
    }
    private boolean productInfoShown;

    @Bindable
    public boolean isProductInfoShown() {
        return productInfoShown;
    }

    public void setProductInfoShown(boolean productInfoShown) {
        this.productInfoShown = productInfoShown;
        notifyChange();
    }
    private boolean usingProductShown;

    @Bindable
    public boolean isUsingProductShown() {
        return usingProductShown;
    }

    public void setUsingProductShown(boolean usingProductShown) {
        this.usingProductShown = usingProductShown;
        notifyChange();
    }
    /**
     * These circle flags are set by callers only; setStatus does not derive them, unlike loading
     * and limitState.
     */
    private boolean circleEnable;

    @Bindable
    public boolean isCircleEnable() {
        return circleEnable;
    }

    public void setCircleEnable(boolean circleEnable) {
        this.circleEnable = circleEnable;
        notifyChange();
    }
    private boolean circleLimit;

    @Bindable
    public boolean isCircleLimit() {
        return circleLimit;
    }

    public void setCircleLimit(boolean circleLimit) {
        this.circleLimit = circleLimit;
        notifyChange();
    }
    /**
     * Separate from loading, which is driven by setStatus, so the two can disagree.
     */
    private boolean circleLoading;

    @Bindable
    public boolean isCircleLoading() {
        return circleLoading;
    }

    public void setCircleLoading(boolean circleLoading) {
        this.circleLoading = circleLoading;
        notifyChange();
    }
    private boolean listRefreshed;

    @Bindable
    public boolean isListRefreshed() {
        return listRefreshed;
    }

    public void setListRefreshed(boolean listRefreshed) {
        this.listRefreshed = listRefreshed;
        notifyChange();
    }
    /**
     * Only explicit setExpired calls change it; no status or time field in this class updates it.
     */
    private boolean expired;

    @Bindable
    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
        notifyChange();
    }
}
